// Stand-in for MPAndroidChart's BarBuffer (the library is not served by a registry): the left,
// top, right and bottom values of each bar of a data set, four floats a bar, which a transformer
// then turns into pixels in place. A bar runs from zero to its value.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {

    public final float[] buffer;
    private int mIndex;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private boolean mInverted;
    private float mBarWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        mPhaseX = phaseX;
        mPhaseY = phaseY;
    }

    /** The index of the set in its chart data; bars of several sets are not grouped. */
    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /** How many floats the last feed filled. */
    public int size() {
        return mIndex;
    }

    public void feed(IBarDataSet data) {
        mIndex = 0;
        int count = Math.min((int) Math.ceil(data.getEntryCount() * mPhaseX), buffer.length / 4);
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY() * mPhaseY;
            float top = y >= 0f ? y : 0f;
            float bottom = y <= 0f ? y : 0f;
            buffer[mIndex++] = e.getX() - mBarWidth / 2f;
            buffer[mIndex++] = mInverted ? bottom : top;
            buffer[mIndex++] = e.getX() + mBarWidth / 2f;
            buffer[mIndex++] = mInverted ? top : bottom;
        }
    }
}
