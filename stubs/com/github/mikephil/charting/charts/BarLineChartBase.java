// Stand-in for MPAndroidChart (a chart renderer served by no registry here): the base of charts
// with x and y axes. It keeps its axes and zoom, maps a touch to the nearest entry, highlights it
// in the marker, and calls its gesture listener as touches arrive. It draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public abstract class BarLineChartBase<T extends LineData> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerDragEnabled = true;
    private float visibleXRangeMaximum;
    private float visibleYRangeMaximum;
    private OnChartGestureListener onChartGestureListener;
    private ChartTouchListener.ChartGesture lastGesture = ChartTouchListener.ChartGesture.NONE;
    private Highlight[] highlighted;
    private final GestureDetector gestureDetector;

    protected BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlighter = this::nearestHighlight;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
                if (onChartGestureListener != null) {
                    onChartGestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
                if (onChartGestureListener != null) {
                    onChartGestureListener.onChartLongPressed(e);
                }
            }
        });
    }

    /** Down starts a gesture and up or cancel ends it; double taps and long presses come in between. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartTouchListener.ChartGesture.NONE;
            if (onChartGestureListener != null) {
                onChartGestureListener.onChartGestureStart(event, lastGesture);
            }
        }
        // Only double taps and long presses are detected here. The library's touch listener also
        // drags, zooms and highlights on tap or drag, but in this stub those flags are only
        // stored.
        gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && onChartGestureListener != null) {
            onChartGestureListener.onChartGestureEnd(event, lastGesture);
        }
        return true;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return onChartGestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        onChartGestureListener = listener;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    /** The largest y range shown at once on that axis. */
    public void setVisibleYRangeMaximum(float maxYRange, YAxis.AxisDependency axis) {
        // The axis is ignored and the value is only stored. The library instead sets the
        // viewport's y scale limit from it.
        visibleYRangeMaximum = maxYRange;
    }

    /** Zooms x by this factor about the centre; y is not zoomed, as nothing is drawn. */
    public void zoomToCenter(float scaleX, float scaleY) {
        getViewPortHandler().zoom(scaleX);
        invalidate();
    }

    /** Zooms by these factors; with nothing drawn, the zoom applies at once. */
    public void zoomAndCenterAnimated(float scaleX, float scaleY, float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // The centre values and the duration are ignored here. The library animates the zoom
        // around xValue and yValue.
        zoomToCenter(scaleX, scaleY);
    }

    /** The highlight for a touch point, or null when there is nothing to highlight. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        return highlighter == null || getData() == null ? null : highlighter.getHighlight(x, y);
    }

    /** Highlights one value, or clears the highlight with null. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        // callListener is ignored, so no selection listener is called, unlike in the library.
        highlightValues(highlight == null ? null : new Highlight[] {highlight});
    }

    /** Highlights the values and refreshes the marker with the first one's entry; null clears. */
    public void highlightValues(Highlight[] highlights) {
        Entry entry = highlights == null || highlights.length == 0 ? null : entryFor(highlights[0]);
        highlighted = entry == null ? null : highlights;
        if (entry != null && getMarker() != null) {
            // The marker is refreshed here at once, whereas the library refreshes it while
            // drawing.
            getMarker().refreshContent(entry, highlights[0]);
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    private Entry entryFor(Highlight highlight) {
        List<ILineDataSet> sets = getData() == null ? List.of() : getData().getDataSets();
        if (highlight.getDataSetIndex() >= sets.size()) {
            return null;
        }
        ILineDataSet set = sets.get(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == highlight.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    /** The entry whose x is nearest the x that the pixel stands for, the whole x range spanning the content width. */
    private Highlight nearestHighlight(float px, float py) {
        List<ILineDataSet> sets = getData().getDataSets();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getX());
                max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        }
        float width = getViewPortHandler().contentWidth();
        float xValue = min + (width > 0 ? (px - getViewPortHandler().offsetLeft()) / width : 0f) * (max - min);
        Highlight nearest = null;
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // py is ignored and a tie keeps the earlier data set, whereas the library chooses
                // among data sets by the touched y.
                if (nearest == null || Math.abs(e.getX() - xValue) < Math.abs(nearest.getX() - xValue)) {
                    nearest = new Highlight(e.getX(), s);
                }
            }
        }
        return nearest;
    }
}
