/*
 * Configures an MPAndroidChart PieChart and fills it. initChart sets a donut layout, percent
 * values, rotation and a bottom-left horizontal legend. setPieChartData builds one colored slice
 * per ListInfo and starts a Y animation, and invalidate redraws. A null typeface leaves the
 * library's default fonts in place everywhere.
 */
package com.ralbelio.utils;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ralbelio.data.ListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼状图view相关操作
 * 每个 ListInfo 一块扇形，名称为扇形标签，getNum() 为扇形数值。
 */
public class PieChartUtil {

    private PieChart mPieChart;
    private Typeface mTf;

    // 扇形颜色数组，扇形多于颜色时循环使用
    private int[] mColors = BarChartUtil.COLORS;

    /**
     * @param mPieChart 饼状图
     * @param mTf       文字字体，null 时用默认字体
     */
    public PieChartUtil(PieChart mPieChart, @Nullable Typeface mTf) {
        this.mPieChart = mPieChart;
        this.mTf = mTf;
    }

    /**
     * 初始化图表
     */
    public void initChart() {
        // 扇形上显示百分比
        mPieChart.setUsePercentValues(true);
        if (mPieChart.getDescription() != null) {
            mPieChart.getDescription().setEnabled(false);
        }
        // Extra padding in the order left, top, right, bottom, leaving more room above the slices.
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        // 中间空心圆，用来显示中心文字
        mPieChart.setDrawHoleEnabled(true);
        // The hole radius is a percentage of the pie radius, so 50 makes the hole cover half of
        // it.
        mPieChart.setHoleRadius(50f);
        if (mTf != null) {
            mPieChart.setCenterTextTypeface(mTf);
        }
        mPieChart.setRotationEnabled(true);
        mPieChart.setTouchEnabled(true);

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // The legend is drawn outside the pie area so it does not overlap the slices.
        l.setDrawInside(false);
        if (mTf != null) {
            l.setTypeface(mTf);
        }
    }

    /**
     * 设置饼状图中间的文字
     */
    public void setPieChartCenterText(String centerText) {
        mPieChart.setCenterText(centerText);
    }

    /**
     * 设置饼状图数据
     *
     * @param data  每项一块扇形
     * @param label 数据集名称（图例中显示）
     */
    public void setPieChartData(@Nullable List<ListInfo> data, String label) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // A null list counts as size 0, giving an empty data set rather than an exception.
        for (int i = 0; i < (data == null ? 0 : data.size()); i++) {
            entries.add(new PieEntry(data.get(i).getNum(), data.get(i).getName()));
            // Colors cycle by index: with 5 colors, slices 0 to 4 take colors 0 to 4 and slice 5
            // takes color 0 again.
            colors.add(mColors[i % mColors.length]);
        }

        PieDataSet dataSet = new PieDataSet(entries, label);
        // A 2 dp gap between adjacent slices.
        dataSet.setSliceSpace(2f);
        dataSet.setColors(colors);

        PieData pieData = new PieData(dataSet);
        pieData.setValueTextSize(11f);
        if (mTf != null) {
            pieData.setValueTypeface(mTf);
        }

        mPieChart.setData(pieData);
        // A 1400 ms Y-axis animation each time new data is set.
        mPieChart.animateY(1400);
    }

    public void invalidate() {
        mPieChart.invalidate();
    }

}
