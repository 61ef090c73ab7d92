// Stand-in for MPAndroidChart (a chart renderer served by no registry here): a data set's entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    /** Whether the set holds this entry. */
    boolean contains(Entry entry);

    /** The entry's index in the set, or -1. */
    int getEntryIndex(Entry entry);

    /** The number of entries. */
    int getEntryCount();

    /** The entry at an index. */
    Entry getEntryForIndex(int index);

    /** The set's colour. */
    int getColor();
}
