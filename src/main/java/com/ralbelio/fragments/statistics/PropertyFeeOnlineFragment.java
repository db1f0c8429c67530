/*
 * Compares total system users with online users in a two-bar chart. getData sends the request with
 * the fixed argument "3208". On success the response goes through onJsonDataGetSuccess to
 * updateBarChart; on failure the wait dialog is hidden. updateBarChart reads the "totalcount" and
 * "logcount" entries from a string map, parses them as floats, and builds matching bar and label
 * lists for BarChartUtil. initContent also sets the unit text to "人".
 */
package com.ralbelio.fragments.statistics;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.PropertyFeeBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BarChartUtil;
import com.ralbelio.utils.CustomAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PropertyFeeOnlineFragment extends BaseFragment  implements OnChartValueSelectedListener  {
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
        mTitle = getArguments().getString("head_tittle");
        header.setTitle(mTitle);
        header.setTitleSize(16, true);
    }

    @Override
    public void initContent() {
        getData();
        mChart.setNoDataText("暂无可展示数据");
        mChart.setDescription(null);
        //更新单位
        TextView tv_unit = ViewFindUtils.find(contentView,R.id.tv_unit);
        // The layout is the same fg_property_fee_show used by PropertyFeeNetFragment; this
        // fragment sets the unit text here in code.
        tv_unit.setText("人");

    }

    @Override
    public void setListener() {

    }

    private void getData() {
        showWaitDialog();
        RequestCenter.get().create(SystemUseService.class).checkSystemNum("3208").enqueue(new BaseCallback() {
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

        // Unchecked cast, so the response must be a Map from String to String.
        Map<String, String> mapResult = (Map<String, String>) result;
        ArrayList<ListInfo> listInfos = new ArrayList();
        List labellist = new ArrayList();
        List<String> nameList = new ArrayList<>();
        ListInfo listInfo = new ListInfo();
        listInfo.setName("系统总用户数");
        // Float.valueOf throws NullPointerException if "totalcount" is missing and
        // NumberFormatException if it is not numeric; for example "120" gives 120.0 for bar 0.
        listInfo.setNum(Float.valueOf(mapResult.get("totalcount")));
        // nameList holds the axis labels in the same order as listInfos, so label 0 and bar 0 are both
        // the total.
        nameList.add("系统总用户数");
        listInfos.add(listInfo);

        ListInfo listInfo2 = new ListInfo();
        listInfo2.setName("在线用户数");
        // The same parsing rules apply to "logcount", and this entry becomes bar 1, labelled by
        // nameList index 1.
        listInfo2.setNum(Float.valueOf(mapResult.get("logcount")));
        nameList.add("在线用户数");
        listInfos.add(listInfo2);

        // With exactly two bars, the X scale rate is 1 and the Y scale rate is 1, set in the same
        // order as in the other bar fragments.
        BarChartUtil util = new BarChartUtil(mChart,null);
        util.setBarChartFormatter(new CustomAxisValueFormatter(mChart, nameList));
        util.setBarChartXYAxisType(listInfos.size());
        util.setXScaleRate(1);
        util.setYScaleRate(1f);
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
