/*
 * Turns chart axis positions into category labels by truncating the float axis value to an int and
 * using it as an index into the given list. Any index at or past the end of the list yields an
 * empty label.
 */
package com.ralbelio.utils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Custom implementation of the IAxisValueFormatter, mapping axis values to category labels.
 */
public class SystemUseAxisValueFormatter implements IAxisValueFormatter {
    private BarLineChartBase<?> chart;
    List<String> mCategories ;
    public SystemUseAxisValueFormatter(BarLineChartBase<?> chart, List<String> mCategories ) {
        this.chart = chart;
        this.mCategories = mCategories ;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 becomes index 2.
        int index  = (int) value ;
        return mCategories.size() > index ? mCategories.get(index) : "";
    }
}
