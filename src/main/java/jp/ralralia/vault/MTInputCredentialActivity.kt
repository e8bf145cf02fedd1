/*
 * Shows a form for connecting, editing or deleting one credential of an institution, and sends the
 * result to the server. onCreate reads the intent extras. reopenRealm then loads the institution
 * and credential from the realm, picks a FormMode and builds one field view per schema entry. That
 * order matters because reopenRealm reads institutionId and credentialId. formMode is shared
 * state: it decides which buttons, menu and layout show. Create, update and delete calls each
 * enqueue the same unique sync job, show a success message and return to the vault screen.
 */
package jp.ralralia.vault

import analytics.AnalyticsEvent
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.google.gson.JsonObject
import app.config2.NavigationIntentFactory
import app.config2.PrivacyPolicyUrl
import app.binding4.BaseScreenBinding
import app.binding4.PuzzleInputBinding
import app.dialog.errorDialogAction
import app.account2.InstitutionEntity
import app.account2.StoredCredential
import javax.inject.Inject
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CredentialInput
import jp.ralralia.network.client.model.CredentialUpdateInput
import jp.ralralia.sync.SyncCredentialsWorker
import app.sync.RefreshWorkRequestFactory
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import retrofit2.HttpException

/**
 * Form for connecting, editing or deleting one credential of an institution. Which controls show
 * is decided in reopenRealm once the institution and credential have loaded.
 */
class MTInputCredentialActivity : InputCredentialBaseActivity() {

    companion object

    private var institutionId: Long = 0
    /**
     * Set in reopenRealm. saveCredential and trackSaveAction dereference it with !! on the create
     * path, so a create needs the institution loaded first.
     */
    private var institution: InstitutionEntity? = null
    /**
     * 0 or below selects a create form; a positive id loads an existing credential in
     * reopenRealm.
     */
    private var credentialId: Long = 0
    private var institutionType: String? = null
    private var credential: StoredCredential? = null
    private var entityKey: String? = null
    /**
     * This flag and from2faDialog are read only by onCreateOptionsMenu, where either one
     * suppresses the edit menu in EDIT mode.
     */
    private var fromSettings: Boolean = false
    private var from2faDialog: Boolean = false

    private lateinit var binding: BaseScreenBinding

    @Inject
    lateinit var api: RalraliaApi

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Declared as dagger.Lazy<*> and cast to WorkManager at each use, so the instance is only
     * obtained when a sync is scheduled.
     */
    @Inject
    lateinit var workManager: dagger.Lazy<*>

    @Inject
    lateinit var tosProvider: PrivacyPolicyUrl

    @Inject
    lateinit var router: NavigationIntentFactory

    /**
     * Holds one binder per schema field, in schema order. It feeds both collectFormData and the
     * validation stream built in reopenRealm.
     */
    private val formViews = ArrayList<FieldViewBinder>()

    /**
     * Stays UNKNOWN until reopenRealm, so the first options menu is empty until
     * invalidateOptionsMenu rebuilds it.
     */
    private var formMode = FormMode.UNKNOWN

    /**
     * CREATE and PRESELECT modes are split by the institution's isActive flag. EDIT is chosen for
     * any loaded credential that is not preselected, whether or not the institution is active.
     */
    private enum class FormMode {
        UNKNOWN,
        CREATE_ACTIVE,
        CREATE_INACTIVE,
        PRESELECT_ACTIVE,
        PRESELECT_INACTIVE,
        EDIT
    }

    enum class SaveAction {
        Create,
        Update,
        Delete
    }

    private val onSaveClickListener = View.OnClickListener(this::onSaveButtonClick)
    private val onDeleteClickListener = View.OnClickListener(this::onSaveClicked)
    private val onHelpClickListener = View.OnClickListener(this::onDeleteClicked)

    /**
     * Logs the problem, then shows an alert whose OK button finishes the activity through
     * onMissingCredentialOk.
     */
    private fun showMissingCredentialError() {
        Timber.wtf(IllegalStateException(), "Can't get credential. Its possible that we don't have institution object yet.")
        showAlertWithButtons(R.string.vwf_incomplete_title, R.string.vwf_incomplete, R.string.alert_ok, false, this::onMissingCredentialOk)
    }

    private fun onMissingCredentialOk(dialog: DialogInterface, pos: Int) {
        finish()
    }

    /**
     * A non-null credential is updated by its record id with the given data. A null one creates a
     * new credential for institutionId and records an analytics event first. ignoreElements keeps
     * only completion or failure. The sync is scheduled in doOnComplete, which comes before
     * observeOn, so it runs before the success message is posted to the main thread. On failure no
     * sync is scheduled, the overlay is hidden and a generic error alert is shown.
     */
    private fun saveCredential(@StringRes successTitleId: Int, data: JsonObject?, credential: StoredCredential?) {
        hideKeyboard()

        if (!networkMonitor.isNetworkAvailable()) {
            showDefaultAlert()
            return
        }

        val updateCall: Observable<*>
        if (credential != null) {
            val credentialUpdate = CredentialUpdateInput(data, null, null)
            updateCall = api.client.updateCredential(credential.getRecordIdValue(), credentialUpdate)
        } else {
            analyticsTracker.track(AnalyticsEvent.VaultAuthAndConnectSelected.factory.create(institution!!))
            val newCredential = CredentialInput(institutionId, data)
            updateCall = api.client.newCredential(newCredential)
        }

        disposables.add(updateCall
                .ignoreElements()
                .doOnComplete { scheduleSyncAfterSave(credential) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { showSaveSuccess(successTitleId) },
                        { throwable ->
                            Timber.e(throwable, "Failed to create or update Credential")
                            hideLoadingOverlay()
                            showAlert(0, R.string.vcf_error, null)
                        }))
    }

    /**
     * KEEP means that if work with this unique name is already queued or running, the new request
     * is dropped. scheduleSyncAfterDelete uses the same name, so saves and deletes share one
     * pending sync.
     */
    private fun scheduleSyncAfterSave(credential: StoredCredential?) {
        val workManager = workManager.get() as WorkManager
        workManager.enqueueUniqueWork(
                "worker:sync_credentials",
                ExistingWorkPolicy.KEEP,
                RefreshWorkRequestFactory.createRequest(SyncCredentialsWorker::class.java))

        trackSaveAction(if (credential != null) SaveAction.Update else SaveAction.Create)
    }

    private fun showSaveSuccess(@StringRes successTitleId: Int) {
        showLoadingOverlay()
                .showMessageResource(successTitleId) { navigateAfterSave() }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP lets an existing vault activity in the task be brought forward with
     * the screens above it cleared. This activity then finishes itself.
     */
    private fun navigateAfterSave() {
        val intent = router.forVaultActivity(this)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }

        startActivity(intent)
        finish()
    }

    /**
     * Each binder writes its own field into one shared JsonObject, in formViews order.
     */
    private fun collectFormData(): JsonObject {
        return JsonObject().also { json ->
            formViews.forEach { it.addToJson(json) }
        }
    }

    /**
     * Sends a create request with no form data and no credential, using the connect progress text
     * and the add success text.
     */
    private fun onSaveClicked(view: View) {
        showLoadingOverlay().showProgressResource(R.string.vcs_progress_connect)
        saveCredential(R.string.vcs_success_add, null, null)
    }

    /**
     * The loading overlay is shown in doOnSubscribe, so the network check happens before any
     * overlay appears. The request only starts once the network is available.
     */
    private fun onDeleteClicked(view: View) {
        hideKeyboard()

        if (!networkMonitor.isNetworkAvailable()) {
            showDefaultAlert()
            return
        }

        // Deletes by the id from the intent, not by the loaded credential object. A refusal from
        // the server is an error.
        disposables.add(api.client.deleteCredential(credentialId)
                .flatMapCompletable { if (it.isSuccessful) Completable.complete() else Completable.error(HttpException(it)) }
                .doOnComplete { scheduleSyncAfterDelete() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoadingOverlay().showProgressResource(R.string.vcs_progress_delete) }
                .subscribe(
                        { onDeleteSuccess() },
                        { throwable ->
                            Timber.e(throwable, "Failed to delete credential")
                            hideLoadingOverlay()
                            showAlert(0, R.string.vcf_error, null)
                        })
        )
    }

    /**
     * Unlike scheduleSyncAfterSave, this does not call trackSaveAction.
     */
    private fun scheduleSyncAfterDelete() {
        val workManager = workManager.get() as WorkManager
        workManager.enqueueUniqueWork(
                "worker:sync_credentials",
                ExistingWorkPolicy.KEEP,
                RefreshWorkRequestFactory.createRequest(SyncCredentialsWorker::class.java))
    }

    private fun onDeleteSuccess() {
        trackSaveAction(SaveAction.Delete)

        showLoadingOverlay()
                .showMessageResource(R.string.vcs_success_delete) { navigateAfterDelete() }
    }

    private fun navigateAfterDelete() {
        val intent = router.forVaultActivity(this)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }

        startActivity(intent)
        finish()
    }

    /**
     * EDIT mode requires a loaded credential. In the create and preselect modes the credential
     * decides between update and create. For example, PRESELECT_ACTIVE has a loaded credential and
     * sends an update with the update success text, while CREATE_ACTIVE has none and sends a
     * create with the connect text.
     */
    private fun onSaveButtonClick(view: View) {
        hideKeyboard()

        if (formMode == FormMode.EDIT) {
            // Returns before the overlay is shown, so the screen stays usable.
            if (credential == null) {
                Timber.wtf(IllegalStateException(), "Can't update without credential object.")
                return
            }
            showLoadingOverlay().showProgressResource(R.string.vcs_progress_update)
            val successMessageId = if (formMode == FormMode.EDIT) R.string.vcs_success_update else R.string.vcs_success_connect
            saveCredential(successMessageId, collectFormData(), credential)
        } else {
            showLoadingOverlay().showProgressResource(R.string.vcs_progress_connect)
            if (credential == null) {
                saveCredential(R.string.vcs_success_connect, collectFormData(), null)
            } else {
                saveCredential(R.string.vcs_success_update, collectFormData(), credential)
            }
        }
    }

    private fun onHelpClick(view: View) {
        showTermsOfService()
    }

    /**
     * Opens the institution's additional-information screen. Only reopenRealm wires it, as the
     * header bar's click handler.
     */
    private fun openAdditionalInfo(view: View) {
        val intent = Intent(this, MTInstitutionAdditionalInfoActivity::class.java)
        intent.putExtra("institution_id", institutionId)
        startActivity(intent)
    }

    /**
     * Opens the base URL from the privacy-policy provider, with an error-dialog action taken from
     * the support fragment manager.
     */
    private fun showTermsOfService() {
        openUrl(tosProvider.getBaseUrl(), true, supportFragmentManager.errorDialogAction())
    }

    /**
     * Only Create sends events, and it needs institution to be non-null.
     */
    private fun trackSaveAction(saveAction: SaveAction?) {
        if (saveAction == SaveAction.Create) {
            analyticsTracker.track(AnalyticsEvent.ProxyConversionCreateCredential.instance)
            analyticsTracker.track(AnalyticsEvent.VaultServiceConnected.factory.create(institution!!))
        }
    }

    /**
     * binding is assigned early in onCreate, before any early return, so it is initialized by the
     * time this runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    /**
     * Sets the layout, hides the action buttons, wires the click listeners and reads the extras.
     * Without "institution_id" it shows the error dialog and returns, leaving every other field at
     * its default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.mt_credential_base)

        // Left blank until reopenRealm sets the institution name.
        binding.appBar.toolbar.title = ""
        setSupportActionBar(binding.appBar.toolbar)
        showDefaultTitle()

        formMode = FormMode.UNKNOWN

        // Hidden until reopenRealm picks a form mode.
        binding.button3.visibility = View.GONE
        binding.button1.visibility = View.GONE

        binding.primaryButton.setOnClickListener(onHelpClickListener)
        binding.button3.setOnClickListener(onSaveClickListener)
        binding.button1.setOnClickListener(onDeleteClickListener)

        if (!intent.hasExtra("institution_id")) {
            Timber.e(AssertionError("EXTRA_INSTITUTION_ID is required for this Activity!"))
            showMissingCredentialError()
            return
        }

        institutionId = intent.getLongExtra("institution_id", 0)
        fromSettings = intent.getBooleanExtra("from_settings", false)
        from2faDialog = intent.getBooleanExtra("from_2fa_dialog", false)
        // A missing "credential_id" gives 0, which reopenRealm treats as a new credential.
        credentialId = intent.getLongExtra("credential_id", 0)
        entityKey = intent.getStringExtra("entity_key")
        institutionType = intent.getStringExtra("institution_type")
    }

    /**
     * Active create and preselect forms get the guide menu. EDIT gets the edit menu unless opened
     * from settings or the 2FA dialog, and every other mode, UNKNOWN included, gets no items.
     * Returning true keeps the menu shown even when empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        when (formMode) {
            FormMode.CREATE_ACTIVE, FormMode.PRESELECT_ACTIVE -> menuInflater.inflate(R.menu.guide, menu)
            FormMode.EDIT -> {
                if (!fromSettings && !from2faDialog) {
                    menuInflater.inflate(R.menu.edit, menu)
                }
            }
            else -> {
            }
        }

        return true
    }

    /**
     * The guide screen receives the institution id, entity key and type. The settings item opens
     * the budget edit screen for credentialId. Every item still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_guide) {
            val intent = Intent(this, MTInstitutionGuideActivity::class.java)
            intent.putExtra("institution_id", institutionId)
            intent.putExtra("entity_key", entityKey)
            intent.putExtra("institution_type", institutionType)
            startActivity(intent)
        } else if (id == R.id.action_settings) {
            startActivity(router.forBudgetEditActivity(this, credentialId))
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Loads the institution, then the credential if credentialId is positive, and derives formMode
     * from them. For example, credentialId 5 with a preselected credential and an inactive
     * institution gives PRESELECT_INACTIVE and the maintenance layout, while credentialId 0 with
     * an active institution gives CREATE_ACTIVE and an editable form.
     */
    override fun reopenRealm() {
        super.reopenRealm()

        institution = realm.findTagById(institutionId)
        if (institution == null) {
            showMissingCredentialError()
            return
        }

        supportActionBar!!.setTitle(institution?.getDisplayName())

        if (credentialId > 0) {
            credential = realm.findAccountById(credentialId)
            if (credential == null) {
                Timber.e(AssertionError("Credential was null! id: $credentialId"))
                showMissingCredentialError()
                return
            }
            formMode =
                    if (credential!!.isPreselected()) {
                        if (institution?.isActive == true)
                            FormMode.PRESELECT_ACTIVE
                        else
                            FormMode.PRESELECT_INACTIVE
                    } else {
                        FormMode.EDIT
                    }
        } else {
            formMode = if (institution?.isActive == true)
                FormMode.CREATE_ACTIVE
            else
                FormMode.CREATE_INACTIVE
        }

        // Rebuilds the options menu now that formMode is known; it was built while the mode was
        // still UNKNOWN.
        invalidateOptionsMenu()

        val logoUrl = institution?.getLogoImageUrl()

        // A null or empty URL hides the logo. Otherwise Coil loads the image straight into the
        // view.
        if (TextUtils.isEmpty(logoUrl)) {
            binding.infoBar.logo.visibility = View.GONE
        } else {
            val logo = binding.infoBar.logo
            SingletonImageLoader.get(logo.context).enqueue(ImageRequest.Builder(logo.context).data(logoUrl).target(logo).build())
        }

        val theme_color = institution?.getThemeColor()

        // Only values containing "#" are passed to Color.parseColor. Anything else leaves the
        // default background.
        if (theme_color != null && theme_color.contains("#")) {
            binding.infoBar.root.setBackgroundColor(Color.parseColor(theme_color))
        }

        binding.button2.setOnClickListener(this::onHelpClick)

        // All three modes show the editable form. primaryButton appears only for PRESELECT_ACTIVE
        // and button1 only for CREATE_ACTIVE.
        if (formMode == FormMode.CREATE_ACTIVE || formMode == FormMode.EDIT || formMode == FormMode.PRESELECT_ACTIVE) {
            binding.container.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.button3.visibility = View.VISIBLE
            binding.primaryButton.visibility = if (formMode == FormMode.PRESELECT_ACTIVE) View.VISIBLE else View.GONE
            binding.button1.visibility = if (formMode == FormMode.CREATE_ACTIVE) View.VISIBLE else View.GONE

            val array = institution?.parseAdditionalInformation()
            // A null array counts as length 0, so the header bar is hidden and gets no click
            // handler.
            if ((array?.length() ?: 0) <= 0) {
                binding.headerBar.root.visibility = View.GONE
            } else {
                binding.headerBar.root.visibility = View.VISIBLE
                binding.headerBar.root.setOnClickListener(this::openAdditionalInfo)
            }

            // A credential's status information takes priority over the institution's credential
            // schema. The result must be non-null for the parse below.
            var schema: String? = null
            if (credential?.hasStatusInformation() == true)
                schema = credential?.getStatusInfo()
            else
                schema = institution?.getCredsSchema()

            val jsonItems = JsonItemList.parseJsonArray(schema!!)
            if (jsonItems == null) {
                Timber.e(AssertionError("Schema cannot be parsed: $schema"))
                showMissingCredentialError()
                return
            }

            // Fields are built only while the container is empty, so running reopenRealm again
            // reuses the existing views and does not add more binders to formViews.
            if (binding.detailsLayout.childCount == 0) {
                for (item in jsonItems) {
                    val inflater = LayoutInflater.from(this)
                    val fieldBinding = PuzzleInputBinding.inflate(inflater, binding.detailsLayout, false)
                    binding.detailsLayout.addView(fieldBinding.root)

                    val fieldViewBinder = FieldViewBinder(fieldBinding, item, this)
                    formViews.add(fieldViewBinder)

                    // A PUZZLE field enables submit at once. Later validation emissions can still
                    // switch it off.
                    if (item.getFieldType() == CredentialSchema.FieldType.PUZZLE) {
                        binding.button3.isEnabled = true
                    }
                }
            }

            // Each binder's error stream is used twice: once to show that field's error, and once
            // as an input to the combined check below.
            val errors = ArrayList<Observable<String>>()
            for (fieldViewBinder in formViews) {
                fieldViewBinder.observeErrors().also {
                    disposables.add(it.subscribe(fieldViewBinder::showError))
                }
                errors.add(fieldViewBinder.observeErrors())
            }

            // With no fields, combineLatest would have no sources and would never emit, so the
            // button is enabled directly.
            if (formViews.isEmpty()) {
                binding.button3.isEnabled = true
            } else {
                // The submit button is enabled only while no field reports an error.
                disposables.add(Observable.combineLatest(errors) { args ->
                    for (arg in args) {
                        // combineLatest emits only after every field has emitted at least once;
                        // until then the button keeps its current state. For example, errors ""
                        // and "required" give false, while "" and "" give true.
                        if (arg.toString().length > 0) {
                            return@combineLatest false
                        }
                    }
                    true
                }.subscribe(
                        { isValid -> binding.button3.isEnabled = isValid },
                        { throwable -> Timber.e(throwable, "Failed validating presence of all the inputs.") }
                ))
            }
        } else if (formMode == FormMode.CREATE_INACTIVE) {
            // An inactive institution with no credential shows the closed-service message instead
            // of the form.
            binding.container.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.titleView.setText(R.string.vcs_close_service)
            binding.primaryButton.visibility = View.GONE
        } else {
            // Reached only for PRESELECT_INACTIVE, because every other mode is handled above by
            // this point. It shows the maintenance message and keeps primaryButton visible.
            binding.container.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.titleView.setText(R.string.vcs_maintenance)
            binding.primaryButton.visibility = View.VISIBLE
        }
    }
}
