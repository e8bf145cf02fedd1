// Stand-in for MPAndroidChart's ValueFormatter (the library is not served by a registry): turns a
// value into the text of an axis label or of a drawn value. The base form writes the number with
// grouping and up to two decimals.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("#,##0.##").format(value);
    }

    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
