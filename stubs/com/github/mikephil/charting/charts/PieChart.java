// Stand-in for MPAndroidChart (a chart renderer served by no registry here): a pie chart. It keeps what
// it is given and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;

/**
 * MPAndroidChart's PieChart extends PieRadarChartBase and starts with a 50 percent hole and 55
 * percent transparent circle; here both radii start at 0.
 */
public class PieChart extends Chart<PieData> {
    private int entryLabelColor;
    private boolean drawHoleEnabled = true;
    private boolean drawEntryLabels = true;
    private int holeColor;
    private float holeRadius;
    private boolean drawSlicesUnderHole;
    private float transparentCircleRadius;
    private int transparentCircleColor;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }
}
