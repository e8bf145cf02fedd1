package app.theme2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import app.util.ext.currencyFormat

/**
 * Shows the digits typed into an amount field in the currency's format ("12000" as "¥12,000"); the
 * cursor stays at the end of the text.
 */
fun currencyVisualTransformation(currencyCode: String) = VisualTransformation { text ->
    val formatted = text.text.toLongOrNull()?.let { currencyCode.currencyFormat().format(it) } ?: text.text
    TransformedText(AnnotatedString(formatted), object : OffsetMapping {
        override fun originalToTransformed(offset: Int) = formatted.length
        override fun transformedToOriginal(offset: Int) = text.length
    })
}

/** The string with every part enclosed in `**` in [emphasisStyle] and the markers dropped. */
fun String.toEmphasizedText(emphasisStyle: SpanStyle): AnnotatedString = buildAnnotatedString {
    split("**").forEachIndexed { index, part ->
        if (index % 2 == 0) append(part) else withStyle(emphasisStyle) { append(part) }
    }
}
