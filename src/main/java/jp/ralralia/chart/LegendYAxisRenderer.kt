package jp.ralralia.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Custom YAxisRenderer that handles:
 * 1. Negative area background drawing (from the zero line to the bottom)
 * 2. Legend labels on the right side
 * 3. Zero line kept out of grid rendering so it can be drawn separately on top
 */
class LegendYAxisRenderer(
    viewPortHandler: ViewPortHandler,
    yAxis: YAxis,
    trans: Transformer
) : YAxisRenderer(viewPortHandler, yAxis, trans) {

    /**
     * Fill the area from the zero line to the bottom of the canvas
     */
    fun drawNegativeArea(canvas: Canvas?, color: Int) {
        // A null canvas draws nothing.
        if (canvas == null) return

        // A new Paint is built on every call; FILL_AND_STROKE also strokes the edge, so the fill
        // reaches the zero line itself.
        val paint = Paint().apply {
            this.color = color
            style = Paint.Style.FILL_AND_STROKE
        }
        // Get zero position in pixel coordinates
        val zeroPoint = mTrans.getPixelForValues(0f, 0f)
        // Zero is mapped with the right-axis transformer. The fraction is dropped by toInt(), so
        // the top edge can sit up to one pixel above the exact zero.
        val zeroY = zeroPoint.y
        // Draw area from zero to bottom of canvas
        val negativeRect = Rect(0, zeroY.toInt(), canvas.width, canvas.height)
        // The fill spans the full canvas width, not only the content rect, so it also lies under
        // the right-axis labels.
        canvas.drawRect(negativeRect, paint)
    }

    /**
     * Draw legend labels on the right side of chart
     */
    fun drawYAxisLegends(canvas: Canvas?, context: Context, yAxisLegends: List<String>) {
        if (canvas == null) return

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            textAlign = Paint.Align.LEFT
            textSize = 14f * context.resources.displayMetrics.density
        }

        val padding = 6f * context.resources.displayMetrics.density

        // This is the width of the widest legend in pixels; an empty list gives 0.
        val maxWidth = yAxisLegends.mapNotNull { legend ->
            val bounds = android.graphics.Rect()
            textPaint.getTextBounds(legend, 0, legend.length, bounds)
            bounds.width().toFloat()
        }.maxOrNull() ?: 0f

        // With LEFT alignment, the widest label ends 10 px from the right edge. For example, a
        // 1080 px canvas and a 60 px label give x = 1010.
        val x = canvas.width - (maxWidth + 10f)

        // Top legend
        val topBounds = android.graphics.Rect()
        // Requires at least one legend; index 0 on an empty list throws.
        val topLegend = yAxisLegends[0]
        textPaint.getTextBounds(topLegend, 0, topLegend.length, topBounds)
        // The baseline sits one text height below contentTop + padding, so the text's top is
        // padding below the content top.
        canvas.drawText(topLegend, x, mViewPortHandler.contentTop() + padding + topBounds.height(), textPaint)

        // Bottom legend
        if (yAxisLegends.size > 1) {
            // The baseline is padding above the canvas bottom; entries after the second are
            // ignored.
            canvas.drawText(yAxisLegends[1], x, canvas.height - padding, textPaint)
        }
    }

    /**
     * Draw the zero line only when it is enabled on the axis
     */
    public override fun drawZeroLine(canvas: Canvas?) {
        canvas ?: return

        // Public so the chart can call it after the grid pass, which suppresses the zero line.
        if (mYAxis.isDrawZeroLineEnabled) {
            super.drawZeroLine(canvas)
        }
    }

    /**
     * Override to temporarily disable zero line during grid rendering
     */
    override fun renderGridLines(canvas: Canvas?) {
        // Temporarily disable zero line drawing
        val originalDrawZeroLine = mYAxis.isDrawZeroLineEnabled
        // Turned off so the grid pass skips the zero line, then restored so that drawZeroLine,
        // called later in onDraw, still sees the axis setting.
        mYAxis.setDrawZeroLine(false)

        // Draw grid lines without zero line
        super.renderGridLines(canvas)

        // Restore original setting
        mYAxis.setDrawZeroLine(originalDrawZeroLine)
    }
}
