/*
 * Describes one legend entry by name, color and optional brush.
 */
package chart.config

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class LegendLabel(
    val color: Color = Color.Black,
    val name: String,
    val brush: Brush? = null
)
