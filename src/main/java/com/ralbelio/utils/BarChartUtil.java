/*
 * Wraps one BarChart. The constructor styles the chart and legend, and the caller then sets the
 * axes, the label formatter and the scale rates. setBarChartData builds one data set with one bar
 * per item and resets the viewport to the stored scale rates, so those rates must be set before
 * the data call. Axis and formatter changes made without new data appear once invalidate redraws
 * the chart.
 */
package com.ralbelio.utils;

import android.graphics.Matrix;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ralbelio.data.ListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图view相关操作
 * 每个 ListInfo 一根柱子，第 i 项画在 x = i 处，x 轴标签由 setBarChartFormatter 给出的 formatter 按下标取。
 */
public class BarChartUtil {

    private BarChart mBarChart;
    private Typeface mTf;

    // 缩放倍数在下一次 setBarChartData 时生效
    private float mXScaleRate = 1.0f;
    /**
     * A value of 1.0 on both axes means no zoom: the whole data range fits the view.
     */
    private float mYScaleRate = 1.0f;

    // 柱子（及饼状图扇形）颜色数组，多于颜色时循环使用
    static final int[] COLORS = new int[]{
            ColorTemplate.VORDIPLOM_COLORS[0],
            ColorTemplate.VORDIPLOM_COLORS[1],
            ColorTemplate.VORDIPLOM_COLORS[2],
            ColorTemplate.VORDIPLOM_COLORS[3],
            ColorTemplate.VORDIPLOM_COLORS[4],
            ColorTemplate.COLORFUL_COLORS[0],
            ColorTemplate.COLORFUL_COLORS[1],
            ColorTemplate.COLORFUL_COLORS[2],
            ColorTemplate.COLORFUL_COLORS[3],
            ColorTemplate.COLORFUL_COLORS[4]
    };

    /**
     * @param mBarChart 柱状图
     * @param mTf       标签字体，null 时用默认字体
     */
    public BarChartUtil(BarChart mBarChart, @Nullable Typeface mTf) {
        this.mBarChart = mBarChart;
        this.mTf = mTf;
        // The chart and legend are styled here, and the axes are left for setBarChartXYAxisType.
        initChart();
    }

    /**
     * 初始化图表（只设图表本身和图例，不动坐标轴，所以可以重复调用）
     */
    private void initChart() {
        mBarChart.setDrawGridBackground(false);
        // Some chart setups have no description, so it is disabled only when one exists.
        if (mBarChart.getDescription() != null) {
            mBarChart.getDescription().setEnabled(false);
        }
        mBarChart.setDrawBorders(false);
        mBarChart.setExtraOffsets(10, 10, 10, 10);
        // setFitBars widens the x range by half a bar width on each side, so the first and last
        // bars are not cut off at the edges.
        mBarChart.setFitBars(true);
        // enable touch gestures
        mBarChart.setTouchEnabled(true);
        // enable scaling and dragging
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(true);
        // With pinch zoom off, the x and y axes scale separately under a two-finger gesture.
        mBarChart.setPinchZoom(false);

        Legend l = mBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        if (mTf != null) {
            l.setTypeface(mTf);
        }
    }

    /**
     * 设置x轴y轴样式
     *
     * @param xLabelCount X轴标签个数（一般为柱子个数）
     */
    public void setBarChartXYAxisType(int xLabelCount) {
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // 每根柱子一个整数位置，标签只落在整数上
        xAxis.setGranularity(1f);
        // force=false lets the chart choose where the labels go, and with granularity 1 they stay
        // on whole bar indexes. For example, 5 bars give at most 5 labels at x = 0..4.
        xAxis.setLabelCount(xLabelCount, false);
        if (mTf != null) {
            xAxis.setTypeface(mTf);
        }

        // 左边y轴从0开始，右边y轴不显示
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        // Bars rise from 0 and are not cut off at the smallest value.
        leftAxis.setAxisMinimum(0f);
        if (mTf != null) {
            leftAxis.setTypeface(mTf);
        }
        mBarChart.getAxisRight().setEnabled(false);
    }

    /**
     * x轴标签，formatter 收到的 value 为柱子下标
     */
    public void setBarChartFormatter(IAxisValueFormatter formatter) {
        mBarChart.getXAxis().setValueFormatter(formatter);
    }

    /**
     * 设置x轴放大倍数
     */
    public void setXScaleRate(float xScaleRate) {
        this.mXScaleRate = xScaleRate;
    }

    /**
     * 设置y轴放大倍数
     */
    public void setYScaleRate(float yScaleRate) {
        this.mYScaleRate = yScaleRate;
    }

    /**
     * 设置柱状图数据
     *
     * @param data  每项一根柱子，高度为 getNum()
     * @param label 图例文字
     */
    public void setBarChartData(@Nullable List<ListInfo> data, String label) {
        // Touch tracking from the previous data set is reset before the new data replaces it.
        mBarChart.resetTracking();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // null data gives zero entries, and an empty data set is still set on the chart. Colors
        // cycle by index: with 12 items, items 10 and 11 reuse COLORS[0] and COLORS[1].
        for (int i = 0; i < (data == null ? 0 : data.size()); i++) {
            // 坐标取值：x 为下标，y 为数值
            yVals.add(new BarEntry(i, data.get(i).getNum()));
            colors.add(COLORS[i % COLORS.length]);
        }

        BarDataSet barDataSet = new BarDataSet(yVals, label);
        barDataSet.setColors(colors);
        barDataSet.setDrawValues(true);

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        if (mTf != null) {
            barData.setValueTypeface(mTf);
        }
        // Bars sit one x unit apart, so a width of 0.6 leaves a gap of 0.4 between neighbours.
        barData.setBarWidth(0.6f);

        mBarChart.setData(barData);

        // 新的缩放矩阵替换用户之前的缩放和拖动，每次加载数据都从 mXScaleRate/mYScaleRate 开始
        Matrix matrix = new Matrix();
        matrix.postScale(mXScaleRate, mYScaleRate);
        // The matrix is passed with invalidate=false, and the animateY call that follows does the
        // redraw. With mXScaleRate 2 and 10 bars, about 5 bars are visible at first and the rest
        // are reached by dragging.
        mBarChart.getViewPortHandler().refresh(matrix, mBarChart, false);
        mBarChart.animateY(1500);
    }

    /**
     * Use this after changing axes or the formatter without loading new data.
     */
    public void invalidate() {
        mBarChart.invalidate();
    }

}
