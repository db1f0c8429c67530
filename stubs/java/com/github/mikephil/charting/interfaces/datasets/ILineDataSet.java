// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by Maven Central.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    float getCircleRadius();

    float getCircleHoleRadius();

    boolean isDrawCirclesEnabled();
}
