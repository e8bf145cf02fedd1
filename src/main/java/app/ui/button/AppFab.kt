/*
 * Draws the app's floating action button. AppSmallFab fixes the small size and passes every other
 * argument to the private AppFab. AppFab builds a bordered Surface with the button role and gives
 * the centred content its colour and label text style. Shape, colours and typography default to
 * AppTheme values, so callers override only what differs.
 */
package app.ui.button

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A composable for a floating action button
 */
@Composable
private fun AppFab(
    modifier: Modifier = Modifier,
    size: DpSize = FabDefaults.size(),
    containerShape: Shape = AppTheme.shapes.fab(),
    containerColor: Color = AppTheme.colors.fabContainer(),
    containerContentColor: Color = AppTheme.colors.fabContent(),
    containerInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    containerOnClick: () -> Unit,
    containerContent: @Composable () -> Unit
) {
    // The caller's modifier comes first, then the button role, a 1.dp border in the theme's border
    // colour traced along containerShape, and finally the fixed size.
    val fabComponentModifier = modifier
        .semantics { role = Role.Button }
        .border(width = 1.dp, color = AppTheme.colors.fabBorder(), shape = containerShape)
        .size(size)
    // The same containerShape goes to both the border and the Surface so their outlines match. A
    // caller can pass its own interaction source to observe presses.
    Surface(
        onClick = containerOnClick, modifier = fabComponentModifier,
        shape = containerShape, color = containerColor,
        contentColor = containerContentColor, interactionSource = containerInteractionSource
    ) {
        // Icons and other content read their tint from LocalContentColor, which is set here to
        // containerContentColor.
        CompositionLocalProvider(
            LocalContentColor provides containerContentColor,
        ) {
            // Text in the content uses the theme's FAB label style unless it sets its own.
            ProvideTextStyle(
                value = AppTheme.typography.fabLabel(),
            ) {
                // The Box centres the content inside the button's fixed size.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center
                ) { containerContent() }
            }
        }

    }
}

@Composable
fun AppSmallFab(
    modifier: Modifier = Modifier,
    containerShape: Shape = AppTheme.shapes.fab(),
    containerColor: Color = AppTheme.colors.fabContainer(),
    containerContentColor: Color = AppTheme.colors.fabContent(),
    containerInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Only the size is fixed here; onClick and content are passed on as containerOnClick and
    // containerContent.
    AppFab(
        modifier = modifier,
        size = SmallFabDefaults.size(),
        containerShape = containerShape,
        containerColor = containerColor,
        containerContentColor = containerContentColor,
        containerInteractionSource = containerInteractionSource,
        containerOnClick = onClick,
        containerContent = content,
    )
}
