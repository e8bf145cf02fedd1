// Stand-in for MPAndroidChart's YAxis (the library is not served by a registry): a vertical axis
// on the left or right of the content, with its labels outside it, and an optional line at zero.
// Its range always holds zero (bars grow from zero), with a tenth of the range as space beyond
// the data on the side that has data.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private final AxisDependency mAxisDependency;
    protected boolean mDrawZeroLine;
    protected int mZeroLineColor = Color.GRAY;
    protected float mZeroLineWidth = 1f;
    protected boolean mDrawTopYLabelEntry = true;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = Math.min(dataMin, 0f);
        float max = Math.max(dataMax, 0f);
        float space = (max - min == 0f ? 1f : max - min) * 0.1f;
        super.calculate(min < 0f ? min - space : min, max > 0f || min == 0f ? max + space : max);
    }

    /** Nothing in the code turns an axis upside down: larger values are always higher. */
    public boolean isInverted() {
        return false;
    }

    /** The labels are always outside the content, the only position there is. */
    public void setPosition(YAxisLabelPosition position) {
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public float getZeroLineWidth() {
        return mZeroLineWidth;
    }

    public void setZeroLineWidth(float width) {
        mZeroLineWidth = width;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }
}
