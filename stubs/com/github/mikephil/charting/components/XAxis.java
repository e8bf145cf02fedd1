// Stand-in for MPAndroidChart's XAxis (the library is not served by a registry): the horizontal
// axis, its labels drawn below the content.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    protected float mLabelRotationAngle;
    protected boolean mAvoidFirstLastClipping;
    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    /** Moves the first and last labels inside the chart where they would be cut at its edges. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
