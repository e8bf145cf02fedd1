/*
 * Renders the balances header as a row. On the left a column stacks a fixed label over the
 * balance, formatted for the base currency. On the right an edit icon button is pushed to the far
 * edge.
 */
package balances.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.ext.CurrencyFormats
import theme.AppTheme

@Composable
fun BalancesHeader(
    modifier: Modifier = Modifier,
    balance: Double,
    baseCurrency: String,
) {
    // The caller's modifier comes first, so its own settings apply before the full width and the
    // 16dp side padding added here.
    val headerModifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)

    // Centring vertically lines the round icon button up with the middle of the two-line text
    // column.
    Row(
        modifier = headerModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(
                text = "合計利用可能高",
                style = AppTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A formatter is looked up from the currency code on every recomposition and then
            // applied to the raw double.
            Text(
                text = CurrencyFormats.formatterFor(baseCurrency).format(balance),
                style = AppTheme.typography.bodyLarge,
            )
        }

        // Inside the row, a weight of 1 makes the spacer take all leftover width, so the button
        // always sits at the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // Dark container colours from onSurface and a light icon from background give the button
        // an inverted look against the screen.
        IconButton(
            onClick = {},
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = AppTheme.colors.onSurface,
                contentColor = AppTheme.colors.background,
            ),
        ) {
            Icon(
                Icons.Outlined.Edit,
                contentDescription = "edit balance",
                tint = AppTheme.colors.background,
            )
        }
    }
}
