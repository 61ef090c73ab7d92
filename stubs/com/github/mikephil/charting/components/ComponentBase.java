// Stand-in for MPAndroidChart (a chart renderer served by no registry here): what a chart's legend,
// description and axes share. It keeps what it is given; nothing is drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = Utils.convertDpToPixel(10f);
    private float xOffset = Utils.convertDpToPixel(5f);
    private final float yOffset = Utils.convertDpToPixel(5f);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    /** In dp. */
    public void setTextSize(float size) {
        // MPAndroidChart clamps the size to 6 to 24 dp before converting; this stub converts any
        // size unchanged.
        textSize = Utils.convertDpToPixel(size);
    }

    public float getXOffset() {
        return xOffset;
    }

    /** In dp. */
    public void setXOffset(float offset) {
        xOffset = Utils.convertDpToPixel(offset);
    }

    /** The y offset from the chart's top, in pixels. */
    public float getY() {
        return yOffset;
    }
}
