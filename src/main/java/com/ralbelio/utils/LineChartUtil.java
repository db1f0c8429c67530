/*
 * Wraps an MPAndroidChart LineChart so callers can style it, load series and redraw it. Call order
 * is usually initChart, then setLineChartXAxisType, optionally setLineChartFormatter, then one of
 * the two data loaders. Each loader rebuilds every line from scratch, assigns colours from a fixed
 * palette, applies the stored zoom factors to the viewport and starts an animation. The zoom
 * factors are shared state that is read only when data is loaded.
 */
package com.ralbelio.utils;

import android.graphics.Matrix;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ralbelio.data.SeriesData;
import com.ralbelio.data.SystemUserData;

import java.util.ArrayList;
import java.util.List;

/**
 *图表view相关操作
 */
public class LineChartUtil {

    /**
     * The chart every method acts on; it is supplied by the caller and never replaced.
     */
    private LineChart mLineChart;
    private Typeface mTf;

    /**
     * Zoom factors for the viewport; 1.0 means no zoom.
     */
    private float mPostScaleX = 1.0f;
    private float mPostScaleY = 1.0f;

    /**
     * The new value is applied only on the next call to a data loader, so set it before loading
     * data.
     */
    public void setmPostScaleX(float mPostScaleX) {
        this.mPostScaleX = mPostScaleX;
    }

    public void setPostScaleY(float mPostScaleY) {
        this.mPostScaleY = mPostScaleY;
    }

    // 图表线条颜色数组
    private int[] mColors = new int[]{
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


    public LineChartUtil(LineChart mLineChart, Typeface mTf) {
        this.mLineChart = mLineChart;
        this.mTf = mTf;
    }

    /**
     * 初始化图表
     */
    public void initChart() {
        mLineChart.setDrawGridBackground(false);
        if (mLineChart.getDescription() != null) {
            mLineChart.getDescription().setEnabled(false);
        }
        mLineChart.setDrawBorders(false);
        mLineChart.setExtraOffsets(10, 10, 10, 10);

        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.getAxisRight().setEnabled(true);
        mLineChart.getAxisLeft().setDrawAxisLine(true);
        mLineChart.getAxisLeft().setDrawGridLines(true);
        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);

        Legend l = mLineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // Places the legend below the plot, left aligned, outside the drawing area, so it does not
        // cover the lines.
        l.setDrawInside(false);
    }

    /**
     * 设置轴线样式
     *
     * @param xLabelCount X轴标签个数
     */
    public void setLineChartXAxisType(int xLabelCount) {
        mLineChart.getXAxis().setDrawAxisLine(false);
        mLineChart.getXAxis().setDrawGridLines(false);
        // Entries sit at whole x values 0, 1, 2 and so on, so a granularity of 1 keeps labels from
        // appearing at fractional positions between points.
        mLineChart.getXAxis().setGranularity(1f);
        // Passing false lets the library treat the count as a guide rather than forcing exactly
        // this many labels.
        mLineChart.getXAxis().setLabelCount(xLabelCount, false);
    }

    /**
     * 设置图表中线条的个数和每个线条的数据
     *
     * @param data   接口中返回的图表数据
     * @param xCount X坐标点个数
     */
    public void setLineChartData(@Nullable List<SeriesData> data, int xCount) {
        // Clears the chart's touch tracking before the old data is replaced.
        mLineChart.resetTracking();
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        // A null list gives zero passes, so the chart is set to an empty LineData.
        for (int i = 0; i < (data == null ? 0 : data.size()); i++) {
            ArrayList<Entry> xyVals = new ArrayList<Entry>();
            for (int j = 0; j < xCount; j++) {
                // value
                float val = data.get(i).getData().get(j).getValue();
                // 坐标取值
                xyVals.add(new Entry(j, val));
            }
            LineDataSet set1;
            set1 = new LineDataSet(xyVals, data.get(i).getName());
            set1.setLineWidth(4);
            set1.setCircleRadius(6f);
            set1.setDrawCircles(true);
            set1.setCircleHoleRadius(4f);

            // The palette has 10 colours and wraps: the series at i = 10 gets colour 0 again, and
            // i = 11 gets colour 1.
            int color = mColors[i % mColors.length];
            set1.setColor(color);
            set1.setCircleColor(color);

            dataSets.add(set1); // add the datasets
        }

        mLineChart.setData(new LineData(dataSets));


        // postScale on a fresh identity matrix gives a pure scale, so refresh sets the viewport
        // zoom to exactly mPostScaleX by mPostScaleY.
        Matrix matrix = new Matrix();
        matrix.postScale(mPostScaleX, mPostScaleY);
        mLineChart.getViewPortHandler().refresh(matrix, mLineChart, false);
        // The x axis animates over 1000 ms and the y axis over 2000 ms.
        mLineChart.animateXY(1000, 2000);
    }


    /**
     * 设置图表中线条的个数和每个线条的数据
     *
     * @param data   接口中返回的图表数据
     * @param xCount X坐标点个数
     */
    public void setLineChartPropertyData(@Nullable SystemUserData data, int xCount) {
        mLineChart.resetTracking();
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // Without app data this block is skipped, and a pc line can still be drawn.
        if (data != null && data.getAppData() != null){
            for (int i = 0; i < (data == null ? 0 : data.getAppData().size()); i++) {
                ArrayList<Entry> xyVals = new ArrayList<Entry>();
                // Points come from the list at index j for j from 0 to xCount - 1, so the list
                // needs at least xCount items.
                for (int j = 0; j < xCount; j++) {
                    // value
                    float val = data.getAppData().get(j).getValue();
                    // 坐标取值
                    xyVals.add(new Entry(j, val));
                }
                // Only the pass with i equal to 0 adds a line, so app data gives at most one line.
                if( i == 0 ){
                    LineDataSet set1 = new LineDataSet(xyVals, "app");
                    set1.setLineWidth(2.5f);
                    set1.setCircleRadius(4f);
                    int color = mColors[i % mColors.length];
                    set1.setColor(color);
                    set1.setCircleColor(color);
                    dataSets.add(set1); // add the datasets
                }
            }
        }

        if (data != null && data.getPcdata() != null){
            for (int i = 0; i < (data == null ? 0 : data.getPcdata().size()); i++) {
                ArrayList<Entry> xyVals = new ArrayList<Entry>();
                for (int j = 0; j < xCount; j++) {
                    // value
                    float val = data.getPcdata().get(j).getValue();
                    // 坐标取值
                    xyVals.add(new Entry(j, val));
                }
                if( i == 0 ){
                    LineDataSet set1 = new LineDataSet(xyVals, "pc");
                    set1.setLineWidth(2.5f);
                    set1.setCircleRadius(4f);
                    // The colour index follows the count of lines already added: with an app line
                    // the pc line gets mColors[1], and without one it gets mColors[0].
                    int color = mColors[dataSets.size() % mColors.length];
                    set1.setColor(color);
                    set1.setCircleColor(color);

                    dataSets.add(set1); // add the datasets
                }
            }
        }

        mLineChart.setData(new LineData(dataSets));


        Matrix matrix = new Matrix();
        matrix.postScale(mPostScaleX, mPostScaleY);
        mLineChart.getViewPortHandler().refresh(matrix, mLineChart, false);
        mLineChart.animateXY(1000, 2000);
    }



    /**
     * The formatter turns the integer x positions used by the entries into the labels shown on the
     * axis.
     */
    public void setLineChartFormatter(IAxisValueFormatter formatter) {
        mLineChart.getXAxis().setValueFormatter(formatter);
    }


    /**
     * Redraws the chart; call it after changing axis settings or the formatter when no data load
     * follows.
     */
    public void invalidate() {
        mLineChart.invalidate();
    }

    /**
     * Removes the chart's data, so it shows its empty state until new data is set.
     */
    public void clear() {
        mLineChart.clear();
    }

}
