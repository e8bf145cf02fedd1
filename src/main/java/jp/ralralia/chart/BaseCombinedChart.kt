/*
 * Provides a base for MPAndroidChart combined charts. Subclasses supply a title, an optional
 * subtitle, a negative-area color and data through setData. refresh then passes all of it to the
 * chart, pads the x-axis around the data, limits the view to 12 visible x units and, after a
 * delay, scrolls toward the last bar. createBarDataSet turns a date-keyed map into bars at indices
 * 0, 1, 2 and so on. MonthAxisFormatter maps such an index back to a month name counted from the
 * oldest date. CombinedMarkerView draws a tinted popup that is kept inside the chart's bounds.
 */
package jp.ralralia.chart

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import jp.ralralia.ralralia.R

abstract class BaseCombinedChart(private val context: Context) {

    private var subtitle: String? = null
    /**
     * Must be assigned before refresh runs, because reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var chart: MTCombinedChart
    private var data: CombinedData? = null

    protected abstract fun getTitle(): String

    protected abstract fun getNegativeAreaColor(): Int

    protected open fun getSubtitle(): String? = subtitle

    /**
     * Only stores the data; nothing is shown until refresh is called.
     */
    protected fun setData(data: CombinedData?) {
        this.data = data
    }

    fun getContext() = context

    /**
     * When data is null, the axis range, visible range and delayed scroll steps are all skipped.
     */
    fun refresh() {
        chart.invalidate()
        // listOfNotNull drops a null subtitle, so the chart receives one or two legend strings.
        chart.yAxisLegends = listOfNotNull(getTitle(), getSubtitle())
        chart.negativeAreaColor = getNegativeAreaColor()
        chart.setData(data)

        data?.let {
            // Pads the axis by half an x unit on each side, e.g. xMin 0 and xMax 11 give an axis
            // from -0.5 to 11.5, so the outermost bars are not cut off.
            chart.xAxis.axisMaximum = it.xMax + .5f
            chart.xAxis.axisMinimum = it.xMin - .5f
            chart.setVisibleXRangeMaximum(12f)
            // The scroll runs 300 ms later and uses the data captured here, not whatever setData
            // stores in the meantime.
            chart.postDelayed({ scrollToLatest(it) }, 300)
        }
    }

    private fun scrollToLatest(combinedData: CombinedData) {
        chart.apply {
            // Moves to the x value equal to the entry count of the last bar data set; with 20
            // entries at indices 0 to 19 this is 20, past the newest bar.
            moveViewToX(combinedData.barData.dataSets.last().entryCount.toFloat())
        }
    }

    protected fun createBarDataSet(data: Map<Date, Number>, label: String): BarDataSet {
        // X values are positions in the map's iteration order rather than dates, so bars follow
        // date order only if the map is ordered by date; the date is passed to MTBarEntry as its
        // third argument.
        val entries = data.entries.mapIndexed { index, item ->
            MTBarEntry(index.toFloat(), item.value.toDouble().toFloat(), item.key)
        }

        return BarDataSet(entries, label)
    }

    protected class MonthAxisFormatter(
        private val oldestDate: LocalDate,
    ) : ValueFormatter() {

        private val monthFormatter = DateTimeFormatter.ofPattern(
            "MMM",
            Locale.getDefault()
        )

        /**
         * toLong truncates the index, so with oldestDate in January a value of 2.7 becomes 2 and
         * formats as the short name for March in the default locale.
         */
        override fun getFormattedValue(value: Float): String {
            return oldestDate.plusMonths(value.toLong()).format(monthFormatter)
        }
    }

    protected abstract class CombinedMarkerView(
        context: Context,
        private val chart: CombinedChart,
        private val tintColor: Int,
        private val baseCurrency: String,
    ) : MarkerView(context, R.layout.chart_layout_extra) {

        private val leftLabel: TextView = findViewById(R.id.leftLabel)
        private val leftValue: TextView = findViewById(R.id.leftValue)
        private val centerLabel: TextView = findViewById(R.id.centerLabel)
        private val centerValue: TextView = findViewById(R.id.centerValue)
        private val rightLabel: TextView = findViewById(R.id.rightLabel)
        private val rightValue: TextView = findViewById(R.id.rightValue)

        /**
         * Builds the popup background from a rounded rectangle filled in the marker background
         * color, with an 8-pixel stroke of the same color, and a tintColor layer drawn over it.
         */
        init {
            val viewLayout = findViewById<View>(R.id.chartLayout)
            val backgroundColor = GradientDrawable().apply {
                val color = ContextCompat.getColor(context, R.color.marker_background)
                setStroke(8, color)
                cornerRadius = 16f
                setColor(color)
            }
            val lineColor = PaintDrawable(tintColor).apply {
                setCornerRadius(16f)
            }

            viewLayout.background = LayerDrawable(arrayOf(backgroundColor, lineColor))
        }

        protected fun getCenterLabel() = centerLabel

        protected fun getCenterValue() = centerValue

        fun getChart() = chart

        protected fun getLeftLabel() = leftLabel

        protected fun getLeftValue() = leftValue

        protected fun getRightLabel() = rightLabel

        protected fun getRightValue() = rightValue

        fun getTintColor() = tintColor

        fun getBaseCurrency() = baseCurrency

        override fun getOffset(): MPPointF {
            // Centers the marker horizontally over the touched point and places it fully above
            // that point.
            return MPPointF((-(width / 2)).toFloat(), -height.toFloat())
        }

        /**
         * Starts from getOffset and shifts the marker to keep it inside the chart. For example, at
         * posX 10 with a width of 200, the default x offset of -100 would start off the chart, so
         * x becomes -10 and the marker starts at the left edge.
         */
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            val offset = MPPointF()

            offset.x = getOffset().x
            offset.y = getOffset().y

            val width = this.width.toFloat()
            val height = this.height.toFloat()

            if (posX + offset.x < 0) {
                offset.x = -posX
            } else if (posX + offset.x + width > chart.width) {
                offset.x = chart.width - posX - width
            }

            if (posY + offset.y < 0) {
                // With no room above the point, the marker top is set 8 dp below the chart's top
                // edge rather than relative to the touch.
                offset.y = -posY + Utils.convertDpToPixel(8f)
            } else if (posY + offset.y + height > chart.height) {
                offset.y = chart.height - posY - height
            }

            return offset
        }
    }

    /**
     * Pairs each series color with label resource ids for the marker's three slots; a null left or
     * right id means the series has no label for that slot.
     */
    protected enum class SeriesType(
        val color: Int,
        val leftString: Int?, // LabelId
        val centerString: Int, // LabelId
        val rightString: Int?, // LabelId
    ) {
        Balance(
            Color.rgb(243, 149, 84),
            ChartStyleIds.balanceLeftLabel,
            ChartStyleIds.balanceCenterLabel,
            ChartStyleIds.sharedRightLabel,
        ),
        Spending(
            Color.rgb(121, 198, 121),
            null,
            ChartStyleIds.spendingCenterLabel,
            null,
        ),
        CashInOut(
            Color.rgb(93, 192, 226),
            ChartStyleIds.cashInOutLeftLabel,
            ChartStyleIds.cashInOutCenterLabel,
            ChartStyleIds.sharedRightLabel,
        ),
    }

}
