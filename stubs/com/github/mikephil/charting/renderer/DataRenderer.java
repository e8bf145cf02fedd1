// Stand-in for MPAndroidChart's DataRenderer (the library is not served by a registry): the base
// of the renderers that draw a chart's data, its values and its highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {

    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint;
    protected Paint mHighlightPaint;
    protected Paint mValuePaint;
    private final ValueFormatter mValueFormatter = new ValueFormatter();

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    /** Prepares what drawing the current data needs; called whenever the data is set. */
    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    /** Draws what comes after the data and its values; these renderers draw everything before. */
    public void drawExtras(Canvas c) {
    }

    /** Writes a value centred on x, above y when it is positive and below it otherwise. */
    protected void drawValue(Canvas c, float value, float x, float y, int color) {
        mValuePaint.setColor(color);
        Paint.FontMetrics fm = mValuePaint.getFontMetrics();
        float gap = Utils.convertDpToPixel(4f);
        float baseline = value >= 0f ? y - gap - fm.descent : y + gap - fm.ascent;
        c.drawText(mValueFormatter.getFormattedValue(value), x, baseline, mValuePaint);
    }
}
