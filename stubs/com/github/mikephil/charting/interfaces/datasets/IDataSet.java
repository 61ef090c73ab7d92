// Stand-in for MPAndroidChart (a chart renderer served by no registry here): a data set's entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    /** Whether the set holds this entry. */
    boolean q(Entry entry);

    /** The entry's index in the set, or -1. */
    int Z(Entry entry);

    /** The number of entries. */
    int n0();

    /** The entry at an index. */
    Entry v0(int index);

    Entry getEntryForIndex(int index);

    /** The set's colour. */
    int q0();
}
