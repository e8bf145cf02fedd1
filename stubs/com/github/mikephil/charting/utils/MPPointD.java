// Stand-in for MPAndroidChart's MPPointD (the library is not served by a registry): a point with
// double coordinates, as the transformer returns it.
package com.github.mikephil.charting.utils;

public class MPPointD {

    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
