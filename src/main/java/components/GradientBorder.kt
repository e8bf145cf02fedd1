package components

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Draws a border of [width] in the given brush around [shape] when [enabled]; otherwise no border. */
fun Modifier.gradientBorder(enabled: Boolean, width: Dp, shape: Shape, brush: () -> Brush): Modifier =
    if (enabled) border(width, brush(), shape) else this
