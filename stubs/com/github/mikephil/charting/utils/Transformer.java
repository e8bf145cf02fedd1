// Stand-in for MPAndroidChart's Transformer (the library is not served by a registry): maps chart
// values to pixels inside the content rectangle, from the current range of the x axis and of one
// y axis, and the view port's horizontal scale and scroll.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private final XAxis mXAxis;
    private final YAxis mYAxis;

    public Transformer(ViewPortHandler viewPortHandler, XAxis xAxis, YAxis yAxis) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mYAxis = yAxis;
    }

    private float xPixel(float x) {
        ViewPortHandler v = mViewPortHandler;
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return v.contentLeft() + v.getTransX() + (x - mXAxis.mAxisMinimum) / range * v.contentWidth() * v.getScaleX();
    }

    private float yPixel(float y) {
        ViewPortHandler v = mViewPortHandler;
        float range = mYAxis.mAxisRange == 0f ? 1f : mYAxis.mAxisRange;
        float fromMin = (y - mYAxis.mAxisMinimum) / range * v.contentHeight();
        return mYAxis.isInverted() ? v.contentTop() + fromMin : v.contentBottom() - fromMin;
    }

    /** Converts x, y pairs of values into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xPixel(pts[i]);
            pts[i + 1] = yPixel(pts[i + 1]);
        }
    }

    /** Converts a rectangle of values into pixels, its y values first scaled by phaseY. */
    public void rectToPixelPhase(RectF r, float phaseY) {
        r.set(xPixel(r.left), yPixel(r.top * phaseY), xPixel(r.right), yPixel(r.bottom * phaseY));
        r.sort();
    }

    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(xPixel(x), yPixel(y));
    }

    /** The x value shown at the given pixel column. */
    public float getXValueForPixel(float px) {
        ViewPortHandler v = mViewPortHandler;
        float width = v.contentWidth() * v.getScaleX();
        return mXAxis.mAxisMinimum + (px - v.contentLeft() - v.getTransX()) / (width == 0f ? 1f : width) * mXAxis.mAxisRange;
    }
}
