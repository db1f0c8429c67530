/*
 * Gives the bar chart's x-axis labels by reading the label list at the bar index, and returns an
 * empty string when there is no label.
 */
package com.ralbelio.utils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * 柱状图x轴标签：按柱子下标取 mLabels 中的名称。
 */
public class CustomAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mLabels;

    public CustomAxisValueFormatter(BarLineChartBase<?> chart, List<String> mLabels) {
        this.mLabels = mLabels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // 取整后作为下标，2.7 对应第 2 项；超出列表范围的位置没有标签
        int index = (int) value;
        // The int cast truncates toward zero, so -0.5 maps to index 0. Indexes below 0 or past the
        // list end get no label.
        if (mLabels == null || index < 0 || index >= mLabels.size()) {
            return "";
        }
        String label = mLabels.get(index);
        // A null entry in the list shows as an empty label.
        return label == null ? "" : label;
    }
}
