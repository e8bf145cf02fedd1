// Stand-in for MPAndroidChart's CombinedChart (the library is not served by a registry): a chart of
// bars and lines over one x axis and a left and right y axis. Setting data computes the axes'
// ranges and labels and the content's offsets; the x range can be limited to a visible width and
// scrolled by code or by dragging, and a tap highlights the nearest bar and shows the marker there.
// Subclasses draw it: onDraw here only writes the no-data text, and drawing the parts (grid, data,
// highlights, axes, legend, markers) is left to the subclass's order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public class CombinedChart extends Chart implements BarDataProvider {

    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    // Chart's constructor calls init() before this class's field initializers would run, so init()
    // sets every field and none has an initializer.
    protected CombinedData mData;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected DataRenderer mRenderer;
    protected LegendRenderer mLegendRenderer;
    protected boolean mAutoScaleMinMaxEnabled;
    protected Paint mGridBackgroundPaint;
    private boolean mDrawGridBackground;
    private boolean mDragEnabled;
    private float mExtraBottomOffset;
    private DrawOrder[] mDrawOrder;
    private float mDownX;
    private float mLastTouchX;
    private boolean mDragging;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisLeft);
        mRightAxisTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisRight);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mDragEnabled = true;
        mDrawOrder = DrawOrder.values();
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
        mLegendRenderer = new LegendRenderer(mViewPortHandler, mLegend, this);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft).isInverted();
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    /** This stand-in holds bar and line data only: there is never bubble data. */
    public Object getBubbleData() {
        return null;
    }

    /** This stand-in holds bar and line data only: there is never candle data. */
    public Object getCandleData() {
        return null;
    }

    /** This stand-in holds bar and line data only: there is never scatter data. */
    public Object getScatterData() {
        return null;
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        renderer.initBuffers();
        mRenderer = renderer;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        mAxisRendererRight = renderer;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Extra space under the x axis labels, in dp. */
    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    /** This stand-in has no zoom gestures; the content is only scrolled. */
    public boolean isScaleXEnabled() {
        return false;
    }

    public boolean isScaleYEnabled() {
        return false;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return false;
    }

    /** Values are drawn where they fall, even just outside the content. */
    public boolean isClipValuesToContentEnabled() {
        return false;
    }

    /** Shows the data (or none, with null): renderers, axes and offsets are worked out again. */
    public void setData(CombinedData data) {
        mData = data;
        mIndicesToHighlight = null;
        if (mRenderer instanceof CombinedChartRenderer) ((CombinedChartRenderer) mRenderer).createRenderers();
        mRenderer.initBuffers();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            float[] range = mData.getRange(-Float.MAX_VALUE, Float.MAX_VALUE);
            float space = getBarData() == null ? 0f : getBarData().getBarWidth() / 2f;
            mXAxis.calculate(range[0] - space, range[1] + space);
            mAxisLeft.calculate(range[2], range[3]);
            mAxisRight.calculate(range[2], range[3]);
            mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
            mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
            mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
            calculateOffsets();
        }
        invalidate();
    }

    /** Places the content inside room for the axes' labels and the extra bottom offset. */
    protected void calculateOffsets() {
        float left = mAxisLeft.isEnabled() ? mAxisRendererLeft.getRequiredWidth() : 0f;
        float right = mAxisRight.isEnabled() ? mAxisRendererRight.getRequiredWidth() : 0f;
        float bottom = Utils.convertDpToPixel(mExtraBottomOffset)
                + (mXAxis.isEnabled() ? mXAxisRenderer.getRequiredHeight() : 0f);
        mViewPortHandler.restrainViewPort(left, 0f, right, bottom);
    }

    /** Sets the content's offsets from the view's edges, in pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    /** At most this much of the current x range is in view at once; the rest is scrolled to. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mViewPortHandler.setScaleX(mXAxis.mAxisRange / maxXRange);
    }

    /** Scrolls so that the x value sits at the left edge of the content, as far as the data reaches. */
    public void moveViewToX(float xValue) {
        MoveViewJob.getInstance(mViewPortHandler, xValue, 0f, mLeftAxisTransformer, this).run();
    }

    protected void drawGridBackground(Canvas c) {
        if (mDrawGridBackground) c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
    }

    /** Fits the y axes to the values in view. */
    protected void autoScale() {
        float from = mLeftAxisTransformer.getXValueForPixel(mViewPortHandler.contentLeft());
        float to = mLeftAxisTransformer.getXValueForPixel(mViewPortHandler.contentRight());
        float[] range = mData.getRange(from, to);
        mAxisLeft.calculate(range[2], range[3]);
        mAxisRight.calculate(range[2], range[3]);
        calculateOffsets();
    }

    /** Draws the marker at each highlighted bar that is in view. */
    protected void drawMarkers(Canvas c) {
        BarData data = getBarData();
        if (mMarker == null || data == null || !valuesToHighlight()) return;
        for (Highlight h : mIndicesToHighlight) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            BarEntry e = set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            MPPointD p = getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            if (!mViewPortHandler.isInBoundsX((float) p.x)) continue;
            mMarker.refreshContent(e, h);
            mMarker.draw(c, (float) p.x, (float) p.y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null && mNoDataText != null && !mNoDataText.isEmpty()) {
            MPPointF c = getCenter();
            canvas.drawText(mNoDataText, c.x, c.y, mInfoPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        notifyDataSetChanged();
    }

    /** Dragging scrolls the content when it is wider than the view; a tap highlights a bar. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastTouchX = mDownX;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mDragEnabled && mViewPortHandler.getScaleX() > 1f
                        && Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    mViewPortHandler.translateX(event.getX() - mLastTouchX);
                    invalidate();
                }
                mLastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    highlightAt(event.getX());
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Highlights the bar nearest to the tapped pixel column; tapping the highlighted bar clears it. */
    private void highlightAt(float px) {
        BarData data = getBarData();
        if (data == null) return;
        float x = mLeftAxisTransformer.getXValueForPixel(px);
        Highlight best = null;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            BarEntry e = set.getEntryForXValue(x, Float.NaN);
            if (e != null && set.isHighlightEnabled()
                    && (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x))) {
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        boolean same = best != null && valuesToHighlight() && mIndicesToHighlight[0].getX() == best.getX()
                && mIndicesToHighlight[0].getDataSetIndex() == best.getDataSetIndex();
        mIndicesToHighlight = best == null || same ? null : new Highlight[] {best};
        invalidate();
    }
}
