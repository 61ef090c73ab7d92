// Stand-in for MPAndroidChart (a chart renderer served by no registry here): a chart's x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Starts null; MPAndroidChart's x axis starts at TOP.
     */
    private XAxisPosition position;
    private float l;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** A spacing that the project sets on the x axis; kept, as nothing is drawn. */
    public void L(float value) {
        l = value;
    }
}
