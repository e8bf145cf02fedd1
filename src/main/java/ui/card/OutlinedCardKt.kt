package ui.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * Custom OutlinedCard composable
 *
 * @param modifier Modifier = Modifier
 * @param border BorderStroke? = null, a themed outline is used when null
 * @param content content of the card, provided with the theme's text style
 */
@Composable
fun OutlinedCard(
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Shape and colours always come from AppTheme; callers can only override the border.
    val cardShape: Shape = AppTheme.shapes.card
    val cardColors = CardDefaults.cardColors(
        containerColor = AppTheme.colors.surface,
        contentColor = AppTheme.colors.onSurface
    )
    // A caller-supplied border replaces the themed outline entirely; null falls back to the
    // theme's outline colour.
    val cardBorder: BorderStroke = border ?: BorderStroke(
        1.dp,
        AppTheme.colors.outline
    )
    androidx.compose.material3.OutlinedCard(
        modifier = modifier,
        shape = cardShape,
        colors = cardColors,
        border = cardBorder
    ) {
        // Provided inside the card so Text without an explicit style in the content picks up the
        // theme's body style.
        CompositionLocalProvider(
            LocalTextStyle provides AppTheme.typography.body
        ) {
            content()
        }
    }
}
