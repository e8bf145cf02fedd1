/*
 * Renders the utilities insights screen in Compose from a UtilitiesInsightsState value.
 * UtilitiesInsightsScreen wraps the page in a Scaffold with a top bar and picks the body from the
 * state: a beta banner with an empty-room message, a centered spinner, or a scrolling column of
 * insights. The insights column stacks the beta banner, a heading, an FAQ link, an optional survey
 * card, an optional last-update date, one gauge card per insight and optional feedback buttons.
 * Every tap goes back to the caller through the lambdas passed in. Apart from that, the only side
 * effect here is an analytics event sent when a Loaded state arrives.
 */
package insights.utilities

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.insights.gauge.BetaBanner
import app.insights.gauge.InsightGaugeCard
import theme.AppTheme
import theme.AppTypography
import app.ui.button.AppButton
import app.ui.button.AppTextButton
import app.ui.components.emptyRoom
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import app.config2.formatDate
import analytics.Analytics
import analytics.AnalyticsEvent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UtilitiesInsightsScreen(
    state: UtilitiesInsightsState,
    scrollState: ScrollState,
    onFeedbackTapped: (useful: Boolean) -> Unit,
    onFaqTapped: () -> Unit,
    onBetaNoticeTapped: () -> Unit,
    onTopAppBarBack: () -> Unit,
    analytics: Analytics
) {
    // The behavior goes only to the top bar, which uses it to react to scrolling of the content
    // below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The effect is keyed on the state, so it restarts only when a state that is not equal to the
    // last one arrives. Going from Loading to Loaded logs the event once. Recomposing with an
    // equal Loaded state logs nothing, but a later Loaded value with different data logs again.
    LaunchedEffect(key1 = state) {
        if (state is UtilitiesInsightsState.Loaded) {
            analytics.log(AnalyticsEvent.UtilitiesInsightsListOpened)
        }
    }

    // Only Beta, Loading and Loaded produce a body; any other state falls to the else branch and
    // leaves the content area empty under the top bar.
    Scaffold(
        topBar = {
            UtilitiesInsightsTopBar(
                modifier = Modifier
                    .shadow(4.dp)
                    .offset(y = (-4).dp),
                scrollBehavior = scrollBehavior,
                onTopAppBarBack = onTopAppBarBack
            )
        },
        content = { paddingValues ->
            when (state) {
                is UtilitiesInsightsState.Beta -> EmptyRoom(
                    modifier = Modifier
                        .background(AppTheme.colors.background)
                        .padding(paddingValues), onClick = onBetaNoticeTapped
                )

                is UtilitiesInsightsState.Loading -> Loading(modifier = Modifier.padding(paddingValues))
                is UtilitiesInsightsState.Loaded -> {
                    // The caller owns scrollState, so the scroll position lasts as long as the
                    // caller keeps the same instance. The scaffold padding comes after
                    // verticalScroll, which puts the insets inside the scrolled content rather
                    // than around the viewport.
                    Column(
                        modifier = Modifier
                            .background(AppTheme.colors.background)
                            .verticalScroll(scrollState)
                            .padding(paddingValues),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The smart cast to Loaded in this branch is what allows state.data to be
                        // read here.
                        UtilitiesInsights(
                            insightsState = state.data,
                            onFeedbackTapped = onFeedbackTapped,
                            onFaqTapped = onFaqTapped,
                            onBetaNoticeTapped = onBetaNoticeTapped
                        )
                    }
                }

                else -> {}
            }
        }
    )
}

/**
 * Body for the Beta state: the banner, which reports taps through onClick, followed by a static
 * empty-room message, with 16dp sides and 24dp top and bottom.
 */
@Composable
private fun EmptyRoom(modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16dp bottom padding separates the banner from the message, matching the spacing used
        // in the loaded layout.
        BetaBanner(modifier = Modifier.padding(bottom = 16.dp), onBetaNoticeTapped = onClick)
        emptyRoom(messageId = ResourceIds2.betaEmptyRoomText)
    }
}

/**
 * Asks whether the insights were useful. Both the question and the button row are centered
 * horizontally. Tapping the positive button passes true and the negative one passes false. The
 * default callback does nothing.
 */
@Composable
private fun FeedbackSection(modifier: Modifier = Modifier, onFeedbackTapped: (Boolean) -> Unit = {}) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(stringResource(ResourceIds2.feedbackQuestion))
        }
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Outlined look: transparent background with a colored border and label
            val buttonColors = ButtonColors(
                containerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                contentColor = colorResource(ResourceIds.feedbackButton),
                disabledContentColor = colorResource(ResourceIds.feedbackButton)
            )
            // Both buttons share the same colors, border and 10dp content padding, so they look
            // identical; only the 20dp end padding on this first button separates them.
            AppButton(
                modifier = Modifier.padding(end = 20.dp),
                onClick = { onFeedbackTapped(true) },
                text = stringResource(ResourceIds2.feedbackPositive),
                colors = buttonColors,
                border = BorderStroke(1.dp, colorResource(ResourceIds.feedbackButton)),
                contentPadding = PaddingValues(10.dp)
            )
            AppButton(
                onClick = { onFeedbackTapped(false) },
                text = stringResource(ResourceIds2.feedbackNegative),
                colors = buttonColors,
                border = BorderStroke(1.dp, colorResource(ResourceIds.feedbackButton)),
                contentPadding = PaddingValues(10.dp)
            )
        }
    }
}

/**
 * Fills all the space it is given and centers the spinner, so the spinner sits in the middle of
 * the area left under the top bar.
 */
@Composable
private fun Loading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = colorResource(ResourceIds.progressIndicator))
    }
}

/**
 * Shows a static invitation text with no click handling. The disabled colors repeat the enabled
 * ones, so the card looks the same in either state.
 */
@Composable
private fun SurveyInvitationCard(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        colors = CardColors(
            contentColor = colorResource(ResourceIds.surveyCardContent),
            disabledContentColor = colorResource(ResourceIds.surveyCardContent),
            containerColor = colorResource(ResourceIds.surveyCardBackground),
            disabledContainerColor = colorResource(ResourceIds.surveyCardBackground)
        )
    ) {
        Text(text = stringResource(ResourceIds2.surveyInvitationText))
    }
}

/**
 * Lays out the loaded insights in a fixed order, with 16dp padding around everything. Each
 * optional part is controlled by its own field of insightsState, so any mix of survey card, date
 * and feedback can appear.
 */
@Composable
private fun UtilitiesInsights(
    modifier: Modifier = Modifier,
    insightsState: UtilitiesInsights,
    onFeedbackTapped: (Boolean) -> Unit,
    onFaqTapped: () -> Unit,
    onBetaNoticeTapped: () -> Unit,
) {
    Column(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BetaBanner(modifier = Modifier.padding(bottom = 16.dp), onBetaNoticeTapped = onBetaNoticeTapped)
        Text(
            text = stringResource(ResourceIds2.utilitiesInsightsHeading),
            modifier = Modifier.padding(top = 8.dp),
            style = AppTypography.heading
        )
        // Aligning to End places the FAQ link at the right edge of the Start-aligned column.
        AppTextButton(modifier = Modifier.align(Alignment.End), onClick = onFaqTapped) {
            Text(text = stringResource(ResourceIds2.faqLink))
        }
        if (insightsState.showSurveyInvitation) {
            SurveyInvitationCard(modifier = Modifier.padding(top = 20.dp))
        }
        // The date line is left out when lastUpdate is null. Otherwise the label and the date are
        // joined with one space, and the date is written as a four-digit year, two-digit month and
        // two-digit day separated by slashes.
        if (insightsState.lastUpdate != null) {
            Text(
                text = stringResource(ResourceIds2.dateLabel) + " " + insightsState.lastUpdate.formatDate("yyyy/MM/dd"),
                modifier = Modifier.padding(bottom = 10.dp),
                style = AppTypography.caption,
                color = colorResource(ResourceIds.dateText)
            )
        }
        // One gauge card is drawn for each insight, in list order, and an empty list draws none.
        // Each card has 10dp vertical padding, so two neighboring cards end up 20dp apart.
        for (card in insightsState.insights) {
            InsightGaugeCard(
                title = stringResource(card.titleId),
                iconResId = card.categoryIconId,
                gaugeRatio = card.differencePercentage,
                monthlySpending = card.guestAmount,
                groupAverage = card.averageAmount,
                modifier = Modifier.padding(vertical = 10.dp)
            )
        }
        // The feedback buttons appear only when showFeedback is set, and their callback is passed
        // straight through from the screen's caller.
        if (insightsState.showFeedback) {
            FeedbackSection(
                onFeedbackTapped = onFeedbackTapped
            )
        }
    }
}
