/*
 * A composable that fills the available width, is at least height tall and grows to fit its
 * content, painting brush behind it.
 */
package pc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

/** A full-width surface painted with brush, at least height tall, holding content. */
@Composable
fun GradientSurface(height: Dp, brush: Brush, content: @Composable () -> Unit) {
    // The background comes after sizing, so the brush covers the whole measured box, including any
    // extra height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = height)
            .background(brush),
    ) {
        // Content sits at the Box's default top-start alignment.
        content()
    }
}
