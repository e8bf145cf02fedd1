package jp.ralralia.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

class MTCombinedChart(
    context: Context, attrs: AttributeSet?
) : CombinedChart(context, attrs) {
    /**
     * Mirrors the last setNoDataText value, because onDraw draws the no-data text itself.
     */
    private var noDataText: String? = null

    /**
     * Whenever data is set, this must hold at least one entry, since drawYAxisLegends reads index
     * 0 on every draw.
     */
    var yAxisLegends: List<String> = emptyList()

    // Fill color of the area below zero
    var negativeAreaColor: Int = 0

    /**
     * Guards the single forced calculateOffsets call on the first draw with data.
     */
    private var offsetsCalculated = false

    private fun configureChart() {
        description.isEnabled = false
        legend.isEnabled = false
        axisLeft.isEnabled = false

        // Centered no-data text with white color
        setNoDataText(context.getString(ChartStyleIds.chartStyle4))
        val noDataPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        noDataPaint.color = 0xFFFFFFFF.toInt() // White text for no data
        noDataPaint.textAlign = Paint.Align.CENTER
        noDataPaint.textSize = 18f * context.resources.displayMetrics.density
        // Replaces the info paint that onDraw uses for the no-data text.
        setPaint(noDataPaint, Chart.PAINT_INFO)

        isDragEnabled = true

        // The chart's view state is not saved or restored across configuration changes.
        isSaveEnabled = false

        setDrawGridBackground(false)

        extraBottomOffset = 8f

        animateY(1000)

        val rightAxis = axisRight
        // Hide axis line
        rightAxis.setDrawAxisLine(false)
        // Enable zero line drawing
        rightAxis.setDrawZeroLine(true)
        // The zero line is drawn by LegendYAxisRenderer after the grid and negative area, not
        // during the grid pass.
        rightAxis.zeroLineColor = 0xFF000000.toInt() // Black zero line
        rightAxis.zeroLineWidth = 1f
        rightAxis.textColor = Color.WHITE
        rightAxis.setDrawGridLines(true) // Enable grid lines for horizontal lines
        // An alpha of 26 of 255 is about 10% opacity.
        rightAxis.gridColor = Color.argb(26, 0, 0, 0) // Black grid lines at 10% opacity
        rightAxis.gridLineWidth = 1f
        // Position Y-axis labels outside the chart
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        // Don't draw the top Y-label entry
        rightAxis.setDrawTopYLabelEntry(false)

        val xAxis = xAxis
        xAxis.labelRotationAngle = 0f
        xAxis.textColor = Color.WHITE
        xAxis.setDrawGridLines(false) // No vertical grid lines
        xAxis.position = XAxis.XAxisPosition.BOTTOM // Position labels at bottom

        // Labels only at integer x values
        xAxis.granularity = 1f

        // Prevent first/last labels from being clipped
        xAxis.setAvoidFirstLastClipping(true)
    }

    override fun calculateOffsets() {
        super.calculateOffsets()

        // Drop the left and top offsets, keep the computed right and bottom ones
        val cr = viewPortHandler

        // Runs after super, so the right and bottom offsets still reflect the label sizes; with
        // the left axis disabled and left and top at 0, content starts at the view's top-left
        // corner.
        setViewPortOffsets(
            0f, // leftOffset - no left padding
            0f, // topOffset - no top padding
            cr.offsetRight(),
            cr.offsetBottom()
        )
    }

    override fun init() {
        super.init()

        // Keep library logs disabled
        setLogEnabled(false)

        // onDraw casts back to MixedChartRenderer to call drawLineRenderers, so this type must be
        // kept.
        val renderer = MixedChartRenderer(this)
        setRenderer(renderer)

        // Y-axis renderer that draws the negative area, legends and zero line
        setRendererRightYAxis(LegendYAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer))

        // X positions use the left-axis transformer, while the right axis keeps its own.
        mXAxisRenderer = CenteredXAxisRenderer(
            mViewPortHandler,
            mXAxis,
            mLeftAxisTransformer
        )

        // Runs after the renderers are installed, so the right-axis settings apply to the axis
        // LegendYAxisRenderer holds.
        configureChart()
    }

    override fun onDraw(canvas: Canvas) {
        // Without data, the stored text, or the resource string when none was set, is drawn
        // centered with the paint from configureChart.
        if (mData == null) {
            val c = getCenter()
            val text = noDataText ?: context.getString(ChartStyleIds.chartStyle4)
            canvas.drawText(text, c.x, c.y, mInfoPaint)
            return
        }

        // Calculate offsets on first draw
        if (!offsetsCalculated) {
            calculateOffsets()
            offsetsCalculated = true
        }

        // Draw negative area background BEFORE grid (so it's behind everything)
        (mAxisRendererRight as? LegendYAxisRenderer)?.drawNegativeArea(canvas, negativeAreaColor)

        // The grid background is turned off in configureChart, so the negative area drawn above is
        // not covered.
        drawGridBackground(canvas)

        if (mAutoScaleMinMaxEnabled) {
            autoScale()
        }

        // Compute axis min/max for renderers
        if (mAxisLeft.isEnabled)
            // The left axis is disabled in configureChart, so this is skipped.
            mAxisRendererLeft.computeAxis(
                mAxisLeft.mAxisMinimum,
                mAxisLeft.mAxisMaximum,
                mAxisLeft.isInverted
            )
        if (mAxisRight.isEnabled) {
            mAxisRendererRight.computeAxis(
                mAxisRight.mAxisMinimum,
                mAxisRight.mAxisMaximum,
                mAxisRight.isInverted
            )
        }
        if (mXAxis.isEnabled)
            mXAxisRenderer.computeAxis(
                mXAxis.mAxisMinimum,
                mXAxis.mAxisMaximum,
                false
            )

        // Draw axis lines first
        mXAxisRenderer.renderAxisLine(canvas)
        mAxisRendererLeft.renderAxisLine(canvas)
        mAxisRendererRight.renderAxisLine(canvas)

        // Draw grid lines
        mXAxisRenderer.renderGridLines(canvas)
        mAxisRendererLeft.renderGridLines(canvas)
        // The right-axis grid pass leaves out the zero line; see
        // LegendYAxisRenderer.renderGridLines.
        mAxisRendererRight.renderGridLines(canvas)

        // Draw limit lines behind data
        if (mXAxis.isEnabled && mXAxis.isDrawLimitLinesBehindDataEnabled)
            mXAxisRenderer.renderLimitLines(canvas)
        if (mAxisLeft.isEnabled && mAxisLeft.isDrawLimitLinesBehindDataEnabled)
            mAxisRendererLeft.renderLimitLines(canvas)
        if (mAxisRight.isEnabled && mAxisRight.isDrawLimitLinesBehindDataEnabled)
            mAxisRendererRight.renderLimitLines(canvas)

        // Draw data, clipped to the content rect
        val clipRestoreCount = canvas.save()
        // Clipping keeps bars and highlights out of the axis label area.
        canvas.clipRect(mViewPortHandler.contentRect)

        mRenderer.drawData(canvas)

        // Draw highlight indicators
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight)
        }

        // Restore clip to allow axis rendering outside chart bounds
        canvas.restoreToCount(clipRestoreCount)

        // Draw limit lines in front of data
        if (mXAxis.isEnabled && !mXAxis.isDrawLimitLinesBehindDataEnabled)
            mXAxisRenderer.renderLimitLines(canvas)
        if (mAxisLeft.isEnabled && !mAxisLeft.isDrawLimitLinesBehindDataEnabled)
            mAxisRendererLeft.renderLimitLines(canvas)
        if (mAxisRight.isEnabled && !mAxisRight.isDrawLimitLinesBehindDataEnabled)
            mAxisRendererRight.renderLimitLines(canvas)

        // Draw axis labels
        mXAxisRenderer.renderAxisLabels(canvas)
        mAxisRendererLeft.renderAxisLabels(canvas)
        // After the labels come the legends, the zero line and the line series, each over the one
        // before, so the lines end up above the zero line.
        mAxisRendererRight.renderAxisLabels(canvas)

        // Draw custom Y-axis legends
        (mAxisRendererRight as? LegendYAxisRenderer)?.drawYAxisLegends(canvas, context, yAxisLegends)

        // Draw zero line above the negative area and grid
        (mAxisRendererRight as? LegendYAxisRenderer)?.drawZeroLine(canvas)

        // Draw line renderers
        (renderer as? MixedChartRenderer)?.drawLineRenderers(canvas)

        // Draw extras
        mRenderer.drawExtras(canvas)

        // Draw values on entries if enabled
        if (isClipValuesToContentEnabled) {
            val clipRestoreCount2 = canvas.save()
            canvas.clipRect(mViewPortHandler.contentRect)
            mRenderer.drawValues(canvas)
            canvas.restoreToCount(clipRestoreCount2)
        } else {
            mRenderer.drawValues(canvas)
        }

        // Draw legend and description
        mLegendRenderer.renderLegend(canvas)
        drawDescription(canvas)

        // Draw markers last
        drawMarkers(canvas)
    }

    override fun setNoDataText(text: String?) {
        super.setNoDataText(text)
        // Stored after super so onDraw can draw the same text.
        this.noDataText = text
    }

    /**
     * Scaling and double-tap zoom are always off, whatever the setters say; dragging stays
     * enabled.
     */
    override fun isScaleXEnabled(): Boolean {
        return false
    }

    override fun isScaleYEnabled(): Boolean {
        return false
    }

    override fun isDoubleTapToZoomEnabled(): Boolean {
        return false
    }
}
