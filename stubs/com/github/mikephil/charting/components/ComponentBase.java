// Stand-in for MPAndroidChart (a chart renderer served by no registry here): what a chart's legend,
// description and axes share. It keeps what it is given; nothing is drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = Utils.e(10f);
    private float xOffset = Utils.e(5f);
    private final float yOffset = Utils.e(5f);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void g(boolean enabled) {
        setEnabled(enabled);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void h(int color) {
        setTextColor(color);
    }

    public float getTextSize() {
        return textSize;
    }

    /** In dp. */
    public void setTextSize(float size) {
        textSize = Utils.e(size);
    }

    public void i(float size) {
        setTextSize(size);
    }

    public float getXOffset() {
        return xOffset;
    }

    /** In dp. */
    public void setXOffset(float offset) {
        xOffset = Utils.e(offset);
    }

    public void j(float offset) {
        setXOffset(offset);
    }

    /** The x offset, in pixels. */
    public float d() {
        return getXOffset();
    }

    /** The y offset from the chart's top, in pixels. */
    public float getY() {
        return yOffset;
    }
}
