// Stand-in for MPAndroidChart (a chart renderer served by no registry here): holds the kind of
// gesture a chart last performed.
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {
    private ChartTouchListener() {
    }

    /**
     * Fewer values than MPAndroidChart's ChartGesture.
     */
    public enum ChartGesture {
        NONE, DOUBLE_TAP, LONG_PRESS
    }
}
