/*
 * Wraps Material 3 buttons so screens get the theme's button colours and label style by default;
 * callers can still override colours, border and padding.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** The app's filled button with a text label. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.primaryButton,
        contentColor = AppTheme.colors.onPrimaryButton,
    ),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    Button(onClick = onClick, modifier = modifier, colors = colors, border = border, contentPadding = contentPadding) {
        // The label's style always comes from the theme; callers change only the text.
        Text(text = text, style = AppTheme.typography.buttonLabel)
    }
}

/** The app's text button with a text label. */
@Composable
fun AppTextButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier) {
    // The trailing lambda can't fill the text parameter, so this calls the AppTextButton overload
    // that takes content and passes it a plain Text.
    AppTextButton(modifier = modifier, onClick = onClick) { Text(text = text) }
}
