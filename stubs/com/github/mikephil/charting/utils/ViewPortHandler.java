// Stand-in for MPAndroidChart (a chart renderer served by no registry here): the chart's content area
// and its zoom.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float scaleX = 1f;

    public void setChartDimens(float width, float height) {
        // Content fills the whole chart here; MPAndroidChart keeps its offsets.
        contentRect.set(0f, 0f, width, height);
    }

    /** The content's left edge. */
    public float offsetLeft() {
        return contentRect.left;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float getScaleX() {
        return scaleX;
    }

    /** Zooms x by this factor; it never zooms out past the whole chart (scale 1). */
    public void zoom(float factorX) {
        scaleX = Math.max(1f, scaleX * factorX);
    }
}
