// Stand-in for MPAndroidChart's YAxisRenderer (the library is not served by a registry): draws a y
// axis's line at its side of the content, a horizontal grid line across the content and a label
// outside it for each label value, and the line at zero.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike MPAndroidChart's y axis renderer, which puts labels inside or outside the content as the
 * axis asks, skips them when labels are turned off and can leave out the bottom label, this stub
 * always draws labels outside, ignores the labels' switch and can leave out only the top label.
 */
public class YAxisRenderer extends AxisRenderer {

    protected YAxis mYAxis;
    protected Paint mZeroLinePaint = new Paint();

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
        mZeroLinePaint.setStyle(Paint.Style.STROKE);
    }

    private boolean isRight() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT;
    }

    /** The width the labels take beside the content. */
    public float getRequiredWidth() {
        preparePaints();
        float widest = 0f;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            widest = Math.max(widest, mAxisLabelPaint.measureText(mYAxis.getFormattedLabel(i)));
        }
        return widest + mYAxis.getXOffset() * 2f;
    }

    private float[] labelPixels() {
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) positions[i * 2 + 1] = mYAxis.mEntries[i];
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        preparePaints();
        mAxisLabelPaint.setTextAlign(isRight() ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float x = isRight()
                ? mViewPortHandler.contentRight() + mYAxis.getXOffset()
                : mViewPortHandler.contentLeft() - mYAxis.getXOffset();
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float[] positions = labelPixels();
        int count = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;
        for (int i = 0; i < count; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, positions[i * 2 + 1] - (fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
        }
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            preparePaints();
            float[] positions = labelPixels();
            for (int i = 0; i < mYAxis.mEntryCount; i++) {
                float y = positions[i * 2 + 1];
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
        }
        if (mYAxis.isDrawZeroLineEnabled()) drawZeroLine(c);
    }

    protected void drawZeroLine(Canvas c) {
        mZeroLinePaint.setColor(mYAxis.getZeroLineColor());
        mZeroLinePaint.setStrokeWidth(Utils.convertDpToPixel(mYAxis.getZeroLineWidth()));
        float y = (float) mTrans.getPixelForValues(0f, 0f).y;
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mZeroLinePaint);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        preparePaints();
        float x = isRight() ? mViewPortHandler.contentRight() : mViewPortHandler.contentLeft();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
}
