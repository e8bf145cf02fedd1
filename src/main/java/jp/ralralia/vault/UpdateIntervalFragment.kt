package jp.ralralia.vault

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import app.config.DataAvailabilityLoader
import customtabs.CustomTabLauncher
import app.dialog.errorDialogAction
import app.enums.Screen
import javax.inject.Inject
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.network.client.model.UpdateInterval
import app.config2.NavigationIntentFactory
import app.resources3.ResourceIds2
import app.security.ForegroundTracking

/**
 * Hosts the update-interval list and turns controller events into navigation or view-model calls.
 */
class UpdateIntervalFragment :
    UpdateIntervalInjectableFragment(R.layout.credential_settings_update_interval_fragment), MavericksView {

    @Inject
    lateinit var dataAvailabilityLoader: DataAvailabilityLoader

    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var foregroundTracking: s9.a_2<ForegroundTracking>

    @Inject
    lateinit var browserTab: CustomTabLauncher.Factory

    /**
     * Activity-scoped, so this state is shared with other screens in the same activity.
     */
    private val viewModel: CredentialSettingsViewModel by activityViewModel(CredentialSettingsViewModel::class)
    /**
     * Lazy, because requireContext() and the injected fields are not ready when the fragment is
     * constructed.
     */
    private val controller: UpdateIntervalController by lazy {
        UpdateIntervalController(
            context = requireContext(),
            router = router,
            dataAvailabilityLoader = dataAvailabilityLoader
        )
    }
    private val disposables = ta.a_2()

    override fun invalidate() = withState(viewModel) {
        it.institution ?: return@withState
        controller.setData(it)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller outlives the view. Clearing here stops onViewCreated from stacking
        // duplicate subscriptions when the view is recreated.
        disposables.e()
    }

    override fun onStart() {
        super.onStart()
        // Turns tracking back on after returning, because the link tap disables it.
        foregroundTracking.get().setDisableTracking(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout root must be an EpoxyRecyclerView; otherwise this cast throws.
        view as EpoxyRecyclerView
        view.setController(controller)
        // Only a non-subscriber picking Daily is sent to the paywall. Every other choice is
        // applied directly.
        controller.frequencyChanged.subscribe { (isActive, interval) ->
            if (interval == UpdateInterval.Daily && !isActive) {
                startActivity(
                    router.forPaywallActivity(
                        context = requireContext(),
                        PaywallArgs(
                            feature = PaywallContextualFeature.DailyUpdates,
                            entryPoint = Screen.ServiceSettings,
                            navigateTo = NavigationFlag.UpdateFrequencyDaily
                        )
                    )
                )
            } else {
                viewModel.changeInterval(interval)
            }
        }.let { Ka.a_2.a(it, disposables) }

        controller.autoRunChanged.subscribe {
            viewModel.refreshAutoRun(it)
        }.let { Ka.a_2.a(it, disposables) }

        // Tracking is disabled before the browser tab opens, and onStart re-enables it.
        controller.onLinkClicked
            .I { foregroundTracking.get().setDisableTracking(true) }
            .subscribe {
                browserTab.create(requireContext())
                    .openUrl(
                        uri = Uri.parse(getString(ResourceIds2.updateIntervalLinkUrl)),
                        easyBrowserEnabled = false,
                        errorAction = errorDialogAction(childFragmentManager)
                    )
            }.let { Ka.a_2.a(it, disposables) }
    }
}
