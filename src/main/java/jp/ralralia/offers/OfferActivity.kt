/*
 * Shows one offer on screen, chosen by an id taken from the launching intent. The id goes to the
 * view model, which returns a state flow; the Compose content collects that flow and redraws as it
 * changes. It shows a loading screen, one of two error messages, or the offer content inside a
 * themed scaffold whose top bar closes the activity. System bar styling is applied before the base
 * class runs onCreate.
 */
package jp.ralralia.offers

import androidx.compose.ui.Alignment
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import jp.ralralia.ralralia.R
import app.resources3.setLightSystemBars
import app.ui.components.loadingScreen
import theme.AppTheme
import offers.OfferInterstitialErrorScreen
import offers.OfferInterstitialScreenContent
import offers.OfferInterstitialScreenTopBar
import app.theme2.AppComposeTheme

/**
 * Activity to show the details of an offer.
 */
class OfferActivity : OfferActivityBase() {

    private val viewModel by viewModels<OfferInterstitialViewModel>()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        window.setLightSystemBars(true)
        super.onCreate(savedInstanceState)

        val offerId = intent.getStringExtra("EXTRA_OFFER_ID") ?: ""
        // The flow is obtained once here, outside setContent, so recomposition does not call
        // loadOffer again. If the intent lacks the extra, the empty-string fallback is passed on
        // as the id.
        val offerState = viewModel.loadOffer(offerId)

        setContent {
            // Collection runs only while the lifecycle is at least STARTED. Until the repository
            // emits, the value is the Loading initial value given to stateIn.
            val state by offerState.collectAsStateWithLifecycle()

            AppComposeTheme {
                Scaffold(
                    topBar = { OfferInterstitialScreenTopBar(TopAppBarDefaults.pinnedScrollBehavior()) { finish() } },
                    containerColor = AppTheme.colors.background,
                ) { paddingValues ->
                    Box(
                        modifier = Modifier
                            .padding(paddingValues)
                            .background(AppTheme.colors.background),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // State is sealed, so this when must name every subclass; adding a new
                        // State subclass makes this fail to compile until a branch is added here.
                        when (state) {
                            is OfferInterstitialViewModel.State.Loading -> loadingScreen()
                            is OfferInterstitialViewModel.State.Ineligible -> OfferInterstitialErrorScreen(
                                messageId = R.string.offer_ineligible_message,
                            )
                            is OfferInterstitialViewModel.State.Error -> OfferInterstitialErrorScreen(
                                messageId = R.string.offer_error_message,
                            )
                            is OfferInterstitialViewModel.State.Offer -> {
                                // The explicit cast is needed because state is a delegated
                                // property, and Kotlin does not smart-cast delegated properties
                                // after the is check.
                                val offer = state as OfferInterstitialViewModel.State.Offer
                                // A null imageUrl yields a null contentImageUri; otherwise the
                                // string is parsed into a Uri.
                                OfferInterstitialScreenContent(
                                    onLearnMoreFeatures = {},
                                    onLearnMoreExclusions = {},
                                    onHelp = {},
                                    onTermsOfService = {},
                                    onContinue = {},
                                    headlineText = offer.title,
                                    descriptionText = offer.body,
                                    continueButtonText = stringResource(R.string.offer_call_to_action),
                                    contentImageUri = offer.imageUrl?.let { Uri.parse(it) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object
}
