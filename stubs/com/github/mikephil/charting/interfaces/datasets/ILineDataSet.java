// Stand-in for MPAndroidChart (a chart renderer served by no registry here): a line chart's data set.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
}
