// Stand-in for MPAndroidChart's Legend (the library is not served by a registry): on or off; when
// on, LegendRenderer draws a colour box and the label of each data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
