/*
 * Draws bar data sets as rounded bars and marks year boundaries across the chart. drawDataSet
 * fills the inherited bar buffer with four pixel coordinates per entry and walks the visible bars
 * from left to right. When an entry is an MTBarEntry whose year differs from the previous one, it
 * draws a vertical divider and the year as text near the top. Each bar's path comes from
 * createBarPath, with corners rounded on top for data sets without negative values and on the
 * bottom otherwise. drawHighlighted paints a wide translucent band over each highlighted entry
 * before the base highlight drawing.
 */
package jp.ralralia.chart

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import java.util.Calendar

class YearGroupedBarRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * 角が丸い長方形のパスを作成する。
     * [topLeft]が trueの場合左上、[topRight]が trueの場合右上の角をそれぞれ丸くする。
     */
    private fun createBarPath(
        rect: RectF,
        rawRadiusX: Float,
        rawRadiusY: Float,
        topLeft: Boolean,
        topRight: Boolean,
        bottomLeft: Boolean,
        bottomRight: Boolean
    ): Path {
        // Radii are clamped to at least 0 here and below to at most half the width and height, so
        // opposite corners never overlap. For a 10 by 40 px bar with radius 14, this gives rx 5
        // and ry 14.
        val radiusX = if (rawRadiusX < 0) 0f else rawRadiusX
        val radiusY = if (rawRadiusY < 0) 0f else rawRadiusY

        val width = rect.right - rect.left
        val height = rect.bottom - rect.top

        val rx = if (radiusX > width / 2) width / 2 else radiusX
        val ry = if (radiusY > height / 2) height / 2 else radiusY

        // With the clamped radii, these are the lengths of the straight edges between the corner
        // arcs.
        val xInside = width - 2 * rx
        val yInside = height - 2 * ry
        val pathForBar = Path()
        // Starts on the right edge just below the top-right corner and runs counterclockwise on
        // screen using relative moves. A rounded corner is one quadratic curve, while a square
        // corner is two lines meeting at the rectangle's own corner, so both kinds end at the same
        // point.
        pathForBar.moveTo(rect.right, rect.top + ry)
        if (topRight) {
            pathForBar.rQuadTo(0f, -ry, -rx, -ry)
        } else {
            pathForBar.rLineTo(0f, -ry)
            pathForBar.rLineTo(-rx, 0f)
        }
        pathForBar.rLineTo(-xInside, 0f)
        if (topLeft) {
            pathForBar.rQuadTo(-rx, 0f, -rx, ry)
        } else {
            pathForBar.rLineTo(-rx, 0f)
            pathForBar.rLineTo(0f, ry)
        }
        pathForBar.rLineTo(0f, yInside)
        if (bottomLeft) {
            pathForBar.rQuadTo(0f, ry, rx, ry)
        } else {
            pathForBar.rLineTo(0f, ry)
            pathForBar.rLineTo(rx, 0f)
        }
        pathForBar.rLineTo(xInside, 0f)
        if (bottomRight) {
            pathForBar.rQuadTo(rx, 0f, rx, -ry)
        } else {
            pathForBar.rLineTo(rx, 0f)
            pathForBar.rLineTo(0f, -ry)
        }
        pathForBar.rLineTo(0f, -yInside)
        pathForBar.close()
        return pathForBar
    }

    override fun drawDataSet(canvas: Canvas?, dataSet: IBarDataSet?, index: Int) {
        // A null canvas or data set draws nothing.
        if (canvas == null || dataSet == null) return

        val trans = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)

        val drawBorder = dataSet.barBorderWidth > 0f

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // Reuses the inherited buffer for this data set index. feed stores left, top, right and
        // bottom per entry in value units, and pointValuesToPixel below converts them to pixels in
        // place.
        val buffer = mBarBuffers[index].apply {
            setPhases(phaseX, phaseY)
            setDataSet(index)
            setInverted(mChart.isInverted(dataSet.axisDependency))
            setBarWidth(mChart.barData.barWidth)
            feed(dataSet)
        }

        // The sign is decided once for the whole data set from its minimum. A set with any
        // negative y gets bottom rounding and reduced alpha on every bar, not only on the negative
        // ones.
        val isPositive = dataSet.yMin >= 0
        trans.pointValuesToPixel(buffer.buffer)

        // With a single color, the paint is set once here. Otherwise it is set per bar below from
        // the entry index.
        val isSingleColor = dataSet.colors.size == 1

        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }

        val currentValueCalendar = Calendar.getInstance()
        val lineTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(0x40, 0xEA, 0xED, 0xEE)
            strokeWidth = Utils.convertDpToPixel(1.5f)
        }
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16f,
                Resources.getSystem().displayMetrics
            )
        }
        // A value of 0 means no year has been seen yet. The first dated bar therefore draws its
        // year at the left padding without a divider.
        var previousYear = 0
        var offset = 0
        // Each bar takes four floats, so offset advances by 4 and offset / 4 is the entry index.
        while (offset < buffer.size()) {
            // Bars whose right edge lies left of the content area are skipped. The first bar whose
            // left edge lies past the right edge ends the loop.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[offset + 2])) {
                offset += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[offset])) break

            // Entries that are not MTBarEntry skip the year logic but are still drawn.
            val dataEntry = dataSet.getEntryForIndex(offset / 4)
            (dataEntry as? MTBarEntry)?.let { entry ->
                currentValueCalendar.time = entry.date
                val currentYear = currentValueCalendar.get(Calendar.YEAR)
                if (previousYear != currentYear) {
                    if (previousYear > 0) {
                        // previousYear above 0 means an earlier bar was handled, so offset - 2 is
                        // that bar's right edge and the divider sits midway in the gap. With a
                        // previous right edge of 100 and a current left edge of 120, the divider
                        // is at x 110 and the label at 115.
                        val x = (buffer.buffer[offset - 2] + buffer.buffer[offset]) / 2f
                        canvas.drawLine(x, 0f, x, canvas.height.toFloat(), lineTextPaint)

                        // 年ラベルは区切り線と棒の左端の中間に描く
                        val yearLabelX = (x + buffer.buffer[offset]) / 2f
                        // A label position under 8 dp from the left is moved to the 8 dp padding.
                        // The baseline is 1.5 times the font's top extent below the canvas top.
                        val leftPadding = Utils.convertDpToPixel(8f)
                        canvas.drawText(
                            currentYear.toString(),
                            if (Utils.convertPixelsToDp(yearLabelX) < 8f) leftPadding else yearLabelX,
                            textPaint.fontMetrics.top * -1.5f,
                            textPaint
                        )
                    } else {
                        val leftPadding = Utils.convertDpToPixel(8f)
                        canvas.drawText(
                            currentYear.toString(),
                            leftPadding,
                            textPaint.fontMetrics.top * -1.5f,
                            textPaint
                        )
                    }
                    // The year is recorded only when it changes, so each run of same-year bars
                    // gets one divider and one label.
                    previousYear = currentYear
                }
            }

            if (!isSingleColor) {
                // Set the color for the currently drawn value. If the index
                // is out of bounds, reuse colors.
                mRenderPaint.color = dataSet.getColor(offset / 4)
            }

            val left = buffer.buffer[offset]
            val top = buffer.buffer[offset + 1]
            val right = buffer.buffer[offset + 2]
            val bottom = buffer.buffer[offset + 3]

            val rect = RectF(left, top, right, bottom)
            mRenderPaint.alpha = when (isPositive) {
                true -> 0xFF // 棒上部は非透過
                false -> 0xA0 // 棒下部は一様に透過させる
            }
            // The radius is 14 px in both directions before clamping. Sets without negative values
            // round the top corners, and all others round the bottom ones.
            val path = createBarPath(
                rect,
                14f,
                14f,
                isPositive,
                isPositive,
                !isPositive,
                !isPositive
            )
            canvas.drawPath(path, mRenderPaint)

            // The border is stroked over the same path, so it follows the rounded corners.
            if (drawBorder) {
                canvas.drawPath(path, mBarBorderPaint)
            }
            offset += 4
        }
    }

    /**
     * Iterates the highlights and draws one full-height band per entry whose x is in bounds.
     */
    override fun drawHighlighted(c: Canvas?, indices: Array<out Highlight>?) {
        if (indices != null) {
            for (highlight in indices) {
                val set = mChart.barData.getDataSetByIndex(highlight.dataSetIndex)
                val e = set.getEntryForXValue(highlight.x, highlight.y) as BarEntry
                if (!isInBoundsX(e, set)) {
                    continue
                }
                val barWidth = mChart.barData.barWidth
                // The band spans two bar widths on each side of the entry's x. With a bar width of
                // 0.3, it covers x - 0.6 to x + 0.6 in value units.
                val offsetFromCenter = barWidth * 2
                mBarRect.apply {
                    left = e.x - offsetFromCenter
                    right = e.x + offsetFromCenter
                }

                val trans = mChart.getTransformer(set.axisDependency)

                // Only the converted left and right edges are kept, because top and bottom are
                // reset just below to cover the full chart height.
                trans.rectToPixelPhase(mBarRect, mAnimator.phaseY)

                mBarRect.apply {
                    top = 0f
                    bottom = mViewPortHandler.getChartHeight()
                }

                c?.drawRect(
                    mBarRect,
                    mHighlightPaint.apply {
                        // The shared highlight paint's color is overwritten before each band is
                        // drawn.
                        color = Color.argb(0x40, 0xEA, 0xED, 0xEE)
                    }
                )
            }
        }
        // The base class highlight drawing runs after all the bands, so it paints on top of them.
        super.drawHighlighted(c, indices)
    }
}
