/*
 * Shows a Material 3 alert dialog with square corners on the theme's surface color, a title, an
 * optional message and themed text buttons, passing each tap or outside dismissal to the caller's
 * callbacks.
 */
package nc

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.button.AppTextButton as RalraliaTextButton
import theme.AppTheme as RalraliaTheme

@Composable
fun RalraliaOldStyleAlertDialog(
    modifier: Modifier = Modifier,
    title: String,
    message: String? = null,
    confirmButtonText: String,
    dismissButtonText: String = "",
    onDismissRequest: () -> Unit,
    onConfirmButtonTapped: () -> Unit,
    onDismissButtonTapped: (() -> Unit)? = null
) {
    // When onDismissButtonTapped or message is null, the matching slot is passed as null, so the
    // dialog shows no dismiss button or no body text.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            RalraliaTextButton(onClick = onConfirmButtonTapped) {
                Text(
                    text = confirmButtonText,
                    color = RalraliaTheme.colors.text,
                    style = RalraliaTheme.typography.body
                )
            }
        },
        dismissButton = onDismissButtonTapped?.let {  { RalraliaTextButton(onClick = onDismissButtonTapped) {
            // dismissButtonText defaults to an empty string, so giving a handler without text
            // yields a button with no label.
            Text(
                text = dismissButtonText,
                color = RalraliaTheme.colors.text,
                style = RalraliaTheme.typography.body
            )
        }} },
        modifier = modifier,
        title = { Text(text = title) },
        text = message?.let { { Text(text = it) } },
        shape = RectangleShape,
        containerColor = RalraliaTheme.colors.surface
    )
}
