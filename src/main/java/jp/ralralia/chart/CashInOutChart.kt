/*
 * Fills a combined bar and line chart with monthly cash flow: white bars for money in,
 * half-transparent white bars for money out and a line for the net. populateChart rebuilds three
 * date-sorted maps from the records, pads missing months with zeros and builds the datasets from
 * those maps. It then sets the axis formatter and a marker that looks the tapped month back up in
 * the same maps. The three maps must keep identical keys, because the line and the marker address
 * a month by its position in sorted order.
 */
package jp.ralralia.chart

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import app.util.ext.toLocalDate
import app.ui.adapters.setCurrencyText
import app.account2.MonthlyCashFlowRecord
import resources.R
import java.util.Calendar
import java.util.Date

internal class CashInOutChart(context: Context): BaseCombinedChart(context) {
    /**
     * This is never reassigned here, and it picks the marker color and label strings.
     */
    private var mode = SeriesType.CashInOut
    private val firstLabel: String = context.getString(R.string.chart_cash_in_label)
    private val secondLabel: String = context.getString(R.string.chart_cash_out_label)
    private val accentColor = ContextCompat.getColor(context, R.color.chart_accent)
    /**
     * The maps are sorted by date, so iteration is chronological and the n-th entry is the n-th
     * month.
     */
    private val inValues = sortedMapOf<Date, Double>()
    private val outValues = sortedMapOf<Date, Double>()
    private val netValues = sortedMapOf<Date, Double>()

    override fun getTitle() = this.firstLabel
    override fun getSubtitle() = this.secondLabel
    override fun getNegativeAreaColor() = this.accentColor
    private fun getSeriesType() = this.mode

    fun populateChart(dataSource: List<MonthlyCashFlowRecord>, baseCurrency: String, chartView: MTCombinedChart) {
        // An empty list only sets the no-data text, and the maps, data and stored chart are left
        // as they were.
        if (dataSource.isEmpty()) {
            val noDataText = chartView.context.getString(R.string.chart_no_data)
            chartView.setNoDataText(noDataText)
            chartView.invalidate()
            return
        }

        inValues.clear()
        outValues.clear()
        netValues.clear()
        // A later record with the same timestamp overwrites an earlier one. Net is in plus out
        // with no sign change.
        dataSource.forEach {
            inValues[Date(it.timestamp)] = it.amountInValue
            outValues[Date(it.timestamp)] = it.amountOutValue
            netValues[Date(it.timestamp)] = it.amountInValue + it.amountOutValue
        }

        val allDates = dataSource.map { Date(it.timestamp) }
        val calendar = Calendar.getInstance()
        // The walk starts from the first record in list order, not the earliest date, and steps
        // one calendar month at a time until it passes the last record's date.
        calendar.time = allDates.firstOrNull() ?: Date()
        // Months without a record are filled with zero values
        do {
            // A month counts as present only if its Date exactly equals a record timestamp. For
            // example, records on Jan 1 and Apr 1 at the same time of day get zero entries for Feb
            // 1 and Mar 1, giving four months in all.
            if (allDates.contains(calendar.time).not()) {
                inValues[calendar.time] = 0.0
                outValues[calendar.time] = 0.0
                netValues[calendar.time] = 0.0
            }
            calendar.add(Calendar.MONTH, 1)
        } while(calendar.time.time <= (allDates.lastOrNull() ?: Date()).time)

        val incomeTitle = getContext().getString(R.string.chart_cash_in_label)
        val income = createBarDataSet(inValues, incomeTitle)
        income.color = Color.WHITE
        income.setHighLightColor(income.color)

        val expenseTitle = getContext().getString(R.string.chart_cash_out_label)
        val expense = createBarDataSet(outValues, expenseTitle)
        expense.color = Color.argb(128, 255, 255, 255)
        expense.setHighLightColor(expense.color)

        val data = BarData(arrayListOf<IBarDataSet>(income, expense))

        data.barWidth = 0.2f
        data.setDrawValues(false)

        // x is the month's position in date order, and the marker reads x back as that same index.
        val trendEntries = netValues.entries.mapIndexed { index, entry -> Entry(index.toFloat(), entry.value.toFloat()) }
        val trendTitle = getContext().getString(R.string.chart_net_label)
        val trendDataSet = LineDataSet(trendEntries, trendTitle).apply {
            this.color = Color.WHITE
            this.setHighlightEnabled(false)
            lineWidth = 3f
            circleRadius = 7f
            circleHoleRadius = 5f
            setCircleColor(ContextCompat.getColor(getContext(), R.color.chart_circle))
            setDrawCircleHole(true)
            setCircleHoleColor(Color.WHITE)
            this.setDrawHighlightIndicators(false)
        }
        val trendData = LineData(trendDataSet)
        trendData.setDrawValues(false)

        val combinedData = CombinedData()
        combinedData.setData(data)
        combinedData.setData(trendData)

        this.setData(combinedData)

        chartView.xAxis.apply {
            // The formatter starts at the earliest month, and one label is requested per month.
            valueFormatter = MonthAxisFormatter(inValues.keys.first().toLocalDate())
            setLabelCount(inValues.size)
        }

        chartView.setMarker(object: CombinedMarkerView(chartView.context, chartView, getSeriesType().color, baseCurrency) {
            override fun refreshContent(e: Entry?, highlight: Highlight?) {
                e?.let { value ->
                    val index = value.x.toInt()
                    // This walks to the index-th entry, and first throws if x is outside the map,
                    // so x must be a valid month index.
                    val income = inValues.entries.withIndex().map { it.index to it.value }.first { it.first == index }.second.value.toBigDecimal()
                    val expenses = outValues.entries.withIndex().map{ it.index to it.value }.first { it.first == index }.second.value.toBigDecimal()
                    val net = income.add(expenses)

                    getLeftLabel().text = context.getString(getSeriesType().leftString ?: 0)
                    getLeftValue().setCurrencyText(income, baseCurrency)
                    getCenterLabel().text = context.getString(getSeriesType().centerString)
                    getCenterValue().setCurrencyText(expenses, baseCurrency)
                    getRightLabel().text = context.getString(getSeriesType().rightString ?: 0)
                    getRightValue().setCurrencyText(net, baseCurrency)
                }
                super.refreshContent(e, highlight)
            }
        })

        // The chart view is stored and refreshed only after the data and the marker are in place.
        this.chart = chartView
        this.refresh()
    }
}
