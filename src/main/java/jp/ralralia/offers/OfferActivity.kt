package jp.ralralia.offers

import M0.c_2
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
import common.R
import common.setLightSystemBars
import components.loadingScreen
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
        // Edge-to-edge is enabled before content is set so the Scaffold's paddingValues carry the
        // system bar insets, which the Box then applies.
        enableEdgeToEdge()
        window.setLightSystemBars(true)
        super.onCreate(savedInstanceState)

        // A missing extra is passed on as an empty id instead of null, because loadOffer takes a
        // non-null String.
        val offerId = intent.getStringExtra("EXTRA_OFFER_ID") ?: ""

        setContent {
            // Collection pauses while the activity is below STARTED and resumes afterwards. The
            // first value is Loading until the repository emits.
            val state by viewModel.loadOffer(offerId).collectAsStateWithLifecycle()

            AppComposeTheme {
                Scaffold(
                    topBar = { OfferInterstitialScreenTopBar(TopAppBarDefaults.pinnedScrollBehavior()) { finish() } },
                    containerColor = AppTheme.colors.background,
                ) { paddingValues ->
                    Box(
                        modifier = Modifier
                            .padding(paddingValues)
                            .background(AppTheme.colors.background),
                        contentAlignment = c_2.a.o(),
                    ) {
                        // State is sealed, so this when must cover every subtype. A new State
                        // subclass will not compile until it gets a branch here.
                        when (state) {
                            is OfferInterstitialViewModel.State.Loading -> loadingScreen()
                            is OfferInterstitialViewModel.State.Ineligible -> OfferInterstitialErrorScreen(
                                message = R.string.offer_ineligible_message,
                            )
                            is OfferInterstitialViewModel.State.Error -> OfferInterstitialErrorScreen(
                                message = R.string.offer_error_message,
                            )
                            is OfferInterstitialViewModel.State.Offer -> {
                                // An explicit cast is needed because state is a delegated
                                // property, which Kotlin cannot smart-cast.
                                val offer = state as OfferInterstitialViewModel.State.Offer
                                OfferInterstitialScreenContent(
                                    title = offer.title,
                                    body = offer.body,
                                    callToAction = stringResource(R.string.offer_call_to_action),
                                    headerImage = offer.imageUrl?.let { Uri.parse(it) },
                                    onCardClick = {},
                                    onSeeDetailsClick = {},
                                    onLegalLinkClicked = {},
                                    onSecurityIconClicked = {},
                                    onImageCloseClicked = {},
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
