// Stand-in for MPAndroidChart's Chart (the library is not served by a registry): the chart View's
// general parts: view port, animator, paints, description, legend, marker and highlights. The
// constructor calls init(), which subclasses extend to build their parts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart extends View {

    /** The paint of the text drawn when the chart has no data. */
    public static final int PAINT_INFO = 7;

    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected Paint mInfoPaint;
    protected Description mDescription;
    protected Legend mLegend;
    protected String mNoDataText;
    protected IMarker mMarker;
    /** The highlighted values, or null when nothing is highlighted. */
    protected Highlight[] mIndicesToHighlight;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.DKGRAY);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescription = new Description();
        mLegend = new Legend();
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setPaint(Paint paint, int which) {
        if (which == PAINT_INFO) mInfoPaint = paint;
    }

    /** The text drawn in the middle of the chart while it has no data. */
    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public MPPointF getCenter() {
        return new MPPointF(getWidth() / 2f, getHeight() / 2f);
    }

    /** This stand-in does not animate: the values are drawn in full at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** This stand-in writes no log, so there is nothing to turn on or off. */
    public void setLogEnabled(boolean enabled) {
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** The description carries no text in this stand-in (nothing sets one), so nothing is drawn. */
    protected void drawDescription(android.graphics.Canvas c) {
    }
}
