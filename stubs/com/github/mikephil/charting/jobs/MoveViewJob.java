// Stand-in for MPAndroidChart's MoveViewJob (the library is not served by a registry): when run,
// scrolls the chart so that the given x value sits at the left edge of the content (as far as the
// data reaches), then redraws the view.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob implements Runnable {

    private final ViewPortHandler mViewPortHandler;
    private final float mXValue;
    private final float mYValue;
    private final Transformer mTransformer;
    private final View mView;

    private MoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        mViewPortHandler = viewPortHandler;
        mXValue = xValue;
        mYValue = yValue;
        mTransformer = trans;
        mView = v;
    }

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        return new MoveViewJob(viewPortHandler, xValue, yValue, trans, v);
    }

    @Override
    public void run() {
        float[] pts = {mXValue, mYValue};
        mTransformer.pointValuesToPixel(pts);
        mViewPortHandler.translateX(mViewPortHandler.contentLeft() - pts[0]);
        mView.invalidate();
    }
}
