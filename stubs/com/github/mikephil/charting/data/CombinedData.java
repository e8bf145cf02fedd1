// Stand-in for MPAndroidChart's CombinedData (the library is not served by a registry): the bar
// data and line data that one chart draws together, and the range of x and y over both.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class CombinedData {

    private BarData mBarData;
    private LineData mLineData;

    public void setData(BarData data) {
        mBarData = data;
    }

    public void setData(LineData data) {
        mLineData = data;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    /** {xMin, xMax, yMin, yMax} over every entry whose x lies in [fromX, toX]; 0s without entries. */
    public float[] getRange(float fromX, float toX) {
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        if (mBarData != null) {
            for (IBarDataSet set : mBarData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) include(r, set.getEntryForIndex(i), fromX, toX);
            }
        }
        if (mLineData != null) {
            for (LineDataSet set : mLineData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) include(r, set.getEntryForIndex(i), fromX, toX);
            }
        }
        return r[0] > r[1] ? new float[4] : r;
    }

    private static void include(float[] r, Entry e, float fromX, float toX) {
        if (e.getX() < fromX || e.getX() > toX) return;
        r[0] = Math.min(r[0], e.getX());
        r[1] = Math.max(r[1], e.getX());
        r[2] = Math.min(r[2], e.getY());
        r[3] = Math.max(r[3], e.getY());
    }

    public float getXMin() {
        return getRange(-Float.MAX_VALUE, Float.MAX_VALUE)[0];
    }

    public float getXMax() {
        return getRange(-Float.MAX_VALUE, Float.MAX_VALUE)[1];
    }
}
