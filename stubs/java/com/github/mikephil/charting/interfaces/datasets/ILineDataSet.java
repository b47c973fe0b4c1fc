// Stand-in for MPAndroidChart's ILineDataSet (not served); LineDataSet is its only implementation.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();
}
