/*
 * Hosts a Compose screen shown when SyreRo ends and connects its buttons to navigation, browser
 * tabs, Intercom help and the paywall. onCreateView logs an opening event, then sets themed
 * content whose callbacks use the injected launcher factory, privacy policy URL provider and
 * analytics, so injection has to happen before the view is created. Links open in a custom tab,
 * with the child fragment manager's error-dialog action passed along. Continuing rewrites the
 * navigation graph's start destination before going to the paywall with Mavericks arguments.
 */
package jp.ralralia.paywall.syrero

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import app.config2.PrivacyPolicyUrl
import customtabs.CustomTabLauncher
import app.dialog.errorDialogAction
import syreRo.EndOfSyreRoScreen
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import javax.inject.Inject
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.paywall.PaywallFeaturesFragment
import app.resources3.ResourceIds
import app.enums.Screen
import app.paywall.PaywallViewIds
import app.theme2.AppComposeTheme

class EndOfSyreRoInterstitialFragment : EndOfSyreRoInterstitialFragmentBase() {

    /**
     * These lateinit fields are read in onCreateView and its callbacks, and reading one before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var browserTab: CustomTabLauncher.Factory

    @Inject
    lateinit var tosProvider: PrivacyPolicyUrl

    @Inject
    lateinit var analytics: Analytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireContext().let { context ->
        ComposeView(context).apply {
            // This runs on every view creation, so recreating the view after a configuration
            // change or back navigation logs the event again.
            analytics.track(AnalyticsEvent.SyreRoExpirationOpened)
            setContent {
                AppComposeTheme {
                    // The callbacks call requireContext and findNavController only when invoked,
                    // so they rely on the fragment still being attached at click time.
                    EndOfSyreRoScreen(
                        onLearnMoreFeatures = {
                            findNavController().navigate(
                                PaywallViewIds.paywallFeaturesDestination,
                                PaywallFeaturesFragment.FeaturesArgs.createBundle(
                                    SubscriptionLevel.Grow
                                )
                            )
                        },
                        onLearnMoreExclusions = {
                            val launcher = browserTab.create(requireContext())
                            val url = getString(ResourceIds.resourceLinkUrl).toUri()
                            launcher.openUrl(
                                url,
                                true,
                                childFragmentManager.errorDialogAction()
                            )
                        },
                        onHelp = { Intercom.client().present(IntercomSpace.HelpCenter) },
                        onTermsOfService = {
                            val launcher = browserTab.create(requireContext())
                            val url = tosProvider.getBaseUrl().toUri()
                            launcher.openUrl(
                                url,
                                true,
                                childFragmentManager.errorDialogAction()
                            )
                        },
                        onContinue = {
                            with(findNavController()) {
                                // This makes the expired-trial destination the graph's start
                                // before navigating away, so anything that later returns to the
                                // graph's start lands there.
                                graph.setStartDestination(PaywallViewIds.expiredTrialDestination)
                                navigate(
                                    PaywallViewIds.paywallDestination,
                                    Bundle().apply {
                                        // The paywall destination reads its PaywallArgs under the
                                        // Mavericks argument key. openFeature false, together with
                                        // the SyreRoExpiration feature and entry point, describes
                                        // where the paywall was opened from.
                                        putParcelable(
                                            "mavericks:arg",
                                            PaywallArgs(
                                                openFeature = false,
                                                feature = PaywallContextualFeature.SyreRoExpiration,
                                                entryPoint = Screen.SyreRoExpiration
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
