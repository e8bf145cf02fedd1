// Stand-in for MPAndroidChart's LegendRenderer (the library is not served by a registry): when the
// legend is on, draws a colour box and the label of each data set in a row along the bottom left.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LegendRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected Legend mLegend;
    private final CombinedChart mChart;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend, CombinedChart chart) {
        mViewPortHandler = viewPortHandler;
        mLegend = legend;
        mChart = chart;
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) return;
        mPaint.setTextSize(mLegend.getTextSize());
        float x = mLegend.getXOffset();
        float y = mViewPortHandler.getChartHeight() - mLegend.getYOffset();
        if (mChart.getBarData() != null) {
            for (IBarDataSet set : mChart.getBarData().getDataSets()) x = drawItem(c, x, y, set.getColor(), set.getLabel());
        }
        if (mChart.getLineData() != null) {
            for (LineDataSet set : mChart.getLineData().getDataSets()) x = drawItem(c, x, y, set.getColor(), set.getLabel());
        }
    }

    /** Draws one box and label with its baseline at y, from x; returns where the next one starts. */
    private float drawItem(Canvas c, float x, float y, int color, String label) {
        float size = mLegend.getTextSize();
        mPaint.setColor(color);
        c.drawRect(x, y - size, x + size, y, mPaint);
        x += size * 1.5f;
        String text = label == null ? "" : label;
        mPaint.setColor(mLegend.getTextColor());
        c.drawText(text, x, y, mPaint);
        return x + mPaint.measureText(text) + size * 1.5f;
    }
}
