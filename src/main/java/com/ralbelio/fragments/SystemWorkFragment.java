/*
 * Lets the user search for a company by name and then charts either its payment-order counts or
 * its staff attendance as a bar chart. Each keystroke in the auto-complete box sends a search. The
 * response list is kept in arrayList, and its department names become the dropdown entries.
 * Choosing an entry finds the matching bean by name and calls getData with its department id;
 * getData picks the order or attendance request by the type argument. Every response arrives
 * through doThingsByJsonOk, whose flag selects the branch, and initHeader must run before any
 * chart request because it sets the type and fonts.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralbelio.adapter.BaseViewAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.SystemConpanyBean;
import com.ralbelio.data.SystemServiceBean;
import com.ralbelio.data.SystemWorkBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BarChartUtil;
import com.ralbelio.utils.CustomAxisValueFormatter;
import com.yuntongxun.ecdemo.controller.JsonLoader;

import java.util.ArrayList;
import java.util.List;

public class SystemWorkFragment extends BaseFragment {
    /**
     * Each flag is passed by exactly one request's success callback and selects the matching case
     * in doThingsByJsonOk.
     */
    private static final int CODE_WORK = 1000; //考勤
    private static final int CODE_SEARCH_WORK = 1001;//搜索
    private static final int CODE_ORDER_NUM = 1002;//缴费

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
     * 饼状图
     */
    PieChart mChart;
    /**
     * 柱状图
     */
    BarChart mBarChart;

    /**
     * 搜索框
     */
    AutoCompleteTextView mSearchText;

    /**
     * Holds the latest search results. It is replaced on every successful non-null search and read
     * by the item-click handler to map a chosen name back to a department id.
     */
    ArrayList<SystemConpanyBean> arrayList;

    /**
     * 字体
     */
    protected Typeface mTfRegular;
    protected Typeface mTfLight;

    /**
     * Created empty in initContent and replaced with a fresh adapter after each non-empty search,
     * so it is never null once initContent has run.
     */
    private ArrayAdapter<String> mSugAdapter = null;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_sysetm_work, null);
    }

    @Override
    public void findViews() {
        mChart = (PieChart) contentView.findViewById(R.id.pie_chart);
        mBarChart = (BarChart) contentView.findViewById(R.id.bar_chart);
        mSearchText = (AutoCompleteTextView) contentView.findViewById(R.id.tv_search);
    }

    @Override
    public void initHeader() {
        Bundle arg = getArguments();
        mType = arg.getString("type");
        title = arg.getString("tText");
        header.setTitle(title);
        header.setTitleSize(16, true);
        // The fonts are loaded here, before any chart is built.
        mTfRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
    }

    @Override
    public void initContent() {
        mBarChart.setNoDataText("暂无可展示数据");
        mBarChart.setDescription(null);
        mChart.setNoDataText("暂无可展示数据");

        mSugAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line);
        mSearchText.setAdapter(mSugAdapter);
        // A threshold of 1 lets the dropdown open after a single typed character.
        mSearchText.setThreshold(1);
        // Seeds the suggestion list with a single-space search before the user types anything.
        getSearchData(" ");

    }

    /**
     * Shows the wait dialog, then sends the department id to the order-count request when the type
     * is system_order, and to the attendance request otherwise. mType must be non-null.
     */
    private void getData(String deptId) {
        showWaitDialog();
        if (mType.equals("system_order")) {
            RequestCenter.get().create(SystemUseService.class).checkMySystemNum(deptId).enqueue(new BaseCallback() {
                @Override
                public void success(@NonNull Object result, @Nullable String message) {
                    doThingsByJsonOk(result, CODE_ORDER_NUM);
                }

                @Override
                public void fail(int code, @Nullable Object result, @Nullable String message) {
                    hideWaitDialog();
                    doThingsByJsonFail(code, message, code);
                }
            });
        } else {
            RequestCenter.get().create(SystemUseService.class).checkMySystemWorkSign(deptId).enqueue(new BaseCallback() {
                @Override
                public void success(@NonNull Object result, @Nullable String message) {
                    doThingsByJsonOk(result, CODE_WORK);
                }

                @Override
                public void fail(int code, @Nullable Object result, @Nullable String message) {
                    hideWaitDialog();
                    doThingsByJsonFail(code, message, code);
                }
            });
        }
    }

    /**
     * The first argument is always the fixed string appCompany. No wait dialog is shown, yet the
     * success path still hides it through doThingsByJsonOk.
     */
    private void getSearchData(String key) {
        RequestCenter.get().create(SystemUseService.class).checkMyCompanySearch("appCompany", key).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object result, @Nullable String message) {
                doThingsByJsonOk(result, CODE_SEARCH_WORK);
            }

            @Override
            public void fail(int code, @Nullable Object result, @Nullable String message) {
                hideWaitDialog();
                doThingsByJsonFail(code, message, code);
            }
        });
    }

    @Override
    public void setListener() {
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box sends no search, so the previous suggestions stay in place.
                // Every non-empty change sends one request, and whichever response finishes last
                // sets arrayList and the adapter.
                if (s.length() <= 0) {
                    return;
                }
                getSearchData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the filtered dropdown, so the chosen name is looked up in
                // arrayList, whose adapter strings are built from it one per bean.
                if (arrayList != null && arrayList.size() > 0) {
                    Object item = mSugAdapter.getItem(position);
                    for (int i = 0; i < arrayList.size(); i++) {
                        String name = arrayList.get(i).getDeptname();
                        // Empty names become an empty string, matching how the dropdown strings
                        // were built, so such entries can still be found.
                        if (TextUtils.isEmpty(name))
                            name = "";
                        // If several beans share a name, the first one in the list is chosen.
                        if (name.equals(item)) {
                            SystemConpanyBean bean = arrayList.get(i);
                            getData(bean.getDeptid());
                            break;
                        }
                    }
                }
            }
        });
    }

    public void doThingsByJsonOk(Object result, int flag) {
        // The wait dialog is hidden for every flag, including search results that did not show it.
        hideWaitDialog();
        switch (flag) {
            case CODE_WORK:
                // Only the bar chart is ever made visible; both chart branches hide the pie chart.
                mBarChart.setVisibility(View.VISIBLE);
                mChart.setVisibility(View.GONE);
                final SystemWorkBean dutyBean = (SystemWorkBean) result;
                final ArrayList<ListInfo> mInfoList = new ArrayList<>();
                ListInfo worked = new ListInfo();
                worked.setName("在岗人数");
                // The two bars come in a fixed order: index 0 holds the worked count and index 1
                // the left count. The formatter below relies on that order.
                worked.setNum(dutyBean.getWorked());
                mInfoList.add(worked);
                ListInfo levaed = new ListInfo();
                levaed.setName("离职人数");
                levaed.setNum(dutyBean.getLevaed());
                mInfoList.add(levaed);

                BarChartUtil barChartUtil = new BarChartUtil(mBarChart, mTfLight);
                barChartUtil.setBarChartXYAxisType(mInfoList.size());// 设置x轴y轴样式及相关信息

                barChartUtil.setXScaleRate(1f);// 设置x轴放大倍数
                barChartUtil.setYScaleRate(1f);// 设置y轴放大倍数

                barChartUtil.setBarChartFormatter(new IAxisValueFormatter() {

                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The axis value is truncated to an index, so 1.0 labels bar 1 with the
                        // second name. Values past the last bar get no label.
                        int index = (int) value;
                        String retString;
                        if (index < mInfoList.size()) {
                            retString = mInfoList.get(index).getName();
                        } else {
                            retString = null;
                        }
                        return retString;
                    }
                });

                barChartUtil.setBarChartData(mInfoList, "工作人员考勤统计");// 设置柱状图数据

                barChartUtil.invalidate();// 刷新柱状图，只有这样才把柱状图中各view重新画一遍
                break;

            case CODE_SEARCH_WORK:
                // The result must be an ArrayList of SystemConpanyBean. A null or empty list
                // clears the suggestions and shows a toast that there is no data.
                arrayList = (ArrayList<SystemConpanyBean>) result;
                if (arrayList != null && arrayList.size() > 0) {
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < arrayList.size(); i++) {
                        String name = arrayList.get(i).getDeptname();
                        if (TextUtils.isEmpty(name))
                            name = "";
                        strings.add(name);
                    }
                    // A new adapter is built from the name list and attached, replacing the one
                    // the item-click handler reads positions from.
                    mSugAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, strings);
                    mSearchText.setAdapter(mSugAdapter);
                    mSugAdapter.notifyDataSetChanged();

                } else {
                    // Clears the adapter currently attached, which initContent or an earlier
                    // search created.
                    mSugAdapter.clear();
                    mSugAdapter.notifyDataSetChanged();
                    ToastShow.toastShort("暂无数据");
                }
                break;
            case CODE_ORDER_NUM:
                // xVals collects the names in the same order as the bars, so
                // CustomAxisValueFormatter can label them.
                final ArrayList<SystemServiceBean> list = (ArrayList<SystemServiceBean>) result;
                ArrayList<ListInfo> infos = new ArrayList<>();
                final List<String> xVals = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ListInfo listInfo = new ListInfo();
                    listInfo.setName(list.get(i).getName());
                    xVals.add(list.get(i).getName());
                    listInfo.setNum(list.get(i).getValue());
                    infos.add(listInfo);
                }
                mBarChart.setVisibility(View.VISIBLE);
                mChart.setVisibility(View.GONE);
                // An empty result clears the chart instead of building a helper with zero bars.
                if (infos.isEmpty()) {
                    mBarChart.clear();
                } else {
                    BarChartUtil orderChartUtil = new BarChartUtil(mBarChart, mTfLight);
                    orderChartUtil.setBarChartXYAxisType(infos.size());// 设置x,y轴样式及相关信息
                    orderChartUtil.setXScaleRate(2f);// 设置x轴放大倍数
                    orderChartUtil.setYScaleRate(1f);// 设置y轴放大倍数
                    orderChartUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, xVals));
                    orderChartUtil.setBarChartData(infos, "缴费订单数量");

                    orderChartUtil.invalidate();// 刷新柱状图，只有这样才把柱状图中各view重新画一遍
                }
        }
    }

    /**
     * Only hides the wait dialog; the code, text and flag are not used.
     */
    public void doThingsByJsonFail(int errorCode, String text, int flag) {
        hideWaitDialog();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Row adapter using the view-holder pattern. Each item must be a SystemConpanyBean, and each
     * row shows its department name.
     */
    private class WorkAdapter extends BaseViewAdapter {

        public WorkAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated without being attached to the parent, and its holder is stored
            // as the tag. Recycled rows reuse that holder instead of calling findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        mLayoutId, parent, false);

                holder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_name);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SystemConpanyBean bean = (SystemConpanyBean) getItem(position);
            holder.nameView.setText(bean.getDeptname());
            return convertView;
        }

        private final class ViewHolder {
            public TextView nameView;

        }
    }
}
