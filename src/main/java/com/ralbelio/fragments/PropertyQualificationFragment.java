/*
 * Fetches one of two statistics lists from the server and draws it as a bar chart. initHeader
 * reads a title and a type from the fragment arguments. getData uses that type to choose between
 * the property-company request and the general statistics request. Both successes go through
 * onJsonDataGetSuccess, which turns each item into a name-and-number entry for BarChartUtil and
 * labels the x-axis from the same list by index. initChart and setChartData hold the line-chart
 * setup and data binding.
 */
package com.ralbelio.fragments;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.SeriesData;
import com.ralbelio.data.SystemServiceBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BarChartUtil;

import java.util.ArrayList;
import java.util.List;

public class PropertyQualificationFragment extends BaseFragment {

    /**
     * Request codes passed to onJsonDataGetSuccess. Both lead to the same bar-chart branch.
     */
    private static final int REQUEST_DATA = 1001;
    private static final int REQUEST_COMPANY = 1002;

    private String mTitle;
    private String mType;

    private BarChart mBarChart;
    private LineChart mLineChart;

    private List<String> mXAxisDataList = new ArrayList<>();

    private List<SeriesData> mSeriesData;

    /**
     * The first three colors of the charting library's VORDIPLOM palette.
     */
    private int[] mColors = new int[]{

            ColorTemplate.VORDIPLOM_COLORS[0],
            ColorTemplate.VORDIPLOM_COLORS[1],
            ColorTemplate.VORDIPLOM_COLORS[2]};

    @Override
    public void setListener() {
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_system_use, null);
    }

    @Override
    public void findViews() {

        mLineChart = (LineChart) contentView.findViewById(R.id.chart1);
        mBarChart = (BarChart) contentView.findViewById(R.id.bar_chart);

    }

    @Override
    public void initHeader() {

        // Arguments must hold tText and type. The mType read here is needed later by getData.
        Bundle bundle = getArguments();

        mTitle = bundle.getString("tText");
        mType = bundle.getString("type");

        header.setTitle(mTitle);

        header.setTitleSize(16, true);
    }

    @Override
    public void initContent() {

        // Sets the text shown while the bar chart has no data, and removes the description label.
        mBarChart.setNoDataText("暂无可展示数据");
        mBarChart.setDescription(null);

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        getData();
    }

    private void getData() {
        // The wait dialog is closed on both the success and the failure paths.
        showWaitDialog();
        // Only the exact value property_company takes the company request; any other type takes
        // the statistics request. mType must not be null here.
        if (mType.equals("property_company")) {

            mBarChart.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);

            // Raw callback: the body arrives as Object and is cast later in onJsonDataGetSuccess.
            RequestCenter.get().create(SystemUseService.class).checkPropertyCpmpany()
                    .enqueue(new BaseCallback() {

                        @Override
                        public void success(@NonNull Object o, @Nullable String s) {
                            onJsonDataGetSuccess(o, REQUEST_COMPANY);
                        }

                        @Override
                        public void fail(int i, @Nullable Object o, @Nullable String s) {
                            hideWaitDialog();
                            onJsonDataGetFailed(i, s, i);
                        }
                    });
        } else {
            RequestCenter.get().create(SystemUseService.class).checkPropertyStatistics()
                    .enqueue(new BaseCallback() {


                        @Override
                        public void success(@NonNull Object o, @Nullable String s) {
                            onJsonDataGetSuccess(o, REQUEST_DATA);
                        }


                        @Override
                        public void fail(int i, @Nullable Object o, @Nullable String s) {
                            hideWaitDialog();
                            onJsonDataGetFailed(i, s, i);
                        }
                    });
        }
    }

    public void onJsonDataGetSuccess(Object data, int requestCode) {
        hideWaitDialog();
        switch (requestCode) {
            case REQUEST_DATA:
            case REQUEST_COMPANY:
                // Unchecked cast, so the response body must be a list of SystemServiceBean.
                final ArrayList<SystemServiceBean > beans = (ArrayList<SystemServiceBean>) data;
                ArrayList<ListInfo> entries = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {
                    ListInfo entry = new ListInfo();
                    // Empty names are skipped, so that entry keeps whatever name ListInfo starts
                    // with.
                    if (!TextUtils.isEmpty(beans.get(i).getName()))
                        entry.setName(beans.get(i).getName()+"");
                    entry.setNum(beans.get(i).getValue());
                    entries.add(entry);
                }
                mBarChart.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.GONE);

                BarChartUtil barChartUtil = new BarChartUtil(mBarChart, null);
                // The axis setup takes the number of entries.
                barChartUtil.setBarChartXYAxisType(entries.size());
                barChartUtil.setBarChartFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The axis value is truncated to an index, so 2.7 gives item 2. An index
                        // past the end gets null instead of a label.
                        int position = (int) value;
                        if (position < beans.size())
                            return beans.get(position).getName();
                        else return null;
                    }
                });
                barChartUtil.setXScaleRate(1);
                barChartUtil.setYScaleRate(1);
                barChartUtil.setBarChartData(entries, "物业公司数量");
                barChartUtil.invalidate();



                break;
            default:
                break;
        }
    }

    private void initChart(final ArrayList<SystemServiceBean > items) {
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(12);
        // The grid color is white at low alpha (0x30).
        xAxis.setGridColor(Color.parseColor("#30FFFFFF"));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int position = (int) value;
                if (position < items.size())
                    return items.get(position).getName();
                else return null;
            }
        });
        mLineChart.setDrawGridBackground(false);
        if (mLineChart.getDescription() != null)
            mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawBorders(false);

        mLineChart.setExtraOffsets(10, 10, 10, 10);

        mLineChart.getAxisLeft().setEnabled(true);
        // Only the left y-axis is drawn, with its axis line and grid lines.
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawAxisLine(true);
        mLineChart.getAxisLeft().setDrawGridLines(true);
        // scaling can now only be done on x- and y-axis separately
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);

        mLineChart.setPinchZoom(false);

        Legend l = mLineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // Pre-zooms the x-axis by 1.5 and leaves y at 1, so the first view covers about two thirds
        // of the x range and the rest is reached by dragging.
        Matrix m = new Matrix();
        m.postScale(1.5f, 1f);
        mLineChart.getViewPortHandler().refresh(m, mLineChart, false);
        // Animates the line along x over 2000 ms.
        mLineChart.animateX(2000);

    }

    public static void setChartData(LineChart mLineChart, ArrayList<SystemServiceBean> items) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        // Entry x is the item index, matching the formatter's index lookup in initChart; y is the
        // item's value.
        for (int i = 0; i < items.size(); i++) {
            entries.add(new Entry(i, items.get(i).getValue()));
        }

        final int startColor = Color.parseColor("#ff33b5e5");

        // If the chart already has a data set, only its values are swapped and both the data and
        // the chart are notified, so the existing styling stays. Otherwise a new styled set is
        // built.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(entries);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();

        } else {
            LineDataSet mLineDataSet = new LineDataSet(entries, "点击量(以月为单位)");
            mLineDataSet.setColor(startColor);

            // Smoothed curve with no point markers and no value labels.
            mLineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            mLineDataSet.setDrawCircles(false);
            mLineDataSet.setDrawValues(false);
            LineData data = new LineData(mLineDataSet);
            mLineChart.setData(data);
            mLineChart.invalidate();
        }
    }

    /**
     * A failure only closes the wait dialog, so the charts keep whatever they showed before.
     */
    public void onJsonDataGetFailed(int errorCode, String errorMsg, int requestCode) {
        hideWaitDialog();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
