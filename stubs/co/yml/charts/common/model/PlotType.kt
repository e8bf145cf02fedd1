// Stand-in for YCharts' PlotType (the library is not served by a registry): how a pie chart's
// data is drawn. The code draws donuts only.
package co.yml.charts.common.model

enum class PlotType { Donut }
