/*
 * Shows a whole-number budget amount in a themed, centred text field and reports edits back as an
 * Int. The caller owns the value: each keystroke is reduced to its digits and handed to
 * onAmountChanged, and the field only changes once the caller passes a new value back. Currency
 * symbols and grouping are added for display by the supplied VisualTransformation, so the
 * underlying text stays plain digits.
 */
package app.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.AppTypography

@Composable
fun BudgetTextField(
    value: Int,
    onAmountChanged: (Int) -> Unit,
    currencyVisualTransformation: VisualTransformation,
    readOnly: Boolean
) {
    // TextField reads its selection handle and highlight colours from LocalTextSelectionColors, so
    // the theme colours have to be provided around it here.
    CompositionLocalProvider(LocalTextSelectionColors provides TextSelectionColors(
        handleColor = AppTheme.colors.primary,
        backgroundColor = AppTheme.colors.selectionBackground
    )) {

        // The text is the raw Int, for example 1234, and only the visual transformation formats it
        // on screen.
        TextField(
            value = value.toString(),
            onValueChange = { text ->
                // Only the digits of the input make up the amount
                val digits = text.filter { it.isDigit() }
                onAmountChanged(
                    if (digits.isNotEmpty()) {
                        // Digits that overflow Int, such as "99999999999", make toIntOrNull return
                        // null, so the edit is dropped and the callback is not called.
                        digits.toIntOrNull() ?: return@TextField
                    } else {
                        // Clearing the field, or typing only non-digits, reports 0 rather than
                        // leaving an empty value.
                        0
                    }
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            readOnly = readOnly,
            textStyle = AppTypography.amountText.copy(fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            visualTransformation = currencyVisualTransformation,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = AppTheme.colors.secondaryBackground,
                unfocusedContainerColor = AppTheme.colors.secondaryBackground,
                disabledContainerColor = AppTheme.colors.secondaryBackground,
                errorContainerColor = AppTheme.colors.secondaryBackground,
                cursorColor = AppTheme.colors.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            )
        )

    }
}
