/*
 * Two composables fill the shared offer interstitial layout with different title, message, button
 * text and image resources. Each one passes its five callbacks straight through in the same order.
 * The screens differ only in resources and in the name of the fifth callback.
 */
package syreRo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources3.R
import offers.OfferInterstitialScreenContent

@Composable
fun EndOfSyreRoScreen(onLearnMoreFeatures: () -> Unit,
                         onLearnMoreExclusions: () -> Unit,
                         onHelp: () -> Unit,
                         onTermsOfService: () -> Unit,
                         onContinue: () -> Unit) {

    // Arguments are positional, so their order must match the shared content's parameters, and
    // swapping two lambdas would still compile but attach the wrong action.
    OfferInterstitialScreenContent(
        onLearnMoreFeatures,
        onLearnMoreExclusions,
        onHelp,
        onTermsOfService,
        onContinue,
        stringResource(R.string.end_of_gift_trial_title),
        stringResource(R.string.end_of_gift_trial_message),
        stringResource(R.string.end_of_gift_trial_button),
        R.drawable.end_of_gift_trial_image
    )
}

@Composable
fun GiftwallScreen(onLearnMoreFeatures: () -> Unit,
                     onLearnMoreExclusions: () -> Unit,
                     onHelp: () -> Unit,
                     onTermsOfService: () -> Unit,
                     onGetStarted: () -> Unit) {

    // Uses the same argument order as above, with giftwall texts and image.
    OfferInterstitialScreenContent(
        onLearnMoreFeatures,
        onLearnMoreExclusions,
        onHelp,
        onTermsOfService,
        onGetStarted,
        stringResource(R.string.giftwall_title),
        stringResource(R.string.giftwall_message),
        stringResource(R.string.giftwall_button),
        R.drawable.giftwall_image
    )
}
