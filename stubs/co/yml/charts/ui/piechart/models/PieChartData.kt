// Stand-in for YCharts' PieChartData (the library is not served by a registry): the slices of a
// pie or donut chart and their total.
package co.yml.charts.ui.piechart.models

import androidx.compose.ui.graphics.Color
import co.yml.charts.common.model.PlotType

data class PieChartData(val slices: List<Slice>, val plotType: PlotType) {

    /** The sum of the slices' values. */
    val totalLength: Float
        get() = slices.fold(0f) { sum, slice -> sum + slice.value }

    data class Slice(val label: String, val value: Float, val color: Color)
}
