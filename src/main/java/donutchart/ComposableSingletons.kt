/*
 * Provides the subscriptions overview top bar's title text and back-arrow icon as composable
 * lambdas that are created once in an object, so the top bar gets the same lambda instances every
 * time it recomposes; preview draws the whole bar on its own.
 */
package donutchart

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R
import theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletons {
    /**
     * The string resource and theme style are read each time this lambda is composed, not when the
     * object is created.
     */
    val title: @Composable () -> Unit =
        @Composable {
            /* composed in SubscriptionsOverviewTopBar */
            Text(
                text = stringResource(R.string.subscriptions_overview_title),
                style = AppTheme.styles.title
            )
        }
    /**
     * The icon has no content description of its own, and clicks go to the IconButton that wraps
     * it.
     */
    val navIcon: @Composable () -> Unit =
        @Composable {
            /* composed in SubscriptionsOverviewTopBar */
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }
    val preview: @Composable () -> Unit =
        @Composable {
            // The preview uses a pinned scroll behavior and an empty back action, so pressing back
            // does nothing.
            SubscriptionsOverviewTopBar(TopAppBarDefaults.pinnedScrollBehavior(), {})
        }
}
