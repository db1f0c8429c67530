/*
 * Loads a per-community property distribution and draws it as a bar chart. initContent calls
 * getData, which sends the request with the fixed argument "3208". The success callback turns each
 * PropertyCommunityBean into a ListInfo holding its name and community amount, then configures a
 * BarChartUtil for mBarChart. An inline formatter reads the axis labels straight from the received
 * list by index. setListener is empty, so the chart loads once per content initialization.
 */
package com.ralbelio.fragments.statistics;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.PropertyCommunityBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BarChartUtil;

import java.util.ArrayList;

public class PropertyDistributionFragment extends BaseFragment {

    private BarChart mBarChart;

    private EditText mEditText;

    private static final int REQUEST_DATA = 1001;
    private String mTitle;
    protected Typeface mTfLight;
    protected Typeface mTfRegular;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_good_pay_power, null);
    }

    @Override
    public void findViews() {
        mBarChart = (BarChart) contentView.findViewById(R.id.bar_chart);
        mEditText = (EditText) contentView.findViewById(R.id.et_search_rank);
        // This is set in findViews, before initContent starts the request, so the empty-state text
        // is in place while the request is pending.
        mBarChart.setNoDataText("暂无可展示数据");
        mBarChart.setDescription(null);
    }

    @Override
    public void initContent() {
        getData();
    }

    @Override
    public void initHeader() {
        // The title key is "head_tittle"; if the fragment has no arguments bundle, this call
        // throws.
        header.setTitle(getArguments().getString("head_tittle"));
        header.setTitleSize(16, true);
    }

    @Override
    public void setListener() {

    }

    private void getData() {
        showWaitDialog();

        RequestCenter.get().create(SystemUseService.class).checkWuyeFenbuPath("3208").enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String desc) {
                hideWaitDialog();
                // Unchecked cast, so the data must be an ArrayList of PropertyCommunityBean; bar i
                // takes its name and amount from element i.
                ArrayList<PropertyCommunityBean> mList = (ArrayList<PropertyCommunityBean>) data;
                ArrayList<ListInfo> list = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    //新建自定义对象
                    ListInfo listInfo = new ListInfo();
                    listInfo.setName(mList.get(i).getName());
                    listInfo.setNum(mList.get(i).getCommunityamount());
                    list.add(listInfo);
                }

                // Configuration runs in this order: axis type sized to the list, an X scale rate
                // of 2 and a Y scale rate of 1, the formatter, the data, and finally invalidate to
                // redraw.
                BarChartUtil util = new BarChartUtil(mBarChart,null);
                util.setBarChartXYAxisType(list.size());
                util.setXScaleRate(2);
                util.setYScaleRate(1f);
                util.setBarChartFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Truncates the axis value, so 1.7 maps to index 1; an index at or past
                        // the list size returns null instead of reading past the end.
                        int index = (int)value;
                        if(index < mList.size()){
                            return mList.get(index).getName();
                        }else
                        {return null;}
                    }
                });
                util.setBarChartData(list,"点击量(以月为单位)");
                util.invalidate();
            }

            @Override
            public void fail(int errorCode, @Nullable Object data, @Nullable String msg) {
                hideWaitDialog();
            }
        });

    }

    public void onJsonDataGetFailed(int errorCode, String msg, int retCode) {
        hideWaitDialog();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
