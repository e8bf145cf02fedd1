package donutchart

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R
import theme.AppTheme

/**
 * Each lambda is created once when this object initializes, so every composition of the top bar
 * gets the same title and icon instances.
 */
internal object ComposableSingletons {
    val title: @Composable () -> Unit =
        @Composable {
            /* composed in SubscriptionsOverviewTopBar */
            Text(
                text = stringResource(R.string.subscriptions_overview_title),
                style = AppTheme.styles.title
            )
        }
    val navIcon: @Composable () -> Unit =
        @Composable {
            /* composed in SubscriptionsOverviewTopBar */
            Icon(
                imageVector = t0.a_2.a(s0.a_2.a),
                contentDescription = null
            )
        }
    /**
     * The preview uses a pinned scroll behavior and a no-op back handler.
     */
    val preview: @Composable () -> Unit =
        @Composable {
            SubscriptionsOverviewTopBar(TopAppBarDefaults.pinnedScrollBehavior(), {})
        }
}
