/*
 * Shows the subscriptions overview screen for a view-model UI state: a spinner while loading, a
 * scrolling donut chart and subscription list when data is present, or a single message for the
 * unprocessed, empty and error states. The top-level composable also logs a screen-opened
 * analytics event for each state it shows. It creates one pinned top-bar scroll behavior, which
 * both the app bar and the scrolling column use, so that scrolling the content drives the bar.
 */
package jp.ralralia.subscriptions

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import app.ui.components.RalraliaEmptyRoom
import theme.AppTheme as RalraliaTheme
import donutchart.DonutChartSection
import model.CategoryTotal
import donutchart.SubscriptionsOverviewTopBar
import donutchart.SubscriptionsSection

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SubscriptionsOverviewScreen(
    state: SubscriptionViewModel.UiState,
    donutState: List<CategoryTotal>,
    analytics: Analytics,
    onTopAppBarBack: () -> Unit,
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // This is remembered at screen level, so the column keeps its scroll position even if it
    // leaves the composition briefly, for example during a Loading pass.
    val scrollState = rememberScrollState()

    // The effect is keyed on state, so it runs again only when the new state is not equal to the
    // old one. Loading returns without tracking, so one event is logged for each non-loading state
    // that is shown.
    LaunchedEffect(state) {
        when (state) {
            SubscriptionViewModel.UiState.Loading -> return@LaunchedEffect
            is SubscriptionViewModel.UiState.DataPresent -> analytics.track(AnalyticsEvent.SubscriptionsOverviewListOpened)
            // An error is logged as the empty-screen event, not as a separate error event.
            SubscriptionViewModel.UiState.NotProcessed, SubscriptionViewModel.UiState.Error, SubscriptionViewModel.UiState.DataEmpty -> analytics.track(
                AnalyticsEvent.SubscriptionsOverviewEmptyScreenOpened
            )
        }
    }

    Scaffold(
        topBar = { SubscriptionsOverviewTopBar(scrollBehavior, onTopAppBarBack) },
        containerColor = RalraliaTheme.colors.background,
    ) { innerPadding ->
        Surface(color = RalraliaTheme.colors.background, modifier = Modifier.padding(innerPadding)) {
            // This when and the one in the effect above both cover every UiState case, so adding a
            // state needs a branch in each.
            when (state) {
                is SubscriptionViewModel.UiState.DataPresent -> SubscriptionsOverview(state.dataState, donutState, scrollState, scrollBehavior)
                SubscriptionViewModel.UiState.Loading -> Loading()
                SubscriptionViewModel.UiState.NotProcessed -> EmptyRoomMessage(messageId = ResourceIds.subscriptions_empty_room_not_processed)
                SubscriptionViewModel.UiState.DataEmpty -> EmptyRoomMessage(messageId = ResourceIds.subscriptions_empty_room_no_data)
                // The error case calls RalraliaEmptyRoom directly with horizontal padding instead
                // of EmptyRoomMessage.
                SubscriptionViewModel.UiState.Error -> RalraliaEmptyRoom(Modifier.padding(horizontal = 16.dp), messageId = ResourceIds.subscriptions_overview_error_retrieving_subscriptions)
            }
        }
    }
}

@Composable
fun Loading() {
    // Only the width is filled, so the spinner is centered across the screen but sits at the top.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = colorResource(ResourceIds2.loading_indicator))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionsOverview(
    dataState: SubscriptionViewModel.DataState,
    donutState: List<CategoryTotal>,
    scrollState: ScrollState,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    // Padding comes after verticalScroll, so the 16dp inset is inside the scrolled content and
    // moves with it.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The chart and the list share one scroll container, so both scroll together.
        DonutChartSection(donutState)
        SubscriptionsSection(dataState)
    }
}

@Composable
fun EmptyRoomMessage(modifier: Modifier = Modifier, messageId: Int) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(messageId),
            style = RalraliaTheme.typography.body,
        )
    }
}
