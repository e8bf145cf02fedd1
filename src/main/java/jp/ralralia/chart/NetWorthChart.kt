/*
 * Turns a map of timestamps to asset, liability and total values into a combined chart of two bar
 * sets and a total line, each point placed by its position in date order. populateChart refills
 * three date-sorted maps, builds the data from them and sets an axis formatter and a marker on the
 * given view. The marker reads those maps back to turn a highlighted x position into asset and
 * liability values, so they must stay as the last call left them.
 */
package jp.ralralia.chart

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import app.ui.adapters.setCurrencyText
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import app.util.ext.DateConverter
import java.math.BigDecimal
import java.util.Date

internal class NetWorthChart(context: Context) : BaseCombinedChart(context) {

    /**
     * Gives the marker its colour and the string ids of its three labels.
     */
    protected var chartMode = SeriesType.Balance
    override fun getTitle() = assetLabel
    override fun getSubtitle() = liabilityLabel
    override fun getNegativeAreaColor() = barColor

    private var assetLabel: String = context.getString(ResourceIds2.netWorthAssets)
    private var liabilityLabel: String = context.getString(ResourceIds2.netWorthLiabilities)
    private var barColor: Int = ContextCompat.getColor(context, ResourceIds.netWorthBar)

    /**
     * Keys are epoch milliseconds; for example, keys 2000 and 1000 become index 0 for Date(1000)
     * and index 1 for Date(2000), whatever order the input map yields them in.
     */
    fun populateChart(dataSource: Map<Long, ValuePair>, baseCurrency: String, chartView: MTCombinedChart) {
        val source = mutableMapOf<Date, ValuePair>()

        // With no data, only the placeholder text is set and the view redrawn; returning here
        // keeps firstKey() below from being called on an empty map, which would throw.
        if (dataSource.isEmpty()) {
            chartView.setNoDataText(chartView.context.getString(ResourceIds2.chartNoData))
            chartView.invalidate()
            return
        } else {
            dataSource.forEach {
                source[Date(it.key.toLong())] = it.value
            }
        }

        assetSeries.clear()
        liabilitySeries.clear()
        totalSeries.clear()
        source.forEach {
            val date = it.key
            val assets = it.value.first
            val liabilities = it.value.second
            val total = it.value.total

            // Sorted maps keep each series in date order whatever the input order. Each call
            // starts from empty series, so dates from earlier calls do not stay.
            assetSeries[date] = assets
            liabilitySeries[date] = liabilities
            totalSeries[date] = total
        }

        val assetTitle = getContext().getString(ResourceIds2.netWorthAssets)
        val barDataSet1 = this.createBarDataSet(assetSeries, assetTitle)
        // Assets draw solid white and liabilities half-transparent white; each highlight colour
        // equals its bar colour, so a selected bar keeps its look.
        barDataSet1.color = Color.WHITE
        barDataSet1.highLightColor = barDataSet1.color

        val liabilityTitle = getContext().getString(ResourceIds2.netWorthLiabilities)
        val barDataSet2 = this.createBarDataSet(liabilitySeries, liabilityTitle)
        barDataSet2.color = Color.argb(128, 255, 255, 255)
        barDataSet2.highLightColor = barDataSet2.color


        val barData = BarData(listOf<IBarDataSet>(barDataSet1, barDataSet2))
        barData.barWidth = 0.2f
        barData.setDrawValues(false)

        // Each point's x is its index in the sorted total series, not a date, which is why the
        // axis formatter is given the first date to label positions from.
        val line1entity = totalSeries.entries.mapIndexed { index, it ->
            Entry(index.toFloat(), it.value.toFloat())
        }
        val lineDataSet2 = LineDataSet(line1entity, getContext().getString(ResourceIds2.netWorthTotal))
        lineDataSet2.color = Color.WHITE
        lineDataSet2.isHighlightEnabled = false
        lineDataSet2.lineWidth = 3f
        lineDataSet2.circleRadius = 7f
        lineDataSet2.circleHoleRadius = 5f
        lineDataSet2.setCircleColor(ContextCompat.getColor(getContext(), ResourceIds.netWorthCircle))
        lineDataSet2.setDrawCircleHole(true)
        lineDataSet2.circleHoleColor = Color.WHITE
        lineDataSet2.setDrawHighlightIndicators(false)

        val lineData = LineData(lineDataSet2)
        lineData.setDrawValues(false)

        val combinedData = CombinedData()
        combinedData.setData(barData)
        combinedData.setData(lineData)
        setData(combinedData)

        val xAxis = chartView.xAxis
        // totalSeries is sorted by date, so its first key is the date at index 0.
        xAxis.valueFormatter = MonthAxisFormatter(DateConverter.fromDate(totalSeries.firstKey()))
        xAxis.labelCount = totalSeries.size

        val marker = NetWorthMarkerView(chartView, baseCurrency, this, chartView.context, chartMode.color)
        chartView.marker = marker
        // The view is stored and refresh() called only after data, axis formatter and marker are
        // all in place.
        chart = chartView
        refresh()
    }

    /**
     * Kept as fields rather than locals because the marker looks values up in them after
     * populateChart returns.
     */
    private val assetSeries = sortedMapOf<Date, Double>()
    private val liabilitySeries = sortedMapOf<Date, Double>()
    private val totalSeries = sortedMapOf<Date, Double>()


    private class NetWorthMarkerView(
        chart: MTCombinedChart,
        private val baseCurrency: String,
        private val netWorthChart: NetWorthChart,
        context: Context,
        chartViewColor: Int
    ) : CombinedMarkerView(context, chart, chartViewColor, baseCurrency) {
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            e?.let {
                // x is read as a position in the date-sorted maps, the same index the total line
                // uses, so entry i of each map belongs to the i-th date.
                val xIndex = it.x.toInt()

                val assetRecord = netWorthChart.assetSeries.asIterable()
                    .mapIndexed { index, x -> Pair(index, x) }
                    .first { x -> x.first == xIndex }.second.value

                val liabilityRecord = netWorthChart.liabilitySeries.asIterable()
                    .mapIndexed { index, x -> Pair(index, x) }
                    .first { x -> x.first == xIndex }.second.value

                // Going through the Double's string keeps its short decimal form: 0.1 becomes 0.1,
                // while BigDecimal(0.1) would carry the full binary expansion.
                val assets = BigDecimal(assetRecord.toString())
                val liabilities = BigDecimal(liabilityRecord.toString())
                val netWorth = assets.add(liabilities)

                getLeftLabel().text = context.getString(netWorthChart.chartMode.leftString ?: 0)
                getLeftValue().setCurrencyText(assets, baseCurrency)
                getCenterLabel().text = context.getString(netWorthChart.chartMode.centerString)
                getCenterValue().setCurrencyText(liabilities, baseCurrency)
                getRightLabel().text = context.getString(netWorthChart.chartMode.rightString ?: 0)
                getRightValue().setCurrencyText(netWorth, baseCurrency)

                // The base refresh runs in both branches; a null entry gets only that.
                super.refreshContent(e, highlight)
            } ?: super.refreshContent(e, highlight)
        }
    }
}
