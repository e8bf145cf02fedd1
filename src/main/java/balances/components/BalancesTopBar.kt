/*
 * Draws a centre-aligned top app bar with a fixed title and one document-icon action. The bar's
 * background follows the scroll behaviour passed in: it is fully transparent while at rest and
 * turns solid surface colour once content scrolls beneath it. Callers must also connect that same
 * scroll behaviour to their scrolling content, otherwise the bar never enters its scrolled state.
 */
package balances.components

import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BalancesTopBar(scrollBehavior: TopAppBarScrollBehavior) {
    // The negative offset moves the drawn bar up 4dp without changing the space it takes in
    // layout.
    CenterAlignedTopAppBar(
        modifier = Modifier.offset(y = (-4).dp),
        title = {
            Text(
                text = "Balances",
                fontFamily = AppTheme.typography.titleLarge.fontFamily,
                style = AppTheme.typography.titleLarge.copy(
                    fontSize = 18.sp,
                    lineHeight = 21.6.sp,
                ),
            )
        },
        actions = {
            IconButton(onClick = {}) {
                // The tint is set here to the same onSurface colour as actionIconContentColor
                // below.
                Icon(
                    Icons.Outlined.Description,
                    contentDescription = "記事を見る",
                    tint = AppTheme.colors.onSurface,
                )
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = AppTheme.colors.surface.copy(alpha = 0f),
            scrolledContainerColor = AppTheme.colors.surface,
            titleContentColor = AppTheme.colors.onSurface,
            actionIconContentColor = AppTheme.colors.onSurface,
        ),
        scrollBehavior = scrollBehavior,
    )
}
