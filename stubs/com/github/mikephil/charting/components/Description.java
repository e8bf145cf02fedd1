// Stand-in for MPAndroidChart's Description (the library is not served by a registry). The code
// only switches it off; no text can be set, so a chart draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
