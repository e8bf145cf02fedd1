/*
 * Renders a string resource as a centred message in the secondary text colour, for screens with
 * empty lists.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The empty-room message a screen shows when it has nothing to list. */
@Composable
fun RalraliaEmptyRoom(modifier: Modifier = Modifier, messageId: Int) {
    // The caller's modifier comes first, so its own size or padding applies outside the full width
    // and the 24dp vertical padding.
    Column(modifier.fillMaxWidth().padding(vertical = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // messageId must be a string resource id; it is resolved during composition.
        Text(text = stringResource(messageId), style = AppTheme.typography.body, color = AppTheme.colors.secondaryText)
    }
}
