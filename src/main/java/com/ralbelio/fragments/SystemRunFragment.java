/*
 * Shows a ranking as a bar chart whose length the user can change. initContent reads the module
 * type and title from the arguments and then requests the default count. Typing a number and
 * pressing the keyboard's search action requests the ranking again. getData picks one of two
 * ranking endpoints by the type and routes every success into doThingsByJsonOk, which turns each
 * returned item into a name/value pair and rebuilds the chart. Axis labels are looked up by bar
 * index in the same returned list.
 */
package com.ralbelio.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.yuntongxun.ecdemo.controller.JsonLoader;

import java.util.ArrayList;

public class SystemRunFragment extends BaseFragment {

    /**
     * Both ranking requests pass this flag, so either response reaches the charting branch of
     * doThingsByJsonOk; any other flag is ignored there.
     */
    private static final int CODE_SYSTEM_RUN = 0x3e8;

    String title;

    /**
     * 网络请求辅助类
     */
    JsonLoader mJsonLoader;
    /**
     * 模块类型
     */
    String mType;
    /**
     * 柱状图
     */
    BarChart mChart;

    /**
     * 输入框
     */
    EditText mEditText;

    /**
     * 提示数据数目
     */
    TextView mTipView;

    /**
     * 饼状图数据集
     */
    ArrayList<CountDZinfoBean> mCountDZinfoBeans;
    /**
     * 字体
     */
    protected Typeface mTfRegular;
    protected Typeface mTfLight;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(
                R.layout.fg_system_rank, null);
    }

    @Override
    public void findViews() {
        mChart = (BarChart) contentView.findViewById(R.id.pie_chart);
        mEditText = (EditText) contentView.findViewById(R.id.et_search_company);
        mTipView = (TextView) contentView.findViewById(R.id.tv_tip);
    }

    @Override
    public void initHeader() {
    }

    @Override
    public void initContent() {
        mTipView.setText("统计前" + getArguments().getString("defaultSum", "15") + "条数据");
        mChart.setNoDataText("暂无可展示数据");
        mChart.setDescription(null);
        Bundle arg = getArguments();
        // The type argument must be present, because getData calls mType.equals on it. Any value
        // other than wyrank selects the checkMyElectricityRank request.
        mType = arg.getString("type");
        title = arg.getString("tText");
        header.setTitle(title);
        header.setTitleSize(16, true);
        mEditText.setText("15");
        // The first load uses the defaultSum argument and falls back to 15 when it is absent.
        getData(getArguments().getString("defaultSum", "15"));
    }

    /**
     * On failure, the wait dialog is hidden and the error code is passed to doThingsByJsonFail
     * both as the code and as the flag.
     */
    private void getData(String defaultSum) {
        if (mType.equals("wyrank")) {
            RequestCenter.get().create(SystemUseService.class).checkMyRank(defaultSum).enqueue(new BaseCallback() {
                @Override
                public void success(@NonNull Object result, @Nullable String message) {
                    doThingsByJsonOk(result, CODE_SYSTEM_RUN);
                }

                @Override
                public void fail(int code, @Nullable Object result, @Nullable String message) {
                    hideWaitDialog();
                    doThingsByJsonFail(code, message, code);
                }
            });
        } else {
            RequestCenter.get().create(SystemUseService.class).checkMyElectricityRank(defaultSum).enqueue(new BaseCallback() {
                @Override
                public void success(@NonNull Object result, @Nullable String message) {
                    doThingsByJsonOk(result, CODE_SYSTEM_RUN);
                }

                @Override
                public void fail(int code, @Nullable Object result, @Nullable String message) {
                    hideWaitDialog();
                    doThingsByJsonFail(code, message, code);
                }
            });
        }
    }

    @Override
    public void setListener() {
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action triggers a reload, and the box text is passed unchanged
                // as the count, so typing 20 requests 20 entries. Returning false for other
                // actions leaves them to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String sum = textView.getText().toString();
                    getData(sum);
                    return true;
                }
                return false;
            }
        });
    }

    public void doThingsByJsonOk(Object result, int flag) {
        switch (flag) {
            case CODE_SYSTEM_RUN:
                // The result must be an ArrayList of SystemServiceBean. The cast is unchecked, so
                // a different element type fails only when an item is read.
                final ArrayList<SystemServiceBean> serviceBeans = (ArrayList<SystemServiceBean>) result;
                ArrayList<ListInfo> infos = new ArrayList();
                for (int i = 0; i < serviceBeans.size(); i++) {
                    ListInfo listInfo = new ListInfo();
                    listInfo.setName(serviceBeans.get(i).getName());
                    listInfo.setNum(serviceBeans.get(i).getValue());
                    infos.add(listInfo);
                }

                // No typeface is passed to the helper here.
                BarChartUtil barChartUtil = new BarChartUtil(mChart, null);
                barChartUtil.setBarChartXYAxisType(infos.size());// 设置x,y轴样式及相关信息

                // A later setXScaleRate call applies the scaleX argument after this one.
                barChartUtil.setXScaleRate(8F);// 设置x轴放大倍数
                barChartUtil.setYScaleRate(1F);// 设置y轴放大倍数

                barChartUtil.setBarChartFormatter(new IAxisValueFormatter() {

                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The float axis value is truncated to a bar index, so 2.7 labels bar 2.
                        // With a single bean, every value gets that bean's name; with more beans,
                        // indexes past the end get no label.
                        int index = (int) value;
                        String retString;
                        if (serviceBeans.size()==1){
                            retString = serviceBeans.get(0).getName();
                        }else if (index < serviceBeans.size()) {
                            retString = serviceBeans.get(index).getName();
                        } else {
                            retString = null;
                        }
                        return retString;
                    }
                });
                // Without arguments the scale is 1, and scaleX defaults to 1.0. A non-numeric
                // value makes Float.valueOf throw NumberFormatException.
                barChartUtil.setXScaleRate(getArguments() != null ? Float.valueOf(getArguments().getString("scaleX", "1.0")) : 1);
                barChartUtil.setBarChartData(infos, "订单数量");

                barChartUtil.invalidate();// 刷新柱状图，只有这样才把柱状图中各view重新画一遍
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing; the callers have already hidden the wait dialog before calling it.
     */
    public void doThingsByJsonFail(int errorCode, String text, int flag) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
