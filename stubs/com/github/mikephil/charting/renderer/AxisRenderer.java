// Stand-in for MPAndroidChart's AxisRenderer (the library is not served by a registry): works out
// the values at which an axis has labels (a round interval, about the axis's label count of them,
// no finer than its granularity) and holds the paints for its labels and lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected Transformer mTrans;
    protected AxisBase mAxis;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint();
    protected Paint mAxisLinePaint = new Paint();

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Fills the axis's label values for the range min to max. */
    public void computeAxis(float min, float max, boolean inverted) {
        float low = Math.min(min, max);
        float range = Math.abs(max - min);
        int count = 0;
        double interval = 0;
        double first = 0;
        if (range > 0f && !Float.isInfinite(range)) {
            interval = (double) range / mAxis.getLabelCount();
            if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) interval = mAxis.getGranularity();
            double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
            double step = interval / magnitude;
            interval = (step <= 1.001 ? 1 : step <= 2.001 ? 2 : step <= 5.001 ? 5 : 10) * magnitude;
            first = Math.ceil(low / interval - 1e-6) * interval;
            count = Math.max(0, (int) Math.floor((low + range - first) / interval + 1e-6) + 1);
        }
        mAxis.mEntryCount = count;
        mAxis.mEntries = new float[count];
        mAxis.mCenteredEntries = new float[count];
        for (int i = 0; i < count; i++) {
            float value = (float) (first + i * interval);
            mAxis.mEntries[i] = value == 0f ? 0f : value;
            mAxis.mCenteredEntries[i] = (float) (value + interval / 2);
        }
    }

    protected void preparePaints() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(mAxis.getGridLineWidth()));
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(mAxis.getAxisLineWidth()));
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    /** This stand-in has no limit lines, so there are none to draw. */
    public void renderLimitLines(Canvas c) {
    }
}
