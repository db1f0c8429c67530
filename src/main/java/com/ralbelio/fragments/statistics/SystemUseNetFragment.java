/*
 * Draws a system-usage line chart whose x-axis labels and series both come from the server.
 * initContent installs an empty selection listener and calls getData, which goes straight to
 * checkSystemUse. On success the response is cast to SystemUseData and its labels and series are
 * stored in fields. A LineChartUtil is then initialized, scaled, given a formatter over the
 * labels, and filled with the series sized to the label count. The horizontal scale comes from an
 * optional "xScaleRate" string argument.
 */
package com.ralbelio.fragments.statistics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.SeriesData;
import com.ralbelio.data.SystemUseData;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.LineChartUtil;
import com.ralbelio.utils.SystemUseAxisValueFormatter;

import java.util.List;

public class SystemUseNetFragment extends BaseFragment {

    private LineChart mChart;
    /**
     * Both fields are replaced by each successful response; the formatter and the chart data read
     * the same label list.
     */
    private List<String> mXAxisDataList;
    private List<SeriesData> mSeriesData;

    private static final int REQUEST_DATA = 1001;
    private String mTitle;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_system_use, null);
    }

    @Override
    public void findViews() {
        mChart = (LineChart) contentView.findViewById(R.id.chart1);
    }

    @Override
    public void initHeader() {
        mTitle = getArguments().getString("head_tittle");
        header.setTitle(mTitle);
        header.setTitleSize(16, true);
    }

    private int[] mColors = new int[]{
            ColorTemplate.VORDIPLOM_COLORS[0],
            ColorTemplate.VORDIPLOM_COLORS[1],
            ColorTemplate.VORDIPLOM_COLORS[2]
    };

    @Override
    public void initContent() {
        mChart.setNoDataText("暂无可展示数据");
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {

            }
        });
        getData();
    }

    @Override
    public void setListener() {

    }

    private void getData() {
        checkSystemUse();
    }



    /**
     * 查询系统使用情况并绘制折线图，横轴数据由接口返回
     */
    private void checkSystemUse() {

        RequestCenter.get().create(SystemUseService.class).checkSystemUse().enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String desc) {
                // Unchecked cast, so the callback data must be a SystemUseData.
                SystemUseData systemUseData = (SystemUseData) data;
                mXAxisDataList = systemUseData.getxAxis();
                mSeriesData = systemUseData.getSeriesData();
                SystemUseAxisValueFormatter formatter = new SystemUseAxisValueFormatter(mChart, mXAxisDataList);
                LineChartUtil util = new LineChartUtil(mChart,null);
                // initChart comes first, then scale, formatter, axis type and data, and invalidate
                // runs last to trigger the redraw.
                util.initChart();
                // Defaults to "1.0" when the key is missing and to 1.0f when there is no arguments
                // bundle; "2.5" gives 2.5, and non-numeric text throws NumberFormatException.
                float xScaleRate = (getArguments() != null ? Float.valueOf(getArguments().getString("xScaleRate", "1.0")) : 1.0f);
                util.setmPostScaleX(xScaleRate);
                util.setLineChartFormatter(formatter);
                util.setLineChartXAxisType(mXAxisDataList.size());
                // The label count serves as the point count, so label i names x position i; for
                // example, seven labels give x positions 0 to 6.
                util.setLineChartData(mSeriesData, mXAxisDataList.size());
                util.invalidate();

            }

            @Override
            public void fail(int errorCode, @Nullable Object data, @Nullable String msg) {

                // Only closes the dialog, so the chart keeps showing its no-data text.
                hideWaitDialog();
            }
        });

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}
