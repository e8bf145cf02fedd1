// Stand-in for MPAndroidChart's ChartAnimator (the library is not served by a registry). This
// stand-in does not animate: the phases by which renderers scale x and y stay at 1, so every
// value is drawn in full.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
