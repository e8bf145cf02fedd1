/*
 * Draws the budgets screen's top app bar: a title in the app's title style, a back arrow that
 * calls onTopAppBarBack, and an edit text button on the right when a handler is given. Colours
 * come from AppTheme, and the icon and button content come from the shared lambdas in
 * ComposableSingletons. The caller supplies the scroll behaviour the bar reacts to.
 */
package app.theme

import theme.AppTheme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.AppTextButton as RalraliaTextButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BudgetsTopBar(
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior,
    onTopAppBarBack: () -> Unit,
    title: String,
    onMenuClick: (() -> Unit)? = null
) {

    // The container and scrolled-container colours are the same, so the bar keeps the background
    // colour when content scrolls under it. Every content colour is onBackground.
    val colors = TopAppBarColors(
        containerColor = AppTheme.colors.background,
        scrolledContainerColor = AppTheme.colors.background,
        navigationIconContentColor = AppTheme.colors.onBackground,
        titleContentColor = AppTheme.colors.onBackground,
        actionIconContentColor = AppTheme.colors.onBackground,
    )

    TopAppBar(
        title = {
            Text(
                text = title,
                style = AppTheme.typography.title
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onTopAppBarBack, content = ComposableSingletons.navIconLambda)
        },
        actions = {
            // The action button is only shown when a click handler is supplied
            if (onMenuClick != null)
                RalraliaTextButton(
                    onClick = onMenuClick,
                    content = ComposableSingletons.textButtonLambda
                )
        },
        scrollBehavior = scrollBehavior,
        colors = colors,
    )

}
