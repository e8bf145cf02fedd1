/*
 * Draws the x-axis without its axis line and places each label at the pixel position of its
 * centered entry when centering is on. The label text still comes from the matching uncentered
 * entry.
 */
package jp.ralralia.chart

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * x軸のラベルを描画し、軸線は描画しないレンダラー。
 * ラベルの文字列は常に中央寄せしていないエントリーの値から作る。
 */
class CenteredXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    leftAxisTransformer: Transformer
) :
    XAxisRenderer(viewPortHandler, xAxis, leftAxisTransformer) {

    override fun renderAxisLine(c: Canvas) {
        // 軸線は描画しない
    }

    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
        val labelRotationAngleDegrees = mXAxis.labelRotationAngle
        val centeringEnabled = mXAxis.isCenterAxisLabelsEnabled
        // Holds x,y pairs in the form the transformer expects. Only the even slots get values, so
        // the odd y slots stay 0 and are never read.
        val positions = FloatArray(mXAxis.mEntryCount * 2)
        var i = 0
        while (i < positions.size) {
            // only fill x values
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2]
            } else {
                positions[i] = mXAxis.mEntries[i / 2]
            }
            i += 2
        }
        // Converts the value pairs to pixels in place, so from here on positions[i] is a screen x.
        mTrans.pointValuesToPixel(positions)
        i = 0
        while (i < positions.size) {
            val x: Float = positions[i]
            // A label whose pixel x falls outside the content area horizontally is not drawn.
            if (mViewPortHandler.isInBoundsX(x)) {
                // Index i / 2 ties the pixel slot back to its entry. With entries 0, 1, 2 and
                // centered entries 0.5, 1.5, 2.5, the text for 0 is drawn at the pixel of 0.5.
                val label: String = mXAxis.valueFormatter.getFormattedValue(
                    mXAxis.mEntries[i / 2],
                    mXAxis
                )
                drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees)
            }
            i += 2
        }
    }
}
