/*
 * Shows a full-screen Compose offer screen inside a fragment and maps each of the screen's
 * callbacks to one action. Those actions are navigating to the features page for the Grow level,
 * opening a web page in a browser tab, presenting the help center, or finishing the host activity.
 * The injected analytics, tab launcher and URL provider are lateinit, so they must be set before
 * onCreateView runs.
 */
package jp.ralralia.paywall.syrero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.compose.ui.platform.ComposeView
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import app.config2.PrivacyPolicyUrl
import app.dialog.errorDialogAction
import app.paywall.PaywallViewIds
import app.resources3.ResourceIds
import app.theme2.AppComposeTheme
import customtabs.CustomTabLauncher
import syreRo.GiftwallScreen
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import javax.inject.Inject
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.paywall.PaywallFeaturesFragment

internal class SyreRoInterstitialFragment : SyreRoInterstitialFragmentBase() {

    @Inject lateinit var analytics: Analytics
    /**
     * A fresh launcher is created from this factory on each click, bound to the context the
     * fragment has at that moment.
     */
    @Inject lateinit var browserTab: CustomTabLauncher.Factory
    @Inject lateinit var tosProvider: PrivacyPolicyUrl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // This runs on every view creation, not once per fragment instance. Coming back from the
        // features destination recreates the view and logs the event again.
        analytics.track(AnalyticsEvent.SyreRoOfferOpened)
        composeView.setContent {
            AppComposeTheme {
                // The two browser callbacks differ only in where the URL comes from: a string
                // resource in one, the provider's base URL in the other. Both pass true and send
                // open failures to an error dialog in the child fragment manager. Get started
                // finishes the host activity and does nothing if the fragment is detached.
                GiftwallScreen(
                    onLearnMoreFeatures = {
                        findNavController().navigate(PaywallViewIds.openFeatures, PaywallFeaturesFragment.FeaturesArgs.createBundle(SubscriptionLevel.Grow))
                    },
                    onLearnMoreExclusions = {
                        browserTab.create(requireContext())
                            .openUrl(
                                getString(ResourceIds.termsUrl).toUri(),
                                true,
                                childFragmentManager.errorDialogAction(),
                            )
                    },
                    onHelp = {
                        Intercom.client().present(space = IntercomSpace.HelpCenter)
                    },
                    onTermsOfService = {
                        browserTab.create(requireContext())
                            .openUrl(
                                tosProvider.getBaseUrl().toUri(),
                                true,
                                childFragmentManager.errorDialogAction(),
                            )
                    },
                    onGetStarted = {
                        this.activity?.finish()
                    },
                )
            }
        }
        return composeView
    }
}
