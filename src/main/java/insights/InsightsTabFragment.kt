/*
 * Hosts the insights tab as a Compose screen that renders the view model's state and turns each
 * tap into an activity launch through the router. The two feature cards branch on isGuestGrow:
 * with access they record an analytics event and open the feature, and without it they open the
 * paywall for that feature. Graphs is tracked and opened regardless of access. On resume the view
 * model refreshes unless foreground tracking reports ready.
 */
package insights

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.config2.NavigationIntentFactory
import app.enums.Screen
import app.security.ForegroundTracking
import app.theme2.AppComposeTheme
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature

class InsightsTabFragment : ButtonTokens() {
    /**
     * These three fields must be assigned before the view is created and before onResume, or
     * reading them throws.
     */
    lateinit var router: NavigationIntentFactory
    lateinit var analytics: Analytics
    lateinit var foregroundTracking: ForegroundTracking
    internal val viewModel: InsightsTabViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Collects only while the view lifecycle is at least started, so the card branches
            // read the latest emitted state.
            val state by viewModel.state.collectAsStateWithLifecycle()
            AppComposeTheme {
                InsightsTabScreen(
                    state = state,
                    onUtilitiesInsightsClicked = {
                        if (state.isGuestGrow) {
                            analytics.track(AnalyticsEvent.UtilitiesInsightsCTASelected)
                            startActivity(router.forHomeActivity(requireContext()))
                        } else {
                            launchPaywall(PaywallContextualFeature.UtilitiesInsights)
                        }
                    },
                    onSubscriptionsOverviewClicked = {
                        if (state.isGuestGrow) {
                            analytics.track(AnalyticsEvent.SubscriptionsOverviewCTASelected)
                            startActivity(router.forCategoryListActivity(requireContext()))
                        } else {
                            launchPaywall(PaywallContextualFeature.SubscriptionsOverview)
                        }
                    },
                    onGraphsClicked = {
                        analytics.track(AnalyticsEvent.GraphsSelected(Screen.Insights.value))
                        startActivity(router.forProfileActivity(requireContext()))
                    }
                )
            }
        }
    }

    /**
     * The paywall entry point is always Screen.Insights; only the gated feature varies.
     */
    private fun launchPaywall(contextualFeature: PaywallContextualFeature) {
        startActivity(
            router.forPaywallActivity(
                requireContext(),
                PaywallArgs(
                    feature = contextualFeature,
                    entryPoint = Screen.Insights
                )
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so a new fragment also resets the repository
        // when tracking is not ready.
        if (!foregroundTracking.isReady()) {
            viewModel.refresh()
        }
    }
}
