/*
 * Draws a semicircular gauge from layers stacked in a 2:1 box: an arc, a fixed notch at the top,
 * an optional needle notch turned by value, and optional content in a disc at the bottom centre.
 * Each layer fills the box and pivots on its bottom centre, and later layers paint over earlier
 * ones.
 */
package app.insights.gauge

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.colorResource
import app.resources3.ResourceIds
import kotlin.math.max
import kotlin.math.min

@Suppress("MagicNumber")
@Composable
fun GaugeChart(
  modifier: Modifier = Modifier,
  value: Float? = null,
  notchContent: (@Composable () -> Unit)? = null
) {
  // A 2:1 ratio makes the width twice the height, so the half oval drawn by GaugeChartArc is a
  // true half circle with a radius equal to the height.
  Box(modifier = modifier.aspectRatio(ratio = 2.0f)) {
    GaugeChartArc(value = colorResource(ResourceIds.gaugeArc))
    // Rotation 0 keeps this notch upright at the top of the arc, marking the midpoint.
    GaugeChartNotch(value = colorResource(ResourceIds.gaugeNotch), rotation = 0f)
    // For example, value 0.5 turns the needle 42.5 degrees clockwise, value 3 is held at 85, and a
    // null value draws no needle.
    if (value != null) {
      // value is clamped to [-1, 1], so the needle turns at most 85 degrees either way
      GaugeChartNotch(
        value = trackColor,
        rotation = 85f * min(1.0f, max(-1.0f, value))
      )
    }
    if (notchContent != null) {
      // A square disc a quarter of the gauge width, pinned to the bottom centre where the arc's
      // pivot lies.
      Box(
        modifier = Modifier.wrapContentSize().fillMaxWidth(0.25f)
          .aspectRatio(ratio = 1.0f)
          .background(color = colorResource(ResourceIds.gaugeCenter), shape = CircleShape)
          .align(Alignment.BottomCenter)
      ) {
        notchContent()
      }
    }
  }
}

@Composable
private fun GaugeChartArc(
  value: Color,
  sweep: Float = 18.0f
) {
  Canvas(modifier = Modifier.fillMaxSize()) {
    val stroke = Stroke(
      width = sweep,
      cap = StrokeCap.Round
    )
    // twice the canvas height, so the upper half of the oval fills the canvas
    val box = Size(size.width, size.height * 2.0f)
    // Angle 0 is the oval's right end, and a negative sweep runs counter-clockwise over the top to
    // the left end, so only the upper half is drawn.
    drawArc(
      color = value,
      startAngle = 0f,
      sweepAngle = -180f,
      useCenter = false,
      size = box,
      style = stroke
    )
  }
}

val trackColor = Color(0xFF0A60FF)
@Composable
private fun GaugeChartNotch(value: Color, rotation: Float, sweep: Float = 32.0f, strokeWidth: Float = 16.0f) {
  Canvas(modifier = Modifier.fillMaxSize()) {
    // turned around the bottom centre, where the arc's centre lies
    rotate(
      degrees = rotation,
      pivot = Offset(size.width / 2, size.height)
    ) {
      // The line is centred on the top edge of the canvas, where the arc peaks, so each notch
      // crosses the arc.
      drawLine(
        color = value,
        start = Offset(size.width / 2, -sweep / 2),
        end = Offset(size.width / 2, sweep / 2),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round
      )
    }
  }
}
