/*
 * Process-wide holder of one target BarChart. Each styling or data call builds a fresh
 * BarChartUtil around the stored chart and the given typeface, then forwards to it. setBarChart
 * must come first, because every other method dereferences the stored chart.
 */
package com.ralbelio.utils;

import android.graphics.Typeface;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralbelio.data.ListInfo;

import java.util.ArrayList;

/**
 * 柱状图工具（单例）：先 setBarChart 指定要操作的图表，再设标签、坐标轴和数据。
 * 具体的图表设置交给 BarChartUtil，字体随每次调用传入。
 */
public class MPChartUtils {

    private static MPChartUtils sInstance;

    /**
     * Shared by all callers of the singleton, so switching charts with setBarChart affects every
     * later call.
     */
    private BarChart mBarChart;

    private MPChartUtils() {
    }

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls cannot build
     * two.
     */
    public static synchronized MPChartUtils getInstance() {
        if (sInstance == null) {
            sInstance = new MPChartUtils();
        }
        return sInstance;
    }

    /**
     * 指定之后各方法操作的柱状图
     */
    public void setBarChart(BarChart barChart) {
        this.mBarChart = barChart;
    }

    /**
     * x轴标签，formatter 收到的 value 为柱子下标
     */
    public void setBarChartFormatter(IAxisValueFormatter formatter) {
        mBarChart.getXAxis().setValueFormatter(formatter);
    }

    /**
     * 设置x轴y轴样式
     *
     * @param tf          标签字体
     * @param xLabelCount X轴标签个数
     */
    public void setBarChartXYAxisType(Typeface tf, int xLabelCount) {
        new BarChartUtil(mBarChart, tf).setBarChartXYAxisType(xLabelCount);
    }

    /**
     * 设置柱状图数据并刷新
     *
     * @param data  每项一根柱子
     * @param label 图例文字
     * @param tf    数值和图例字体
     */
    public void setBarChartData(ArrayList<ListInfo> data, String label, Typeface tf) {
        BarChartUtil util = new BarChartUtil(mBarChart, tf);
        util.setBarChartData(data, label);
        util.invalidate();
    }
}
