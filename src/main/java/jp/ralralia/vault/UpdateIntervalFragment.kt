/*
 * Hosts the update-interval settings list and shares an activity-scoped
 * CredentialSettingsViewModel. Each invalidate passes the state to the controller once an
 * institution is present. onViewCreated attaches the controller and turns its relay events into
 * view-model calls, a paywall launch or a browser tab. The subscriptions are held in one
 * CompositeDisposable that is cleared in onDestroyView, so each new view subscribes again.
 * Foreground tracking is turned off just before the external link opens and back on in onStart.
 */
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
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.network.client.model.UpdateInterval
import app.config2.NavigationIntentFactory
import app.resources3.ResourceIds2
import app.security.ForegroundTracking

class UpdateIntervalFragment :
    UpdateIntervalInjectableFragment(R.layout.credential_settings_update_interval_fragment), MavericksView {

    @Inject
    lateinit var dataAvailabilityLoader: DataAvailabilityLoader

    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var foregroundTracking: dagger.Lazy<ForegroundTracking>

    @Inject
    lateinit var browserTab: CustomTabLauncher.Factory

    private val viewModel: CredentialSettingsViewModel by activityViewModel(CredentialSettingsViewModel::class)
    /**
     * Lazy, so requireContext() and the lateinit router and loader are read on first use rather
     * than at construction, when none of them is set yet.
     */
    private val controller: UpdateIntervalController by lazy {
        UpdateIntervalController(
            context = requireContext(),
            router = router,
            dataAvailabilityLoader = dataAvailabilityLoader
        )
    }
    private val disposables = CompositeDisposable()

    override fun invalidate() = withState(viewModel) {
        // This matches the controller's early return on a missing institution.
        it.institution ?: return@withState
        controller.setData(it)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose(), so the same container can accept the subscriptions made
        // in the next onViewCreated.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // This turns tracking back on after the link handler below has turned it off.
        foregroundTracking.get().setDisableTracking(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's root must be an EpoxyRecyclerView; any other view makes this cast throw.
        view as EpoxyRecyclerView
        view.setController(controller)
        // An unsubscribed Daily tap opens the paywall and asks it to return to daily frequency.
        // Any other tap, including Weekly, is applied through changeInterval.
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
        }.addTo(disposables)

        controller.autoRunChanged.subscribe {
            viewModel.refreshAutoRun(it)
        }.addTo(disposables)

        // Tracking is turned off before the tab opens, and onStart turns it back on.
        controller.onLinkClicked
            .doOnNext { foregroundTracking.get().setDisableTracking(true) }
            .subscribe {
                // The browser fallback is turned off; if no browser can open the link, the child
                // fragment manager's error dialog action runs instead.
                browserTab.create(requireContext())
                    .openUrl(
                        uri = Uri.parse(getString(ResourceIds2.updateIntervalLinkUrl)),
                        isFallbackEnabled = false,
                        noBrowserFallBack = childFragmentManager.errorDialogAction()
                    )
            }.addTo(disposables)
    }
}
