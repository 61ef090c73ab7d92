// Stand-in for MPAndroidChart (a chart renderer served by no registry here): a pie chart's data set.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;
    private boolean highlightEnabled = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        // Unlike MPAndroidChart, leaves the data set's own flag unchanged.
        highlightEnabled = enabled;
    }

    public void setValueTextColor(int color) {
        dataSet.setValueTextColor(color);
    }
}
