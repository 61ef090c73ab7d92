// Stand-in for MPAndroidChart (a chart renderer served by no registry here): a line chart's data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(ILineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    /** The data sets, in the order given. */
    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** Adds a data set after the others. */
    public void addDataSet(ILineDataSet dataSet) {
        dataSets.add(dataSet);
    }
}
