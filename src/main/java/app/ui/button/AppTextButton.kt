/*
 * Wraps Material3 TextButton with the app's content colour and label text style, and leaves click
 * handling and layout to TextButton.
 */
package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * App style text button
 *
 * For complete item attributes definitions refer to [TextButton]
 */
@Composable
fun AppTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Only contentColor is overridden, so the other colours stay at the textButtonColors defaults.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(
            contentColor = AppTheme.colors.textButtonContent()
        )
    ) {
        // Content runs in TextButton's RowScope, and Text inside reads the theme's textButtonLabel
        // style through LocalTextStyle.
        CompositionLocalProvider(
            LocalTextStyle provides AppTheme.typography.textButtonLabel(),
        ) { content() }
    }
}
