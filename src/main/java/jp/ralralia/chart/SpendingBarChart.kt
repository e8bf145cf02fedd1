/*
 * Builds a monthly spending bar chart from category spending records. render turns each record
 * into a period entry and fills gaps of more than one month with zero-valued periods whose end
 * dates come from computeBucketEnd. It keeps all of these in an instance map sorted by end date,
 * then gives the chart view bar data, an axis formatter and a marker. The map is written on every
 * render call and is not cleared, so the bars show everything stored in it. render ends by
 * assigning the view to chart and calling refresh.
 */
package jp.ralralia.chart

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.account2.CategorySpendingRecord
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import app.ui.adapters.setCurrencyText
import app.util.ext.DateConverter
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import java.math.BigDecimal
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.abs

internal class SpendingBarChart(context: Context) : BaseCombinedChart(context) {
    /**
     * The color of this series type is passed to the marker.
     */
    private val chartType = jp.ralralia.chart.BaseCombinedChart.SeriesType.Spending

    private val title = context.getString(ResourceIds2.spending_title)

    override fun getTitle() = title

    override fun getNegativeAreaColor() = negativeAreaColor

    private val negativeAreaColor =
        ContextCompat.getColor(context,
            ResourceIds.spending_negative_area
        )

    /**
     * Keyed by period end date, so the bars come out in date order; a later item with the same end
     * date replaces the earlier one.
     */
    private val entries = sortedMapOf<Date, jp.ralralia.chart.ZalsaRa>()

    fun render(
        dataSource: List<CategorySpendingRecord>,
        baseCurrency: String,
        chartView: MTCombinedChart,
        anchorDay: Int
    ) {
        // With no records, only the no-data text is shown, and the stored entries and chart data
        // are left as they were.
        if (dataSource.isEmpty()) {
            chartView.setNoDataText(chartView.context.getString(ResourceIds2.spending_no_data))
            chartView.invalidate()
            return
        }

        // Month-end mode is chosen only from the first record: if that record starts on day 1,
        // every filled gap ends on the last day of its own month.
        val isMonthEndReset = LocalDate.parse(dataSource.first().startDate).dayOfMonth == 1

        val data = dataSource
            .mapIndexed { index, record ->
                val current = toEntry(record)
                if (index == dataSource.size - 1) {
                    listOf(current)
                } else {
                    val currentDate = LocalDate.parse(record.startDate)
                    val nextDate = LocalDate.parse(
                        dataSource[index + 1].startDate
                    )
                    val period = Period.between(currentDate, nextDate)
                    // This counts whole months between the two starts, so one year and two months
                    // gives 14; a value of 1 means consecutive months and needs no filler.
                    val months = period.years * 12 + period.months
                    // Months without records get empty periods
                    val intermediates = if (months > 1) {
                        // For months = 3, this creates fillers starting 1, 2 and 3 months after
                        // currentDate.
                        jp.ralralia.chart.SpendingBarChart.Companion.createIntermediateEntries(
                            anchorDay,
                            isMonthEndReset,
                            currentDate,
                            months
                        )
                    } else {
                        emptyList()
                    }

                    listOf(current) + intermediates
                }
            }
            .flatten()

        data.forEach {
            entries[DateConverter.toDate(it.endDate)] = it
        }

        // Each bar's x position is its index in the sorted map, not a date, so bars sit one unit
        // apart; heights are absolute values, with 0 when the value is null.
        val barData = BarData(arrayListOf<IBarDataSet>(
            BarDataSet(
                entries.entries.mapIndexed { index, entry ->
                    MTBarEntry(
                        index.toFloat(),
                        abs(entry.value?.value?.toFloat() ?: 0F),
                        entry.key,
                        entry.value
                    )
                },
                getContext().getString(ResourceIds2.spending_title)
            ).apply {
                color = Color.WHITE
                highLightColor = color
            }
        ))
        // Bars are narrow and their values are not drawn; the marker shows the amounts instead.
        barData.barWidth = 0.2F
        barData.setDrawValues(false)
        setData(CombinedData().apply {
            setData(barData)
        }
        )

        chartView.xAxis.apply {
            // The axis labels are counted from the earliest end date, which is the first key of
            // the sorted map, with one label per bar.
            valueFormatter = jp.ralralia.chart.BaseCombinedChart.MonthAxisFormatter(
                DateConverter.toLocalDate(
                    entries.keys.first()
                )
            )
            labelCount = entries.size
        }

        // The marker uses only the center pair, showing the period's date range and its total in
        // the base currency; the left and right pairs are hidden.
        chartView.marker = object : jp.ralralia.chart.BaseCombinedChart.CombinedMarkerView(
            chartView.context, chartView, chartType.color, baseCurrency
        ) {

            private val formatter: DateTimeFormatter
                get() = DateTimeFormatter.ofPattern("MM/dd", Locale.getDefault())

            override fun refreshContent(e: Entry?, highlight: Highlight?) {
                if (e == null) {
                    super.refreshContent(e, highlight)
                    return
                }
                // Every bar carries a ZalsaRa as its data.
                val entry = e.data as jp.ralralia.chart.ZalsaRa
                val date = "${entry.startDate.format(formatter)} - ${entry.endDate.format(formatter)}"

                getLeftLabel().visibility = View.GONE
                getLeftValue().visibility = View.GONE

                getCenterLabel().text = date
                // Going through toString builds the BigDecimal from the value's text form.
                getCenterValue().setCurrencyText(
                    BigDecimal(entry.value.toString()), baseCurrency
                )

                getRightLabel().visibility = View.GONE
                getRightValue().visibility = View.GONE

                // The base class is called only after the labels are filled in.
                super.refreshContent(e, highlight)
            }
        }

        // The view is assigned only after the data, axis and marker are set, and then refresh
        // draws it.
        chart = chartView
        refresh()
    }

    companion object {

        // Last day of the spending period that starts on startDate
        fun computeBucketEnd(
            startDate: LocalDate,
            anchorDay: Int,
            isMonthEndReset: Boolean
        ): LocalDate {
            // With month-end reset, the period closes on the last day of its own month. Otherwise
            // plusMonths clamps: a start on the 31st before a 30-day month gives the 30th, and
            // since 31 > 30 that day is returned. A start on day 15 with anchorDay 20 before a
            // 30-day month gives that month's 15th plus 10 days, the 25th. With anchorDay 10 it
            // gives the 14th of the next month.
            return if (isMonthEndReset) {
                startDate.withDayOfMonth(startDate.lengthOfMonth())
            } else {
                val nextMonth = startDate.plusMonths(1)
                if (startDate.dayOfMonth > nextMonth.lengthOfMonth()) {
                    nextMonth
                } else if (anchorDay > startDate.dayOfMonth) {
                    nextMonth.plusDays(nextMonth.lengthOfMonth() - (anchorDay.toLong()))
                } else {
                    nextMonth.plusDays(-1)
                }
            }
        }

        /**
         * Builds zero-valued periods at whole-month steps after currentDate, from 1 through months
         * inclusive.
         */
        private fun createIntermediateEntries(
            anchorDay: Int,
            isMonthEndReset: Boolean,
            currentDate: LocalDate,
            months: Int
        ): List<jp.ralralia.chart.ZalsaRa> = (1..months).map {
            val intermediate = currentDate.plusMonths(it.toLong())
            jp.ralralia.chart.ZalsaRa(
                startDate = intermediate,
                endDate = computeBucketEnd(intermediate, anchorDay, isMonthEndReset),
                value = 0.0
            )
        }

        /**
         * Copies the record's start date, end date and total unchanged.
         */
        private fun toEntry(
            record: CategorySpendingRecord
        ) = jp.ralralia.chart.ZalsaRa(
            startDate = record.startLocalDate,
            endDate = record.endLocalDate,
            value = record.totalValue
        )
    }
}
