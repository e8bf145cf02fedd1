// Stand-in for MPAndroidChart's LineData (the library is not served by a registry): the line data
// sets of a chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public void setDrawValues(boolean enabled) {
        for (LineDataSet set : mDataSets) set.setDrawValues(enabled);
    }
}
