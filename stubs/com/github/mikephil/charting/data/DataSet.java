// Stand-in for MPAndroidChart (a chart renderer served by no registry here): a labelled list of
// entries with its colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>(List.of(Color.GRAY));

    protected DataSet(List<T> values, String label) {
        // A null list stays null here, so getEntryCount throws; MPAndroidChart replaces null with
        // an empty list.
        this.values = values;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return values.size();
    }

    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public int getEntryIndex(T entry) {
        return values.indexOf(entry);
    }

    public boolean contains(T entry) {
        return values.contains(entry);
    }

    public int getColor() {
        return colors.get(0);
    }

    public void setColor(int color) {
        colors = new ArrayList<>(List.of(color));
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
}
