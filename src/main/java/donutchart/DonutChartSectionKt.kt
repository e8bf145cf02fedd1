/*
 * Builds a card that shows a donut chart of category totals, with a two-column legend below it.
 * Each CategoryTotal becomes a slice whose colour is picked by position from chartColors. The same
 * slices feed both the chart and the legend texts, so the chart and the legend share order and
 * colour. The chart and the legend appear only when there is at least one slice. The legend grid
 * measures every legend once and pairs them into rows, giving each cell its row's taller height so
 * both columns line up.
 */
package donutchart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import model.CategoryTotal
import ui.card.OutlinedCard
import chart.config.LegendLabel
import co.yml.charts.common.model.PlotType
import co.yml.charts.ui.piechart.charts.DonutPieChart
import co.yml.charts.ui.piechart.models.PieChartConfig
import co.yml.charts.ui.piechart.models.PieChartData
import app.util.ext.currencyFormat
import resources.R
import theme.AppTheme
import java.util.ArrayList

@Composable
fun DonutChartSection(dataState: List<CategoryTotal>) {
    // The list is presized to the entry count, and each entry adds one slice in input order. A
    // null name falls back to the unnamed-entry string resource, and the colour comes from
    // chartColors at the same index.
    val data: MutableList<PieChartData.Slice> = ArrayList(dataState.size)
    dataState.forEachIndexed { index, entry ->
        data.add(
            PieChartData.Slice(
                label = entry.name ?: stringResource(R.string.unnamed_entry),
                value = entry.amount.toFloat(),
                color = chartColors[index]
            )
        )
    }

    // The Donut plot type makes the library draw a ring rather than a filled pie; this chartData
    // also drives the centre total and the legend.
    val chartData = PieChartData(
        data,
        plotType = PlotType.Donut
    )

    Column(
        modifier = Modifier.padding(bottom = 16.dp), // ボトムマージン
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(title = R.string.donut_chart_title)

        Spacer(modifier = Modifier.height(24.dp))

        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth(),
        ) {

            // strokeWidth sets the ring thickness and chartPadding the inset passed to the library
            // chart.
            val donutChartStyles = PieChartConfig(
                strokeWidth = 120f,
                chartPadding = 23,
            )
            Column(modifier = Modifier.padding(24.dp)) {
                // With no entries the card holds only its padded Column, with neither chart nor
                // legend.
                if (chartData.slices.isNotEmpty()) {
                    // The Box stacks the total text on top of the chart and centres it in the
                    // ring.
                    Box(
                        modifier = Modifier
                            .size(200.dp, 300.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        DonutPieChart(
                            Modifier.background(AppTheme.colors.chartBackground),
                            chartData,
                            donutChartStyles,
                        )
                        // Formats chartData.totalLength through the JPY currency format, the same
                        // formatter each legend label uses for its slice value.
                        Text(
                            text = "JPY".currencyFormat().format(chartData.totalLength),
                            modifier = Modifier.align(Alignment.Center),
                            style = AppTheme.typography.chartTotal
                        )
                    }
                    // Each legend label reuses its slice colour and joins the slice label and the
                    // formatted value with a space.
                    CircularLegends(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        list = chartData.slices.map { slice ->
                            LegendLabel(
                                slice.color,
                                slice.label + " " + "JPY".currencyFormat().format(slice.value)
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Lays out the labels in a fixed two-column lazy grid capped at 1000 dp tall, with 12 dp gaps both
 * ways; an empty list emits nothing.
 */
@Composable
private fun CircularLegends(modifier: Modifier = Modifier, list: List<LegendLabel>) {
    if (list.isNotEmpty()) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = modifier
                .fillMaxWidth()
                .heightIn(max = 1000.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Every item's measure block shares rowHeights; it stays empty until the first item
            // measures, and after that it holds one height per legend.
            val rowHeights = ArrayList<Int>()
            itemsIndexed(list) { index, label ->
                SubcomposeLayout { constraints ->
                    // Measures every legend once so that both cells of a grid row share the taller height
                    if (rowHeights.isEmpty()) {
                        // Subcomposes all legends under their index keys and measures them with
                        // the constraints of whichever item measures first. It then groups them in
                        // pairs and repeats each pair's maximum twice. For heights 20, 32 and 24,
                        // the pairs are [20,32] and [24], giving [32,32,24,24], so an odd last
                        // legend still gets an entry for its index.
                        rowHeights.addAll(
                            list.asSequence()
                                .mapIndexed { i, legend -> subcompose(i) { CircularLegend(legend) } }
                                .flatten()
                                .map { it.measure(constraints) }
                                .chunked(2)
                                .map { rowItems ->
                                    val maxHeight = rowItems.maxOf { it.height }
                                    List(2) { maxHeight }
                                }
                                .flatten()
                                .toList()
                        )
                    }
                    // The "item" key composes only this cell's legend, apart from the index keys
                    // used for the one-time measuring pass.
                    val placeable = subcompose("item") { CircularLegend(label) }
                        .first()
                        .measure(constraints)
                    // Each cell takes its row height and centres the legend vertically: a 20 px
                    // legend in a 32 px row is placed at y = (32 - 20) / 2 = 6.
                    layout(placeable.width, rowHeights[index]) {
                        placeable.placeRelative(0, (rowHeights[index] - placeable.height) / 2)
                    }
                }
            }
        }
    }
}

/**
 * Draws a 12 dp circle in the legend colour, an 8 dp gap and the label text, all centred
 * vertically in one row.
 */
@Composable
private fun CircularLegend(legend: LegendLabel) {

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(12.dp)
                .background(legend.color, CircleShape)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = legend.name,
            color = AppTheme.colors.legendText,
            style = AppTheme.typography.legendLabel
        )
    }
}

/**
 * Slice colours by position: entry 0 gets the first colour, entry 1 the second, and so on.
 */
private val chartColors = listOf(
    Color(0xFF0A60FF),
    Color(0xFF12C046),
    Color(0xFFFC8209),
    Color(0xFF9E33D7),
    Color(0xFFFC2125),
    Color(0xFF2BA1BB)
)
