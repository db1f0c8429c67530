/*
 * Fetches property fee values per item and shows them as a bar chart. getData sends the request
 * with the fixed argument "3208" and routes success to onJsonDataGetSuccess and failure to
 * onJsonDataGetFailed; each of these hides the wait dialog. updateBarChart turns the
 * PropertyFeeBean list into ListInfo bars, builds a parallel list of names for the x-axis
 * formatter, and passes both to BarChartUtil. The title read in initHeader is reused as the
 * dataset label when the chart is built.
 */
package com.ralbelio.fragments.statistics;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.PropertyFeeBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BarChartUtil;
import com.ralbelio.utils.CustomAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PropertyFeeNetFragment extends BaseFragment implements OnChartValueSelectedListener {

    private BarChart mChart;
    private static final int REQUEST_DATA = 1001;
    private ArrayList<PropertyFeeBean> mDataList;

    protected Typeface mTfRegular;
    protected Typeface mTfLight;
    private String mTitle;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_property_fee_show, null);
    }

    @Override
    public void findViews() {
        mChart = (BarChart) contentView.findViewById(R.id.bar_chart);
    }

    @Override
    public void initHeader() {
        // Stored so that updateBarChart can reuse it as the dataset label passed to
        // setBarChartData.
        mTitle = getArguments().getString("head_tittle");
        header.setTitle(mTitle);
        header.setTitleSize(16, true);
    }

    @Override
    public void initContent() {
        getData();
        mChart.setNoDataText("暂无可展示数据");
        mChart.setDescription(null);

    }

    @Override
    public void setListener() {

    }

    private void getData() {
        showWaitDialog();
        RequestCenter.get().create(SystemUseService.class).checkMyWuyePath("3208").enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String desc) {
                onJsonDataGetSuccess(data, REQUEST_DATA);
            }

            @Override
            public void fail(int errorCode, @Nullable Object data, @Nullable String msg) {
                hideWaitDialog();
                onJsonDataGetFailed(errorCode, msg, errorCode);
            }
        });

    }

    public void onJsonDataGetSuccess(Object result, int requestCode) {
        hideWaitDialog();
        updateBarChart(result);
    }

    public void onJsonDataGetFailed(int errorCode, String msg, int retCode) {
        hideWaitDialog();
    }

    /**
     * 更新视图信息
     */
    void updateBarChart(Object result) {

        ArrayList<ListInfo> listInfos = new ArrayList();
        List labellist = new ArrayList();
        List<String> nameList = new ArrayList<>();
        // The field keeps the most recent response. Unchecked cast, so the data must be an
        // ArrayList of PropertyFeeBean.
        mDataList = (ArrayList<PropertyFeeBean>) result;
        // listInfos and nameList get one entry per bean in the same order, so the formatter label at
        // index i matches bar i.
        for (int i = 0; i < mDataList.size(); i++) {
            //新建自定义对象
            ListInfo listInfo = new ListInfo();
            listInfo.setName(mDataList.get(i).getName());
            listInfo.setNum(mDataList.get(i).getValue());
            nameList.add(mDataList.get(i).getName());
            labellist.add((mDataList.get(i).getName()) + " " + (mDataList.get(i).getValue()));
            listInfos.add(listInfo);
        }

        // Setup order: the formatter over nameList, the axis type sized to the bar count, an X
        // scale rate of 37 and a Y scale rate of 1, the data, and then invalidate to redraw.
        BarChartUtil util = new BarChartUtil(mChart,null);
        util.setBarChartFormatter(new CustomAxisValueFormatter(mChart, nameList));
        util.setBarChartXYAxisType(listInfos.size());
        util.setXScaleRate(37);
        util.setYScaleRate(1f);
        // mTitle is also the dataset label, so it is null if initHeader found no "head_tittle"
        // argument.
        util.setBarChartData(listInfos,mTitle);
        util.invalidate();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }
}
