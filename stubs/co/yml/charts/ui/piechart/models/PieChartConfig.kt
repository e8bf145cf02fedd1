// Stand-in for YCharts' PieChartConfig (the library is not served by a registry): how a donut is
// drawn: the width of its ring and the space around it, both in pixels.
package co.yml.charts.ui.piechart.models

data class PieChartConfig(val strokeWidth: Float, val chartPadding: Int)
