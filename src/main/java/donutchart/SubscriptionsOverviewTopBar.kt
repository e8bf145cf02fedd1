/*
 * Builds the Material 3 top app bar for the subscriptions overview. It takes the title and back
 * icon from ComposableSingletons and wires the caller's back callback to the icon button. The
 * caller also supplies the scroll behavior.
 */
package donutchart

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * The caller owns scrollBehavior. For the bar to react to scrolling, its nestedScrollConnection
 * must be attached to the scrolling content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionsOverviewTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    onTopAppBarBack: () -> Unit
) {
    // The container colors for the scrolled and unscrolled states are the same background, so the
    // bar keeps its color while content scrolls. The 4dp shadow is applied in both states.
    TopAppBar(
        title = ComposableSingletons.title,
        navigationIcon = {
            IconButton(
                onClick = onTopAppBarBack,
                content = ComposableSingletons.navIcon
            )
        },
        scrollBehavior = scrollBehavior,
        modifier = Modifier.shadow(4.dp),
        colors = TopAppBarColors(
            containerColor = AppTheme.colors.background,
            scrolledContainerColor = AppTheme.colors.background,
            navigationIconContentColor = AppTheme.colors.onBackground,
            titleContentColor = AppTheme.colors.onBackground,
            actionIconContentColor = AppTheme.colors.onBackground
        )
    )
}
