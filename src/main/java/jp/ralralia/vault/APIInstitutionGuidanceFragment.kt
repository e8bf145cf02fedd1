/*
 * Shows the guidance screen for linking a new API institution or reconnecting an existing
 * credential, with the menu, button label and title all chosen from the activity-scoped view
 * model's use case and state. Subscriptions set up in onViewCreated drive the UI. Institution or
 * subscription changes rebind the model and pick a title from the data availability entry for the
 * institution's tags. Web token results open a browser tab whose URL carries the token state.
 * Foreground tracking is turned off whenever a browser tab is opened and turned back on in
 * onStart.
 */
package jp.ralralia.vault

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.alert.APIInstitutionAlertDialogFragment
import app.config.DataAvailabilityLoader
import app.config2.NavigationIntentFactory
import app.config2.PrivacyPolicyUrl
import app.config2.viewBinding
import app.dialog.errorDialogAction
import app.resources3.ResourceIds
import app.security.ForegroundTracking
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import customtabs.CustomTabLauncher
import javax.inject.Inject
import jp.ralralia.aws.model.DataAvailability
import jp.ralralia.aws.model.DataAvailabilityState
import jp.ralralia.core.OAuthInstitutionType
import jp.ralralia.vault.databinding.ApiInstitutionFragmentBinding
import logging.Logger

internal class APIInstitutionGuidanceFragment : APIInstitutionGuidanceFragmentBase(R.layout.api_institution_fragment), MvRxView {

    /**
     * Scoped to the host activity, so other fragments in the same activity share this view model
     * and its state.
     */
    private val viewModel: APIInstitutionViewModel by activityViewModel()

    @Inject
    internal lateinit var router: NavigationIntentFactory

    @Inject
    internal lateinit var dataAvailabilityLoader: DataAvailabilityLoader

    @Inject
    internal lateinit var tosProvider: PrivacyPolicyUrl

    @Inject
    internal lateinit var browserTab: CustomTabLauncher.Factory

    /**
     * Lazy, so ForegroundTracking is only resolved on the first get() call.
     */
    @Inject
    internal lateinit var foregroundTracking: dagger.Lazy<ForegroundTracking>

    private val binding by viewBinding(ApiInstitutionFragmentBinding::bind)

    /**
     * This is null when the host is not an AppCompatActivity or has no support action bar, and the
     * title update is then skipped.
     */
    private val actionBarOfThisActivity: ActionBar?
        get() = (requireActivity() as? AppCompatActivity)?.supportActionBar

    // The UI is updated by the subscriptions set up in onViewCreated.
    override fun invalidate() {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        when (viewModel.useCase) {
            is OAuthInstitutionType.UpdateCredential -> {
                inflater.inflate(R.menu.aggregated_update_credential, menu)
            }
            is OAuthInstitutionType.NewInstitution -> {
                inflater.inflate(R.menu.aggregated_new_institution, menu)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mi_edit_credential) {
            // The cast assumes this item is only selectable under UpdateCredential; with
            // NewInstitution it throws ClassCastException.
            val credentialId = (viewModel.useCase as OAuthInstitutionType.UpdateCredential).credentialId
            startActivity(router.forBudgetEditActivity(requireContext(), credentialId))
            return true
        } else if (item.itemId == R.id.mi_connect_to_website) {
            val intent = Intent(requireActivity(), MTInstitutionGuideActivity::class.java)

            // withState reads the current state synchronously, so the extras are in place before
            // startActivity runs.
            withState(viewModel) { state ->
                intent.putExtra("institution_id", state.institution.getInstitutionId())
                intent.putExtra("entity_key", state.institution.getEntityKey())
                intent.putExtra("institution_type", state.institution.getInstitutionType())
            }
            startActivity(intent)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Re-enables tracking when the screen becomes visible again after a browser tab switched
        // it off.
        foregroundTracking.get().setDisableTracking(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)

        // The first listener retries authorization, the second navigates to account connect, and
        // the third opens the privacy page.
        binding.secondClickListener = View.OnClickListener { navigateOnClick(it) }
        binding.firstClickListener = View.OnClickListener { onRetryClicked(it) }
        binding.thirdClickListener = View.OnClickListener { launchBrowserTab(it) }

        binding.positiveButton.text = when (viewModel.useCase) {
            is OAuthInstitutionType.NewInstitution -> getString(ResourceIds.ConnectBank)
            is OAuthInstitutionType.UpdateCredential -> getString(ResourceIds.TryReconnect)
        }

        // The block fires whenever either property changes, and `it` is the institution.
        viewModel.selectSubscribe(APIInstitutionViewModel.State::isSubscribed, APIInstitutionViewModel.State::institution) { isSubscribed, it ->
            actionBarOfThisActivity?.title = it.getDisplayName()
            binding.model = it

            // The first tag in tag order that has an entry wins. For example, with tags [a, b] and
            // entries for b and "*", b's entry is used. If no tag matches and "*" is absent, `!!`
            // throws NullPointerException.
            val fromDataAvailabilityLoader = dataAvailabilityLoader.getAvailability()
            // Fall back to the wildcard entry when none of the institution's tags has one.
            val dataAvailabilityEntity: DataAvailability = it.getTags().firstNotNullOfOrNull { fromDataAvailabilityLoader[it] } ?: fromDataAvailabilityLoader["*"]!!

            // Subscription status only matters for FreeAndPaid, where subscribers get the paid
            // tier and others the free one.
            val availability = when (val state = dataAvailabilityEntity.toAvailability()) {
                is DataAvailabilityState.FreeOnly -> {
                    state.free
                }
                is DataAvailabilityState.FreeAndPaid -> {
                    if (isSubscribed) state.paid else state.free
                }
                is DataAvailabilityState.PaidOnly -> {
                    state.paid
                }
            }

            binding.titleView.text = when {
                // For example, a refreshFrequency of 5 selects Title1, while 10 or more selects
                // Title2.
                availability.refreshFrequency < 10 -> getString(ResourceIds.APIInstitutionTitle1)
                else -> getString(ResourceIds.APIInstitutionTitle2)
            }
        }

        // UniqueOnly with this id delivers each successful token only once, so a token already
        // opened is not reopened when the view is recreated.
        viewModel.asyncSubscribe(
            APIInstitutionViewModel.State::webToken,
            UniqueOnly("State::webToken"),
            onFail = {
                Logger.error(it, "Failed to start session for API institution.")
                with(APIInstitutionAlertDialogFragment) {
                    // The with block brings the dialog fragment's companion into scope, which
                    // provides showDialog and APIInstitutionAlertArgs.
                    findNavController().showDialog(
                        R.id.api_institution_alert,
                        APIInstitutionAlertArgs(ResourceIds.FailedToConnect, ResourceIds.TryAgainLater),
                    )
                }
            }
        ) { token ->
            browserTab.create(requireContext()).openUrl(
                token.url.toUri().buildUpon().appendQueryParameter("state", token.state).build(),
                isFallbackEnabled = false,
                noBrowserFallBack = childFragmentManager.errorDialogAction(),
            )
            // The token's state is appended to the URL as the "state" query parameter, and
            // fallback is off for this URL. Tracking is disabled only after the tab is requested.
            foregroundTracking.get().setDisableTracking(true)
        }
    }

    private fun launchBrowserTab(v: View) {
        // Unlike the token path, tracking is switched off before opening, and fallback is enabled
        // for the privacy URL.
        foregroundTracking.get().setDisableTracking(true)
        browserTab.create(requireContext()).openUrl(
            tosProvider.getPrivacyUrl().toUri(),
            isFallbackEnabled = true,
            noBrowserFallBack = childFragmentManager.errorDialogAction(),
        )
    }

    private fun navigateOnClick(v: View) {
        v.findNavController().navigate(R.id.gr_account_connect)
    }

    private fun onRetryClicked(v: View) {
        // The result is observed through the webToken subscription set up in onViewCreated.
        viewModel.startAuthorization()
    }
}
