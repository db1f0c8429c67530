/*
 * Shows service statistics as a bar chart with one bar per returned item. initContent sets the
 * chart's no-data text and clears its description, then requests data from SystemUseService. On
 * success doThingsByJsonOk turns each SystemServiceBean into a ListInfo holding its name and
 * value, and draws them with BarChartUtil. Items are kept in response order, so a bar's index is
 * also its index in the response list. The x-axis label formatter depends on this match. The
 * header title comes from the "tText" argument.
 */
package com.ralbelio.fragments;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.CountDZinfoBean;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.SystemServiceBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BarChartUtil;

import java.util.ArrayList;

public class ElectricityServiceFragment extends BaseFragment {
    private static final int CODE_XD = 0x3e8;
    /**
     * Request code passed into doThingsByJsonOk on success.
     */
    private static final int CODE_MEMBER = 0x3e9;

    /**
     * Bound from the layout in findViews and filled in doThingsByJsonOk.
     */
    BarChart mChart;

    TextView mTittle;

    ArrayList<CountDZinfoBean> mCountDZinfoBeans;
    protected Typeface mTfRegular;
    protected Typeface mTfLight;
    private String title;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_xilie_count, null);
    }

    @Override
    public void findViews() {
        mChart = (BarChart) contentView.findViewById(R.id.pie_chart);
    }

    @Override
    public void initHeader() {
        // The title is read from the "tText" argument, so the opener must supply arguments with
        // that key.
        title = getArguments().getString("tText");
        header.setTitle(title);
        header.setTitleSize(16, true);
    }

    @Override
    public void initContent() {
        // The placeholder text stays visible until data is set, including when the request fails.
        mChart.setNoDataText("暂无可展示数据");
        mChart.setDescription(null);
        showWaitDialog();
        RequestCenter.get()
                .create(SystemUseService.class)
                .checkMyElectricity()
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object root, @Nullable String msg) {
                        doThingsByJsonOk(root, CODE_MEMBER);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable Object root, @Nullable String errorMsg) {
                        hideWaitDialog();
                        doThingsByJsonFail(errorCode, errorMsg, errorCode);
                    }
                });
    }

    public void doThingsByJsonOk(Object object, int requestCode) {
        hideWaitDialog();
        // Unchecked cast: object must be a list of SystemServiceBean. It is final so the label
        // formatter below can read it.
        final ArrayList<SystemServiceBean> serviceBeans = (ArrayList<SystemServiceBean>) object;
        ArrayList<ListInfo> listInfos = new ArrayList<>();
        // Builds one ListInfo per bean in the same order. An empty or null name leaves the
        // ListInfo name unset, but the value is always copied.
        for (int i = 0; i < serviceBeans.size(); i++) {
            ListInfo listInfo = new ListInfo();
            if (!TextUtils.isEmpty(serviceBeans.get(i).getName())) {
                listInfo.setName(serviceBeans.get(i).getName());
            }
            listInfo.setNum(serviceBeans.get(i).getValue());
            listInfos.add(listInfo);
        }
        BarChartUtil barChartUtil = new BarChartUtil(mChart, null);
        // The bar count sets the axis type, so for 5 beans the util is told 5.
        barChartUtil.setBarChartXYAxisType(listInfos.size());
        barChartUtil.setBarChartFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float axis value is cut to an int index; for example 2.0 becomes 2 and gives
                // the third bean's name. Values at or past the list size get a null label.
                int i = (int) value;
                if (i < serviceBeans.size())
                    return serviceBeans.get(i).getName();
                else return null;
            }
        });
        // Both axes get a scale rate of 1 before the data is set.
        barChartUtil.setXScaleRate(1f);
        barChartUtil.setYScaleRate(1f);
        // Data is set with a fixed dataset label, then invalidate redraws the chart with all the
        // settings above.
        barChartUtil.setBarChartData(listInfos, "服务数据");
        barChartUtil.invalidate();
    }


    public void doThingsByJsonFail(int errorType, String error, int requestCode) {
        // A failure only hides the wait dialog, so the chart keeps showing its no-data text.
        hideWaitDialog();
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
