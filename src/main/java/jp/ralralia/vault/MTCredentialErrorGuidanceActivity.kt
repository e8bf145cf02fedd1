/*
 * Shows a guidance screen for a stored credential in an error state, choosing a title and up to
 * three labels from the credential's status string. The credential id comes from the launching
 * intent and is passed to an assisted-factory view model. onCreate observes the credential
 * LiveData and renders only once it reports loaded, while a separate stream reports load failures
 * with an alert that closes the screen. The layout is bound to this activity as its model, and its
 * actions lead to the login URL, a refresh request, the help center or re-entry of credentials.
 */
package jp.ralralia.vault

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.account2.StoredCredential
import app.binding4.SettingsFormBindingBase
import app.config2.NavigationIntentFactory
import app.dialog.errorDialogAction
import app.institution.InstitutionRegistry
import app.resources3.ResourceIds2
import jp.ralralia.core.OAuthInstitutionType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

internal class MTCredentialErrorGuidanceActivity : CredentialErrorBaseActivity(), ScreenActions {

    /**
     * Must be assigned before the view model is first used, which happens in onCreate when its
     * LiveData is observed; the viewModels delegate reads this factory at that point.
     */
    lateinit var viewModelFactory: CredentialErrorGuidanceViewModel.CredentialViewModelAssistedFactory
    private val viewModel by viewModels<CredentialErrorGuidanceViewModel>() {
        CredentialErrorGuidanceViewModel.provideFactory(viewModelFactory, credentialId)
    }
    lateinit var router: NavigationIntentFactory
    /**
     * Read from the intent on every access; a missing extra yields 0.
     */
    private val credentialId get() = intent.getLongExtra("credential_id", 0)

    private lateinit var binding: SettingsFormBindingBase
    /**
     * Holds the refresh subscription from onSubmit until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    // Looks up a status-specific title string, falling back to the default title.
    @StringRes
    private fun getTitleResId(credential: StoredCredential): Int {
        // getIdentifier returns 0 when no such string exists; for example status "error.session"
        // looks up "CredentialErrorGuidance.error.session", and a miss falls back to the default
        // title.
        val id = resources
            .getIdentifier("CredentialErrorGuidance." + credential.getStatusValue(), "string", packageName)
        return if (id != 0) id else ResourceIds2.ID_DEFAULT_TITLE
    }

    private fun TextView.setLabelResId(@StringRes labelResId: Int) {
        setLabelText(getString(labelResId))
    }

    // Hides the label when there is no text to show.
    private fun TextView.setLabelText(label: String?) {
        if (TextUtils.isEmpty(label)) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = label
        }
    }

    private fun showCredential(it: StoredCredential) {
        val institution = it.getLinkedGuestValue()
        // A null institution also hides the button, because isEmpty treats null as empty.
        binding.primaryButton.visibility = if (TextUtils.isEmpty(institution?.getLoginUrl())) View.GONE else View.VISIBLE
        // Shown only for the states listed in needsIntervention, which match the cases that
        // onRetry can act on.
        binding.secondaryButton.visibility = if (needsIntervention(it)) View.VISIBLE else View.GONE
        binding.footerButton.isVisible = true
        binding.tertiaryButton.isVisible = true
        binding.title.setLabelResId(getTitleResId(it))

        val statusValue = it.getStatusValue()
        Timber.i("Error Guidance is presenting status: $statusValue")
        // Statuses are matched by exact string; any label a branch does not set keeps whatever
        // visibility and text it already had.
        when (it.getStatusValue()) {
            "auth.creds.puzzle.invalid", "auth.creds.captcha.invalid" -> {
                binding.label1.setLabelResId(ResourceIds2.ID_CAPTCHA_INVALID_LABEL)
            }
            "auth.creds.locked.permanent", "auth.creds.locked.temporary" -> {
                binding.label1.setLabelResId(ResourceIds2.ID_LOCKED_LABEL)
                binding.label3.setLabelResId(ResourceIds2.ID_LOCKED_DETAIL)
            }
            "error.unsupported" -> {
                // The institution's display name is the format argument, so a missing institution
                // passes null into the string.
                binding.label1.setLabelText(getString(ResourceIds2.ID_UNSUPPORTED_LABEL, institution?.getDisplayName()))
            }
            "error.session" -> {
                binding.label1.setLabelResId(ResourceIds2.ID_SESSION_LABEL)
                binding.label2.setLabelResId(ResourceIds2.ID_SESSION_DETAIL)
                binding.label3.setLabelResId(ResourceIds2.ID_SESSION_NOTE)
            }
            "guest.intervention.required" -> {
                binding.label1.setLabelResId(ResourceIds2.ID_INTERVENTION_LABEL)
                binding.label2.setLabelResId(ResourceIds2.ID_INTERVENTION_DETAIL)
                binding.label3.setLabelResId(ResourceIds2.ID_INTERVENTION_NOTE)
            }
            else -> {
                if (it.isOtpRequired()) {
                    binding.label1.setLabelResId(ResourceIds2.ID_OTP_REQUIRED_LABEL)
                } else {
                    // Logs an unexpected-status assertion only when the status is neither
                    // transient, service-unavailable nor running; the generic label is shown in
                    // every else case without OTP.
                    if (!it.isTransientError() && !it.isServiceUnavailable() && !it.isRunningAny()) {
                        val e = AssertionError()
                        Timber.wtf(e, "Not supported status yet: $statusValue")
                    }

                    binding.label1.setLabelResId(ResourceIds2.ID_GENERIC_ERROR_LABEL)
                }
            }
        }
    }

    private fun needsIntervention(credential: StoredCredential): Boolean {
        // True for locked, retryable or OTP-required credentials, or for the two invalid-challenge
        // statuses.
        return credential.isLocked() ||
            credential.isRetryable() ||
            credential.isOtpRequired() ||
            "auth.creds.captcha.invalid" == credential.getStatusValue() ||
            "auth.creds.puzzle.invalid" == credential.getStatusValue()
    }

    override fun onBack() {
        // Does nothing until the credential has loaded and has a linked institution.
        viewModel.credential.value?.let { it.getLinkedGuestValue() }?.apply {
            openUrl(getLoginUrl(), false, supportFragmentManager.errorDialogAction())
        }
    }

    override fun onSubmit() {
        // When offline, only the default alert is shown and no refresh is requested.
        if (!networkMonitor.isNetworkAvailable()) {
            showDefaultAlert()
            return
        }

        val act = this
        // Results are observed on the main thread so the overlay and alerts touch views safely; on
        // success the requested message is shown and the activity finishes when it is dismissed,
        // while on failure the overlay is hidden before the alert appears.
        viewModel.refreshCompletable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingOverlay().showProgressResource(ResourceIds2.ID_REFRESHING) }
            .subscribe({
                act.showLoadingOverlay().showMessageResource(ResourceIds2.ID_REFRESH_REQUESTED) {
                    act.finish()
                }

            }) { e ->
                Timber.e(e, "Failed to refresh credential")
                showLoadingOverlay().hide()
                act.showAlert(0, ResourceIds2.ID_REFRESH_FAILED, null)
            }
            .addTo(disposables)
    }

    override fun onClear() {
        showHelpCenter()
    }


    override fun onRetry() {
        val credential = viewModel.credential.value
        val institution = credential?.let { it.getLinkedGuestValue() }
        val recordId = credential?.let { it.getRecordIdValue() }
        // Both the institution and the record id are required; without either, or for an auth
        // method other than credentials or OAuth, nothing is started.
        if (institution != null && recordId != null) {
            when (institution.lookupDefaultAuthentication()) {
                InstitutionRegistry.AuthMethod.CREDENTIALS -> {
                    startActivity(Intent(this, MTInputCredentialActivity::class.java).apply {
                        putExtra("institution_id", institution.getInstitutionId())
                        putExtra("credential_id", recordId)
                    })
                }
                InstitutionRegistry.AuthMethod.OAUTH -> {
                    // Starts an OAuth update for this record, not a new link.
                    val oAuthInstitutionType = OAuthInstitutionType.UpdateCredential(recordId, institution.getInstitutionId())
                    startActivity(router.forOAuthLinkActivity(this, oAuthInstitutionType))
                }
                else -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_credential_error_guidance)
        binding.setModel(this)
        binding.appBar.toolbar.setTitle(ResourceIds2.ID_ERROR_GUIDANCE_TITLE)
        setSupportActionBar(binding.appBar.toolbar)

        // Stands in as the title until the credential loads and showCredential replaces it.
        showDefaultTitle()

        viewModel.credential.observe(this) {
            // Emissions that are not yet loaded are ignored, so the default title and layout stay
            // visible.
            if (it.isLoaded) {
                showCredential(it)
            }
        }
        viewModel.credentialStream.observe(this) { throwable ->
            Timber.e(throwable, "Failed to get credential.")
            showAlert(ResourceIds2.ID_ERROR_TITLE, ResourceIds2.ID_CREDENTIAL_LOAD_FAILED) { _, _ ->
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.credential_error_guidance, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit) {
            // Uses the id from the intent rather than the loaded record id; the selection is still
            // passed on to super.
            startActivity(router.forBudgetEditActivity(this, credentialId))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the disposables disposes any refresh still in flight, so its callbacks never
        // run against a destroyed activity.
        binding.unbind()
        disposables.clear()
    }
}
