// Stand-in for YCharts' DonutPieChart (the library is not served by a registry): draws the slices
// as arcs of one ring, clockwise from the top, each taking its share of the total, centred in
// the space the chart fills.
package co.yml.charts.ui.piechart.charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import co.yml.charts.ui.piechart.models.PieChartConfig
import co.yml.charts.ui.piechart.models.PieChartData

@Composable
fun DonutPieChart(modifier: Modifier, pieChartData: PieChartData, pieChartConfig: PieChartConfig) {
    Canvas(modifier = modifier.fillMaxSize()) {
        val total = pieChartData.totalLength
        // The ring's middle line: the stroke is drawn half inside it and half outside.
        val diameter = size.minDimension - 2 * pieChartConfig.chartPadding - pieChartConfig.strokeWidth
        if (total <= 0f || diameter <= 0f) return@Canvas
        val topLeft = Offset((size.width - diameter) / 2, (size.height - diameter) / 2)
        var startAngle = -90f
        for (slice in pieChartData.slices) {
            val sweep = slice.value / total * 360f
            drawArc(
                color = slice.color,
                startAngle = startAngle,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = topLeft,
                size = Size(diameter, diameter),
                style = Stroke(width = pieChartConfig.strokeWidth)
            )
            startAngle += sweep
        }
    }
}
