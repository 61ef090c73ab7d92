// Stand-in for MPAndroidChart (a chart renderer served by no registry here): what every chart keeps.
// It draws nothing.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.IHighlighter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike MPAndroidChart's Chart, which extends ViewGroup and draws in onDraw, this stub extends
 * View and draws nothing; setData here only stores the data and invalidates, with no recalculation
 * of value ranges.
 */
public abstract class Chart<T> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private MarkerView marker;
    private boolean highlightPerTapEnabled = true;
    protected IHighlighter highlighter;
    private int animationDurationX;
    private TimeInterpolator easingX;

    protected Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewPortHandler.setChartDimens(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** With null, no touch point highlights anything. */
    public void setHighlighter(IHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    /** Animates the x axis in; the stand-in only keeps the duration and easing it would use. */
    public void animateX(int durationMillis, TimeInterpolator easing) {
        animationDurationX = durationMillis;
        easingX = easing;
    }

    public int getAnimationDurationX() {
        return animationDurationX;
    }
}
