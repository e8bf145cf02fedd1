/*
 * Splits a CombinedChart's drawing so that line series can be drawn in a separate pass.
 * createRenderers builds one sub-renderer per draw-order entry that has data, using
 * YearGroupedBarRenderer for bars. drawData then draws every renderer except the line ones, and
 * drawLineRenderers draws only the line ones. A caller that invokes drawLineRenderers after
 * drawData gets lines over bars. Both passes read the shared mRenderers list, so they see
 * renderers only after createRenderers has filled it.
 */
package jp.ralralia.chart

import android.graphics.Canvas
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.BubbleChartRenderer
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.renderer.ScatterChartRenderer
import logging.Logger2

/**
 * combinedChartの描画において、LineChartの折れ線を柱グラフより前面に表示したい
 * ときに使います。
 */
class MixedChartRenderer(chart: CombinedChart) :
    CombinedChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    /**
     * Draws only the LineChartRenderer entries, in draw order. drawData skips these, so line data
     * appears only when this method is called.
     */
    fun drawLineRenderers(c: Canvas) {
        mRenderers.filterIsInstance<LineChartRenderer>().forEach {
            it.drawData(c)
        }
    }
    /**
     * Rebuilds the list from scratch, so repeated calls do not duplicate renderers. If the chart
     * reference is gone or is not a CombinedChart, the list stays empty.
     */
    override fun createRenderers() {
        mRenderers.clear()
        val chart = mChart.get() as? CombinedChart ?: return
        val orders = chart.drawOrder
        // Renderer order follows chart.drawOrder. An order whose data is null adds nothing, so the
        // list can be shorter than the order array.
        for (order in orders) {
            when {
                // combined chart内の棒グラフの外形を自作のものに置き換える。
                order == CombinedChart.DrawOrder.BAR && chart.barData != null ->
                    mRenderers.add(YearGroupedBarRenderer(chart, mAnimator, mViewPortHandler))
                order == CombinedChart.DrawOrder.BUBBLE && chart.bubbleData != null ->
                    mRenderers.add(
                        BubbleChartRenderer(
                            chart,
                            mAnimator,
                            mViewPortHandler
                        )
                    )
                order == CombinedChart.DrawOrder.LINE && chart.lineData != null ->
                    mRenderers.add(LineChartRenderer(chart, mAnimator, mViewPortHandler))
                order == CombinedChart.DrawOrder.CANDLE && chart.candleData != null ->
                    mRenderers.add(
                        CandleStickChartRenderer(
                            chart,
                            mAnimator,
                            mViewPortHandler
                        )
                    )
                order == CombinedChart.DrawOrder.SCATTER && chart.scatterData != null ->
                    mRenderers.add(
                        ScatterChartRenderer(
                            chart,
                            mAnimator,
                            mViewPortHandler
                        )
                    )
            }
        }
    }

    /**
     * LineChartRenderer以外のレンダラーだけを描画する。LineChartは[drawLineRenderers]で別に描画する。
     */
    override fun drawData(canvas: Canvas) {
        mRenderers.filterNot { it is LineChartRenderer }.forEach {
            it.drawData(canvas)
        }
    }

    /**
     * Draws values renderer by renderer. An IndexOutOfBoundsException from one renderer is logged
     * and the loop moves on, so the remaining renderers still draw their values.
     */
    override fun drawValues(c: Canvas) {
        for (renderer in mRenderers) {
            try {
                renderer.drawValues(c)
            } catch (e: IndexOutOfBoundsException) {
                Logger2.log("Don't do drawing since it has no data.")
            }
        }
    }
}
