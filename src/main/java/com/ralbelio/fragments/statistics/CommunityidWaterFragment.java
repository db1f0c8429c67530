/*
 * Shows one statistics chart, picked by the "type" string in the fragment arguments and drawn as a
 * line, pie or bar chart. initContent reads that type, sets which of the three charts is visible
 * and starts the first request: either a statistics call, or a community-list call through
 * getData. The community list fills the autocomplete dropdown in initEditView, and picking a name
 * looks up its community id and sends the statistics request that matches mType. Each success
 * callback passes its payload to a set method, which builds ListInfo entries or axis and series
 * lists and draws them through BarChartUtil, PieChartUtil or LineChartUtil. onJsonDataGetSuccess
 * repeats the same drawing steps keyed by request code, after unwrapping each payload from
 * VitoJsonTemplateBean. mType, arrayList, mXAxisDataList and mSeriesData are shared by these
 * steps, and initContent depends on findViews and initHeader having already filled the view fields
 * and mType.
 */
package com.ralbelio.fragments.statistics;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ralbelio.adapter.BaseViewAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.CommunidBean;
import com.ralbelio.data.CommunityHouseBean;
import com.ralbelio.data.DeviceServiceBean;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.ProjectMessageBean;
import com.ralbelio.data.SeriesData;
import com.ralbelio.data.ShopBusinessBean;
import com.ralbelio.data.SystemServiceBean;
import com.ralbelio.data.SystemUseData;
import com.ralbelio.data.SystemUseSystemData;
import com.ralbelio.data.SystemUserData;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BarChartUtil;
import com.ralbelio.utils.CustomAxisValueFormatter;
import com.ralbelio.utils.LineChartUtil;
import com.ralbelio.utils.PieChartUtil;
import com.ralbelio.utils.SystemUseAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class CommunityidWaterFragment extends BaseFragment {
    /**
     * Request codes for onJsonDataGetSuccess, which has one case for each code from 1001 to 1011
     * and sends any other code, 1000 included, to its empty default branch.
     */
    private static final int REQUEST_SEARCH_COMMUN_DATA = 1000;
    /**
     * 社区列表
     */
    private static final int REQUEST_DATA = 1001;
    /**
     * 用户系统统计
     */
    private static final int SYSTEM_USER = 1002;
    /**
     * 业主费用金额统计
     */
    private static final int SYSTEM_USER_FEES = 1003;
    /**
     * 设备服务
     */
    private static final int DEVICE_SERVICE = 1004;
    /**
     * 投诉处理
     */
    private static final int COMPLAINT_HANDLING_CODE = 1005;
    /**
     * 社区信息统计
     */
    private static final int COMMUNITY_INFORMATION_CODE = 1006;
    /**
     * 社区房屋统计
     */
    private static final int COMMUNITY_HOUSE_CODE = 1007;
    /**
     * 社区人口统计
     */
    private static final int COMMUNITY_PEOPLE_CODE = 1008;
    /**
     * 楼房信息
     */
    private static final int PROJECT_MESSAGE_CODE = 1009;
    /**
     * 用水统计
     */
    private static final int SYSTEM_USER_WATER = 1010;
    /**
     * 车位数量统计
     */
    private static final int PARKING_INFORMATION_CODE = 1011;
    /**
     * 折线图布局
     */
    private LineChart mLineChart;
    /**
     * 圆形图布局
     */
    private PieChart mPieChart;
    /**
     * 柱形图布局
     */
    private BarChart mBarChart;
    /**
     * 搜索view
     */
    private AppCompatAutoCompleteTextView autoCompleteTextView;
    /**
     * 社区列表
     */
    private ArrayList<CommunidBean> arrayList;
    /**
     * 搜索布局
     */
    private View ll_search_layout;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 统计类型
     */
    private String mType;
    /**
     * 数据集
     */
    private List<SeriesData> mSeriesData;
    /**
     * X轴数据集
     */
    private List<String> mXAxisDataList;
    /**
     * Three color ints taken from indexes 0, 1 and 2 of the chart library's VORDIPLOM_COLORS
     * palette. They are copied into this array when the fragment instance is constructed.
     */
    private int[] mColors = new int[]{
            ColorTemplate.VORDIPLOM_COLORS[0],
            ColorTemplate.VORDIPLOM_COLORS[1],
            ColorTemplate.VORDIPLOM_COLORS[2]
    };

    @Override
    public View getContentView() {
        // Inflated with a null parent, so the inflater applies no container layout parameters to
        // the root. findViews looks up the chart, search-layout and autocomplete ids in
        // contentView.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_search_communid, null);
    }

    /**
     * Draws a chart from a response identified by requestCode. Each case casts object to a
     * VitoJsonTemplateBean of the type that code expects, unwraps it with getData, and then runs
     * the same steps as the matching set method further down. A change to one chart's drawing
     * therefore usually has to be made in both places. The wait dialog is hidden first for every
     * code.
     */
    public void onJsonDataGetSuccess(Object object, int requestCode) {
        hideWaitDialog();
        switch (requestCode) {
            case REQUEST_DATA:
                hideWaitDialog();
                // Only the raw VitoJsonTemplateBean cast is checked at run time, because the
                // generic element type is erased. A payload that is not a list fails when
                // arrayList is assigned, and a list of the wrong element type fails only when its
                // items are read.
                VitoJsonTemplateBean<ArrayList<CommunidBean>> vitoJsonTemplateBean = (VitoJsonTemplateBean<ArrayList<CommunidBean>>) object;
                arrayList = vitoJsonTemplateBean.getData();
                if (arrayList != null && arrayList.size() > 0) {
                    if (mType.equals("user_system")) {
                    }
                }
                //初始化数据
                initEditView();
                break;
            case SYSTEM_USER:
                VitoJsonTemplateBean<SystemUseSystemData> systemUseSystemDataVitoJsonTemplateBean = (VitoJsonTemplateBean<SystemUseSystemData>) object;
                SystemUseSystemData data = systemUseSystemDataVitoJsonTemplateBean.getData();
                // The x-axis labels go into the mXAxisDataList field, which the water chart also
                // writes, so whichever response arrives last owns it.
                mXAxisDataList = data.getxAxis();
                SystemUserData systemUserData = data.getSystemUserData();
                systemUserData.getPcdata();
                // A missing or empty axis clears the line chart and returns before any formatter
                // or data is set. The chart then shows the no-data text set in initContent instead
                // of earlier points.
                if (mXAxisDataList == null || mXAxisDataList.isEmpty()) {
                    mLineChart.clear();
                    return;
                }
                SystemUseAxisValueFormatter systemUseAxisValueFormatter = new SystemUseAxisValueFormatter(mLineChart, mXAxisDataList);
                LineChartUtil systemUserUtil = new LineChartUtil(mLineChart, null);
                // initChart runs before setmPostScaleX(20) here, while the water case calls
                // setmPostScaleX(4) before initChart; each case keeps its own order.
                systemUserUtil.initChart();
                systemUserUtil.setmPostScaleX(20);
                systemUserUtil.setLineChartFormatter(systemUseAxisValueFormatter);
                // The axis setup and the data call both take the label count, so they are sized
                // alike. For 12 labels, both receive 12.
                systemUserUtil.setLineChartXAxisType(mXAxisDataList.size());
                systemUserUtil.setLineChartPropertyData(systemUserData, mXAxisDataList.size());
                systemUserUtil.invalidate();
                mLineChart.setVisibility(View.VISIBLE);
                break;
            //柱形图
            case SYSTEM_USER_FEES:
                // Fee chart: one bar per SystemServiceBean, with its height from getValue and its
                // x-axis label from getName.
                VitoJsonTemplateBean<ArrayList<SystemServiceBean>> serviceBeanVitoJsonTemplateBean = (VitoJsonTemplateBean<ArrayList<SystemServiceBean>>) object;
                ArrayList<SystemServiceBean> s = serviceBeanVitoJsonTemplateBean.getData();
                ArrayList<ListInfo> listInfos = new ArrayList<>();
                List<String> feeNames = new ArrayList<>();
                for (int i = 0; i < s.size(); i++) {
                    ListInfo listInfo = new ListInfo();
                    // A blank name leaves the ListInfo name unset, while feeNames still receives
                    // the raw name. The two lists therefore keep the same length and order.
                    if (!TextUtils.isEmpty(s.get(i).getName())) {
                        listInfo.setName(s.get(i).getName());
                    }
                    //柱形所显示的值
                    listInfo.setNum(s.get(i).getValue());
                    //X轴 label 显示
                    feeNames.add(s.get(i).getName());
                    //柱形图数据集合
                    listInfos.add(listInfo);
                }
                // listInfos gains one entry per element of s, so the two emptiness tests agree. On
                // an empty response this case clears the pie chart and returns before the bar
                // chart is made visible.
                if (listInfos.isEmpty() || s.isEmpty()) {
                    mPieChart.clear();
                    return;
                }
                mPieChart.setVisibility(View.GONE);
                mLineChart.setVisibility(View.GONE);
                mBarChart.setVisibility(View.VISIBLE);
                // No BarChartUtil instance is kept between responses. Every setting below is
                // applied again to mBarChart each time this case runs.
                BarChartUtil feesBarUtil = new BarChartUtil(mBarChart, null);
                feesBarUtil.setBarChartXYAxisType(listInfos.size());
                feesBarUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, feeNames));
                //设置X轴的缩放
                feesBarUtil.setXScaleRate(2f);
                //设置Y轴的缩放
                feesBarUtil.setYScaleRate(1f);
                feesBarUtil.setBarChartData(listInfos, "费用金额");
                feesBarUtil.invalidate();
                break;
            //饼形图
            case DEVICE_SERVICE:
                VitoJsonTemplateBean<DeviceServiceBean> deviceServiceBeanVitoJsonTemplateBean = (VitoJsonTemplateBean<DeviceServiceBean>) object;
                DeviceServiceBean bean = deviceServiceBeanVitoJsonTemplateBean.getData();
                ArrayList<ListInfo> listInfo = new ArrayList<>();
                //给一组数据
                if (bean.getDevicenum() == 0 && bean.getHousenum() == 0) {
                    mPieChart.setVisibility(View.GONE);
                    ToastShow.toastShort("暂无数据");
                    return;
                }
                // The slices are added in a fixed order, the getDevicenum slice first and the
                // getHousenum slice second.
                ListInfo listInfo1 = new ListInfo();
                listInfo1.setName("公共设施报修");
                listInfo1.setNum(bean.getDevicenum());
                listInfo.add(listInfo1);
                ListInfo listInfo2 = new ListInfo();
                listInfo2.setName("房屋报修");
                listInfo2.setNum(bean.getHousenum());
                listInfo.add(listInfo2);
                mPieChart.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.GONE);
                //圆图显示
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
                PieChartUtil devicePieUtil = new PieChartUtil(mPieChart, tf);
                devicePieUtil.initChart();
                devicePieUtil.setPieChartCenterText("设备报修情况");
                devicePieUtil.setPieChartData(listInfo, "单位：次");
                devicePieUtil.invalidate();
                break;
            // 柱形图
            case COMPLAINT_HANDLING_CODE:
                // Complaint chart: exactly two bars, built from getNotdeal and getYetdeal, with
                // yDatas holding the matching labels in the same order.
                VitoJsonTemplateBean<ShopBusinessBean> shopBusinessBeanVitoJsonTemplateBean = (VitoJsonTemplateBean<ShopBusinessBean>) object;
                ShopBusinessBean businessBean = shopBusinessBeanVitoJsonTemplateBean.getData();
                ArrayList<ListInfo> businessBeans = new ArrayList<>();
                List<String> yDatas = new ArrayList<>();
                ListInfo infoa = new ListInfo();
                infoa.setName("未处理单子");
                yDatas.add("未处理单子");
                infoa.setNum(businessBean.getNotdeal());
                businessBeans.add(infoa);
                ListInfo infoB = new ListInfo();
                infoB.setName("已处理单子");
                yDatas.add("已处理单子");
                infoB.setNum(businessBean.getYetdeal());
                businessBeans.add(infoB);
                // These five visibility calls run in sequence, so only the last one for each chart
                // counts. The bar chart ends visible and the pie and line charts end hidden.
                mPieChart.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.GONE);
                mBarChart.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.GONE);
                mPieChart.setVisibility(View.GONE);
                // businessBeans holds exactly two entries at this point, so two bars are drawn
                // even when both counts are zero.
                if (businessBeans.isEmpty()) {
                    mBarChart.clear();
                    return;
                }
                BarChartUtil complaintBarUtil = new BarChartUtil(mBarChart, null);
                complaintBarUtil.setBarChartXYAxisType(businessBeans.size());
                complaintBarUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, yDatas));
                //设置X轴的缩放
                complaintBarUtil.setXScaleRate(1f);
                //设置Y轴的缩放
                complaintBarUtil.setYScaleRate(1f);
                complaintBarUtil.setBarChartData(businessBeans, "投诉单数量");
                complaintBarUtil.invalidate();
                break;
            // 柱形图
            case COMMUNITY_INFORMATION_CODE:
                // Community statistics chart: one bar per SystemServiceBean, with labels collected
                // in rq from getName in the same order as systemServices.
                VitoJsonTemplateBean<ArrayList<SystemServiceBean>> listVitoJsonTemplateBean = (VitoJsonTemplateBean<ArrayList<SystemServiceBean>>) object;
                ArrayList<SystemServiceBean> systemServiceBeans = listVitoJsonTemplateBean.getData();
                ArrayList<ListInfo> systemServices = new ArrayList<>();
                //labels 显示
                List<String> rq = new ArrayList<>();
                //给一组数据
                for (int t = 0; t < systemServiceBeans.size(); t++) {
                    ListInfo listInfoserviceBean = new ListInfo();
                    if (!TextUtils.isEmpty(systemServiceBeans.get(t).getName())) {
                        listInfoserviceBean.setName(systemServiceBeans.get(t).getName());
                    }
                    rq.add(systemServiceBeans.get(t).getName());
                    //柱形所显示的值
                    listInfoserviceBean.setNum(systemServiceBeans.get(t).getValue());
                    //柱形图数据集合
                    systemServices.add(listInfoserviceBean);
                }
                // Here visibility switches to the bar chart before the empty check, unlike the fee
                // case. An empty response therefore leaves a cleared, visible bar chart.
                mBarChart.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.GONE);
                mPieChart.setVisibility(View.GONE);
                if (systemServices.isEmpty()) {
                    mBarChart.clear();
                    return;
                }
                BarChartUtil communityBarUtil = new BarChartUtil(mBarChart, null);
                communityBarUtil.setBarChartXYAxisType(systemServices.size());
                communityBarUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, rq));
                //设置X轴的缩放
                communityBarUtil.setXScaleRate(60f);
                //设置Y轴的缩放
                communityBarUtil.setYScaleRate(1f);
                communityBarUtil.setBarChartData(systemServices, "每月活动数");
                communityBarUtil.invalidate();
                break;
            //柱形图
            case COMMUNITY_HOUSE_CODE:
                // House chart: one bar per CommunityHouseBean, each given the fixed name "++++"
                // and the value from getSelfamount.
                VitoJsonTemplateBean<ArrayList<CommunityHouseBean>> listVitoJsonTemplate = (VitoJsonTemplateBean<ArrayList<CommunityHouseBean>>) object;
                ArrayList<CommunityHouseBean> communityHouseBeans = listVitoJsonTemplate.getData();
                ArrayList<ListInfo> houseBeanArrayList = new ArrayList<>();
                //给一组数据
                for (int i = 0; i < communityHouseBeans.size(); i++) {
                    ListInfo houseInfo = new ListInfo();
                    houseInfo.setName("++++");
                    houseInfo.setNum(communityHouseBeans.get(i).getSelfamount());
                    //柱形图数据集合
                    houseBeanArrayList.add(houseInfo);
                }
                mBarChart.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.GONE);
                mPieChart.setVisibility(View.GONE);
                if (houseBeanArrayList.isEmpty()) {
                    mBarChart.clear();
                    return;
                }
                BarChartUtil houseBarUtil = new BarChartUtil(mBarChart, null);
                houseBarUtil.setBarChartXYAxisType(houseBeanArrayList.size());
                houseBarUtil.setBarChartFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        String dest = null;
                        // The int cast truncates the float axis value, so 1.7 reads as index 1.
                        // Index 0 and index 2 get the same label and index 1 gets the other one;
                        // any index at or past the list size, or outside 0 to 2, returns null.
                        // With two beans, value 2.0 fails the size test and yields null.
                        if ((int) value < communityHouseBeans.size()) {
                            if ((int) value == 0) {
                                dest = "自住数量";
                            }
                            if ((int) value == 1) {
                                dest = "出租数量";
                            }
                            if ((int) value == 2) {
                                dest = "自住数量";
                            }
                        }
                        return dest;
                    }
                });
                //设置X轴的缩放
                houseBarUtil.setXScaleRate(1f);
                //设置Y轴的缩放
                houseBarUtil.setYScaleRate(1f);
                houseBarUtil.setBarChartData(houseBeanArrayList, "业主房屋");
                houseBarUtil.invalidate();
                break;
            case COMMUNITY_PEOPLE_CODE:
                // People chart: each bar starts with getName, which is replaced by getRq when that
                // is non-empty, and nameList records the name that won. For name "A" and rq "B",
                // both the bar and its label use "B".
                VitoJsonTemplateBean<ArrayList<SystemServiceBean>> serviceBeanList = (VitoJsonTemplateBean<ArrayList<SystemServiceBean>>) object;
                ArrayList<SystemServiceBean> serviceBeans = serviceBeanList.getData();
                ArrayList<ListInfo> liServiceBeans = new ArrayList<>();
                //给一组数据
                List<String> nameList = new ArrayList<>();
                for (int i = 0; i < serviceBeans.size(); i++) {
                    ListInfo peopleInfo = new ListInfo();
                    peopleInfo.setName(serviceBeans.get(i).getName());
                    if (!TextUtils.isEmpty(serviceBeans.get(i).getRq())) {
                        peopleInfo.setName(serviceBeans.get(i).getRq());
                    }
                    nameList.add(peopleInfo.getName());
                    peopleInfo.setNum(serviceBeans.get(i).getValue());
                    //柱形图数据集合
                    liServiceBeans.add(peopleInfo);
                }
                mPieChart.setVisibility(View.GONE);
                mLineChart.setVisibility(View.GONE);
                mBarChart.setVisibility(View.VISIBLE);
                if (liServiceBeans.isEmpty()) {
                    mBarChart.clear();
                    return;
                }
                BarChartUtil peopleBarUtil = new BarChartUtil(mBarChart, null);
                // This case sets no x or y scale rate, unlike the other bar cases, and it attaches
                // the formatter before the axis is sized.
                peopleBarUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, nameList));
                peopleBarUtil.setBarChartXYAxisType(liServiceBeans.size());
                peopleBarUtil.setBarChartData(liServiceBeans, "单位：人");
                peopleBarUtil.invalidate();
                break;
            case PROJECT_MESSAGE_CODE:
                VitoJsonTemplateBean<ArrayList<ProjectMessageBean>> projectMessageJsonTemplateBean = (VitoJsonTemplateBean<ArrayList<ProjectMessageBean>>) object;
                ArrayList<ProjectMessageBean> projectMessageBeans = projectMessageJsonTemplateBean.getData();
                //默认值赋值
                if (projectMessageBeans != null && projectMessageBeans.size() > 0) {
                    ArrayList<ListInfo> projectMessageBeanArrayList = new ArrayList<>();
                    //给一组数据
                    ListInfo mListInfo = new ListInfo();
                    mListInfo.setName("楼宇数量");
                    mListInfo.setNum(projectMessageBeans.get(0).getBuildingNum());
                    projectMessageBeanArrayList.add(mListInfo);
                    ListInfo mListInfo1 = new ListInfo();
                    mListInfo1.setName("单元数");
                    mListInfo1.setNum(projectMessageBeans.get(0).getUnitNum());
                    projectMessageBeanArrayList.add(mListInfo1);
                    ListInfo mListInfo2 = new ListInfo();
                    mListInfo2.setName("房屋数");
                    mListInfo2.setNum(projectMessageBeans.get(0).getHousingNum());
                    projectMessageBeanArrayList.add(mListInfo2);
                    if (projectMessageBeans.isEmpty()) {
                        mBarChart.clear();
                        return;
                    }
                    BarChartUtil userUtil = new BarChartUtil(mBarChart, null);
                    // The axis is sized for the fixed three bars, not for the list size, because
                    // extra list elements are not drawn.
                    userUtil.setBarChartXYAxisType(3);
                    userUtil.setBarChartFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            String dest = null;
                            // Truncated indexes 0, 1 and 2 map to the three labels in the order
                            // the bars were added. Any other index, including a negative one,
                            // yields null.
                            if ((int) value < 3) {
                                if ((int) value == 0) {
                                    dest = "楼宇数量";
                                }
                                if ((int) value == 1) {
                                    dest = "单元数";
                                }
                                if ((int) value == 2) {
                                    dest = "房屋数";
                                }
                            }
                            return dest;
                        }
                    });
                    //设置X轴的缩放
                    userUtil.setXScaleRate(1f);
                    //设置Y轴的缩放
                    userUtil.setYScaleRate(1f);
                    userUtil.setBarChartData(projectMessageBeanArrayList, "项目信息统计");
                    userUtil.invalidate();
                }
                break;
            case SYSTEM_USER_WATER:
                // Water chart: the axis labels and the series both come from SystemUseData and are
                // stored in the shared mXAxisDataList and mSeriesData fields.
                VitoJsonTemplateBean<SystemUseData> systemUseDataJsonTemplateBean = (VitoJsonTemplateBean<SystemUseData>) object;
                SystemUseData useData = systemUseDataJsonTemplateBean.getData();
                mXAxisDataList = useData.getxAxis();
                mSeriesData = useData.getSeriesData();
                if (mXAxisDataList == null || mXAxisDataList.isEmpty()) {
                    mLineChart.clear();
                    return;
                }
                SystemUseAxisValueFormatter systemUseAxisValueFormatter1 = new SystemUseAxisValueFormatter(mLineChart, mXAxisDataList);
                LineChartUtil lineChartUtil = new LineChartUtil(mLineChart, null);
                lineChartUtil.setmPostScaleX(4);
                lineChartUtil.initChart();
                lineChartUtil.setLineChartFormatter(systemUseAxisValueFormatter1);
                lineChartUtil.setLineChartXAxisType(mXAxisDataList.size());
                lineChartUtil.setLineChartData(mSeriesData, mXAxisDataList.size());
                lineChartUtil.invalidate();
                mLineChart.setVisibility(View.VISIBLE);
                break;
            case PARKING_INFORMATION_CODE:
                // Parking chart: the same mapping as the community statistics case, with one bar
                // per bean and the getName labels collected in rq1 in bar order.
                VitoJsonTemplateBean<ArrayList<SystemServiceBean>> parkingArrayList = (VitoJsonTemplateBean<ArrayList<SystemServiceBean>>) object;
                ArrayList<SystemServiceBean> parkingBeansserviceBeans = parkingArrayList.getData();
                ArrayList<ListInfo> parkingBeans = new ArrayList<>();
                //给一组数据
                List<String> rq1 = new ArrayList<>();
                for (int i = 0; i < parkingBeansserviceBeans.size(); i++) {
                    ListInfo parkingInfo = new ListInfo();
                    if (!TextUtils.isEmpty(parkingBeansserviceBeans.get(i).getName())) {
                        parkingInfo.setName(parkingBeansserviceBeans.get(i).getName());
                    }
                    parkingInfo.setNum(parkingBeansserviceBeans.get(i).getValue());
                    rq1.add(parkingBeansserviceBeans.get(i).getName());
                    parkingBeans.add(parkingInfo);
                }
                mBarChart.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.GONE);
                mPieChart.setVisibility(View.GONE);
                if (parkingBeans.isEmpty()) {
                    mBarChart.clear();
                    return;
                }
                BarChartUtil parkingBarUtil = new BarChartUtil(mBarChart, null);
                parkingBarUtil.setBarChartXYAxisType(parkingBeans.size());
                parkingBarUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, rq1));
                //设置X轴的缩放
                parkingBarUtil.setXScaleRate(8f);
                //设置Y轴的缩放
                parkingBarUtil.setYScaleRate(1f);
                parkingBarUtil.setBarChartData(parkingBeans, "车位数量");
                parkingBarUtil.invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the autocomplete dropdown from arrayList and installs the click listener that starts
     * the statistics request for the picked community. Names go into listStr in arrayList order,
     * and the ArrayAdapter filters them as the user types. Each call replaces the adapter and
     * listener set by the previous call.
     */
    private void initEditView() {
        final List<String> listStr = new ArrayList<String>();
        for (CommunidBean items : arrayList) {
            listStr.add(items.getCommunityname());
        }
        // simple_dropdown_item_1line is a platform layout whose root is a text view, which lets
        // the click handler below cast the clicked row to TextView.
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_dropdown_item_1line, listStr);
        autoCompleteTextView.setAdapter(arrayAdapter);
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes the filtered suggestions, not arrayList, so the handler matches
                // on the clicked row's text instead.
                String selection = ((TextView) view).getText().toString();
                autoCompleteTextView.setText(selection);
                String communityId = "";
                // The first community whose name equals the picked text wins, so with duplicate
                // names the later ones are never chosen. If nothing matches, communityId stays the
                // empty string and is still sent.
                for (CommunidBean c : arrayList) {
                    if (selection.equals(c.getCommunityname())) {
                        communityId = c.getCommunityid();
                        break;
                    }
                }

                // Dispatch on mType. user_system ignores the id, community_statistics does
                // nothing, and any type not listed, community_cart included, calls getData with
                // the id. getData requests the community list again and rebuilds this dropdown
                // through setCommunityNameData.
                if (mType.equals("user_system")) {
                    getUserStstem();
                } else if (mType.equals("user_system_fees")) {
                    getDataFees(communityId);
                } else if (mType.equals("device_service")) {
                    getDeviceService(communityId);
                } else if (mType.equals("complaint")) {
                    getComplaint(communityId);
                } else if (mType.equals("community_house")) {
                    getCommunityHouse(communityId);
                } else if (mType.equals("community_people")) {
                    getCommunityPeople(communityId);
                } else if (mType.equals("count_water")) {
                    getDataWater(communityId);
                } else if (mType.equals("project_message_statistics")) {
                    getProjectMessage(communityId);
                } else if (mType.equals("community_statistics")) {

                } else {
                    getData(communityId);
                }
            }
        });
    }

    /**
     * Clears all three charts whichever requestCode failed, so after a failure each chart shows
     * its no-data text in place of any earlier drawing.
     */
    public void onJsonDataGetFailed(int errorCode, String message, int requestCode) {
        hideWaitDialog();
        mPieChart.clear();
        mBarChart.clear();
        mLineChart.clear();
    }

    @Override
    public void findViews() {
        // Each cast must match the view type declared in the layout, or it throws
        // ClassCastException. initContent, the dropdown listener and every set method use these
        // fields, so they must be filled first.
        mLineChart = (LineChart) contentView.findViewById(R.id.chart1);
        mPieChart = (PieChart) contentView.findViewById(R.id.pie_chart);
        mBarChart = (BarChart) contentView.findViewById(R.id.bar_chart);
        ll_search_layout = contentView.findViewById(R.id.ll_search_layout);
        autoCompleteTextView = (AppCompatAutoCompleteTextView) contentView.findViewById(R.id.auto_complete_view);
    }

    @Override
    public void initHeader() {
        //取出标题
        Bundle bundle = getArguments();
        // getArguments() must be non-null and carry "type". mType is later dereferenced with
        // equals in initContent and in the dropdown listener, so a missing type throws
        // NullPointerException there. "tText" becomes the header title.
        mTitle = bundle.getString("tText");
        mType = bundle.getString("type");
        header.setTitle(mTitle);
        header.setTitleSize(16, true);
    }

    @Override
    public void initContent() {
        // Sets the no-data text on all three charts, then uses mType to choose the chart shown
        // first and the first request. Types that need a community pick start with getData(""),
        // which loads the community list for the dropdown. user_system, community_statistics and
        // community_cart hide the search layout and request their statistics at once. An
        // unrecognised type sends no request.
        mLineChart.setNoDataText("暂无可展示数据");
        mLineChart.setDescription(null);
        mPieChart.setNoDataText("暂无可展示数据");
        mBarChart.setNoDataText("暂无可展示数据");
        mBarChart.setDescription(null);
        if (mType.equals("user_system")) {
            //用户系统统计
            //初始化搜索隐藏文案提示
            autoCompleteTextView.setHint("请输入查询数量");
            mLineChart.setVisibility(View.VISIBLE);
            mPieChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.GONE);
            ll_search_layout.setVisibility(View.GONE);
            getUserStstem();
        } else if (mType.equals("user_system_fees")) {
            // The pie chart shown here lasts only until a response arrives; setDataFees switches
            // to the bar chart once it has data to draw.
            mPieChart.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.GONE);
            //获取社区列表
            getData("");
        } else if (mType.equals("device_service")) {
            mPieChart.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.GONE);
            //获取社区列表
            getData("");
        } else if (mType.equals("complaint")) {
            mPieChart.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.GONE);
            //获取社区列表
            getData("");
        } else if (mType.equals("community_statistics")) {
            //社区信息统计
            mPieChart.setVisibility(View.GONE);
            mLineChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.VISIBLE);
            ll_search_layout.setVisibility(View.GONE);
            getCommunity();
        } else if (mType.equals("community_cart")) {
            // The parking type sends its request directly, with no community pick, passing the
            // fixed "15" to checkCart as the top value.
            mBarChart.setVisibility(View.VISIBLE);
            mPieChart.setVisibility(View.GONE);
            mLineChart.setVisibility(View.GONE);
            ll_search_layout.setVisibility(View.GONE);
            //获取车位数量
            getCart("15");
        } else if (mType.equals("community_house")) {
            mPieChart.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.GONE);
            //获取社区列表
            getData("");
        } else if (mType.equals("community_people")) {
            mPieChart.setVisibility(View.GONE);
            mLineChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.VISIBLE);
            //获取社区列表
            getData("");
        } else if (mType.equals("project_message_statistics")) {
            mPieChart.setVisibility(View.GONE);
            mLineChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.VISIBLE);
            getData("");
        } else if (mType.equals("count_water")) {
            // The water type shows the line chart and loads the community list first. The water
            // request itself waits for a dropdown pick.
            mLineChart.setVisibility(View.VISIBLE);
            mPieChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.GONE);
            getData("");
        }

        //选中监听
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 获取用户系统统计
     */
    private void getUserStstem() {
        // Requests the user-system line data with the fixed argument "1000", independent of any
        // community pick. The dropdown path also calls this and drops the picked id.
        showWaitDialog();
        RequestCenter.get().create(SystemUseService.class).checkPropertyUseStstem("1000")
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        // setUserStystem casts the payload straight to SystemUseSystemData, so the
                        // callback's object must already be the unwrapped data, not a
                        // VitoJsonTemplateBean.
                        setUserStystem(object);
                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        // A failure only hides the dialog, and whatever the line chart showed
                        // before stays on screen.
                        hideWaitDialog();
                    }
                });
    }

    /**
     * 设置用户系统统计
     *
     * @param obj
     */
    private void setUserStystem(Object obj) {
        SystemUseSystemData data = (SystemUseSystemData) obj;
        mXAxisDataList = data.getxAxis();
        SystemUserData systemUserData = data.getSystemUserData();
        // getSystemUserData() is dereferenced at once by this call, so a response without it
        // throws NullPointerException before the empty-axis check runs.
        systemUserData.getPcdata();
        if (mXAxisDataList == null || mXAxisDataList.isEmpty()) {
            mLineChart.clear();
            return;
        }
        SystemUseAxisValueFormatter systemUseAxisValueFormatter = new SystemUseAxisValueFormatter(mLineChart, mXAxisDataList);
        LineChartUtil systemUserUtil = new LineChartUtil(mLineChart, null);
        systemUserUtil.initChart();
        systemUserUtil.setmPostScaleX(20);
        systemUserUtil.setLineChartFormatter(systemUseAxisValueFormatter);
        systemUserUtil.setLineChartXAxisType(mXAxisDataList.size());
        // setLineChartPropertyData takes the SystemUserData object and the label count; for a
        // 30-label axis it receives 30.
        systemUserUtil.setLineChartPropertyData(systemUserData, mXAxisDataList.size());
        systemUserUtil.invalidate();
        mLineChart.setVisibility(View.VISIBLE);
    }

    /**
     * 获取用水统计
     */
    private void getDataWater(String communityId) {
        showWaitDialog();
        // communityId is the community id from the dropdown, or "" when no name matched. A failure only
        // hides the dialog and keeps the last chart.
        RequestCenter.get().create(SystemUseService.class).checkWater(communityId)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        setWaterData(object);
                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        hideWaitDialog();

                    }
                });
    }

    /**
     * 设置用水统计
     *
     * @param obj
     */
    private void setWaterData(Object obj) {
        SystemUseData useData = (SystemUseData) obj;
        // The axis and series are written into the shared fields, which replaces any list an
        // earlier user-system response left in mXAxisDataList.
        mXAxisDataList = useData.getxAxis();
        mSeriesData = useData.getSeriesData();
        if (mXAxisDataList == null || mXAxisDataList.isEmpty()) {
            // With no axis labels, the line chart is cleared and its visibility is left as it was.
            mLineChart.clear();
            return;
        }
        SystemUseAxisValueFormatter systemUseAxisValueFormatter = new SystemUseAxisValueFormatter(mLineChart, mXAxisDataList);
        LineChartUtil lineChartUtil = new LineChartUtil(mLineChart, null);
        // setmPostScaleX(4) runs before initChart here, the reverse of the order in
        // setUserStystem.
        lineChartUtil.setmPostScaleX(4);
        lineChartUtil.initChart();
        lineChartUtil.setLineChartFormatter(systemUseAxisValueFormatter);
        lineChartUtil.setLineChartXAxisType(mXAxisDataList.size());
        lineChartUtil.setLineChartData(mSeriesData, mXAxisDataList.size());
        lineChartUtil.invalidate();
        mLineChart.setVisibility(View.VISIBLE);
    }

    /**
     * 获取楼房信息
     */
    private void getProjectMessage(String communityId) {
        showWaitDialog();
        // Requests the building figures for communityId. On failure only the dialog is hidden, and
        // the bar chart keeps its previous bars.
        RequestCenter.get().create(SystemUseService.class).checkProjectMessage(communityId)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        setProjectMessageData(object);
                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        hideWaitDialog();
                    }
                });
    }

    /**
     * 楼房信息
     *
     * @param obj
     */
    private void setProjectMessageData(Object obj) {
        // The payload is cast to a list of ProjectMessageBean, and only its first element is read
        // below.
        ArrayList<ProjectMessageBean> projectMessageBeans = (ArrayList<ProjectMessageBean>) obj;

        //默认值赋值
        if (projectMessageBeans != null && projectMessageBeans.size() > 0) {
            ArrayList<ListInfo> projectMessageBeanArrayList = new ArrayList<>();
            //给一组数据
            ListInfo mListInfo = new ListInfo();
            mListInfo.setName("楼宇数量");
            mListInfo.setNum(projectMessageBeans.get(0).getBuildingNum());
            projectMessageBeanArrayList.add(mListInfo);

            ListInfo mListInfo1 = new ListInfo();
            mListInfo1.setName("单元数");
            mListInfo1.setNum(projectMessageBeans.get(0).getUnitNum());
            projectMessageBeanArrayList.add(mListInfo1);
            ListInfo mListInfo2 = new ListInfo();
            mListInfo2.setName("房屋数");
            mListInfo2.setNum(projectMessageBeans.get(0).getHousingNum());
            projectMessageBeanArrayList.add(mListInfo2);
            if (projectMessageBeans.isEmpty()) {
                mBarChart.clear();
                return;
            }
            BarChartUtil userUtil = new BarChartUtil(mBarChart, null);
            // The x axis is sized for three bars, matching the three entries added above, however
            // many beans arrived.
            userUtil.setBarChartXYAxisType(3);
            userUtil.setBarChartFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String dest = null;
                    // The int cast truncates: value 1.0 gives index 1 and the second label, 2.9
                    // gives index 2 and the third label, and 3.0 fails the test and returns null.
                    if ((int) value < 3) {
                        if ((int) value == 0) {
                            dest = "楼宇数量";
                        }
                        if ((int) value == 1) {
                            dest = "单元数";
                        }
                        if ((int) value == 2) {
                            dest = "房屋数";
                        }
                    }
                    return dest;
                }
            });
            //设置X轴的缩放
            userUtil.setXScaleRate(1f);
            //设置Y轴的缩放
            userUtil.setYScaleRate(1f);
            userUtil.setBarChartData(projectMessageBeanArrayList, "项目信息统计");
            userUtil.invalidate();
        }
    }

    /**
     * 获取设备服务报修
     */
    private void getDeviceService(String communityId) {
        showWaitDialog();
        // Requests repair counts for communityId; setDeviceServiceData draws a two-slice pie from
        // them.
        RequestCenter.get().create(SystemUseService.class).checkDeviceService(communityId)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        setDeviceServiceData(object);
                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        hideWaitDialog();
                    }
                });
    }

    /**
     * 设备服务报修
     *
     * @param obj
     */
    private void setDeviceServiceData(Object obj) {
        // The payload is cast to DeviceServiceBean, and both counts are read before any view
        // changes.
        DeviceServiceBean bean = (DeviceServiceBean) obj;
        ArrayList<ListInfo> listInfo = new ArrayList<>();
        //给一组数据
        if (bean.getDevicenum() == 0 && bean.getHousenum() == 0) {
            mPieChart.setVisibility(View.GONE);
            ToastShow.toastShort("暂无数据");
            return;
        }
        ListInfo listInfo1 = new ListInfo();
        listInfo1.setName("公共设施报修");
        listInfo1.setNum(bean.getDevicenum());
        listInfo.add(listInfo1);
        ListInfo listInfo2 = new ListInfo();
        listInfo2.setName("房屋报修");
        listInfo2.setNum(bean.getHousenum());
        listInfo.add(listInfo2);
        mPieChart.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        //圆图显示
        if (getActivity() == null) {
            return;
        }
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        PieChartUtil devicePieUtil = new PieChartUtil(mPieChart, tf);
        devicePieUtil.initChart();
        devicePieUtil.setPieChartCenterText("设备报修情况");
        devicePieUtil.setPieChartData(listInfo, "单位：次");
        devicePieUtil.invalidate();
    }

    /**
     * 获取投诉处理
     */
    private void getComplaint(String communityId) {
        showWaitDialog();
        // Requests complaint counts for communityId; setComplaintData turns them into two bars.
        RequestCenter.get().create(SystemUseService.class).checkComplaint(communityId)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        setComplaintData(object);
                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        hideWaitDialog();
                    }
                });
    }

    /**
     * 投诉处理
     *
     * @param obj
     */
    private void setComplaintData(Object obj) {
        // getNotdeal becomes bar 0 and getYetdeal bar 1, and yDatas receives their labels in that
        // same order.
        ShopBusinessBean businessBean = (ShopBusinessBean) obj;
        ArrayList<ListInfo> businessBeans = new ArrayList<>();
        List<String> yDatas = new ArrayList<>();
        ListInfo infoa = new ListInfo();
        infoa.setName("未处理单子");
        yDatas.add("未处理单子");
        infoa.setNum(businessBean.getNotdeal());
        businessBeans.add(infoa);
        ListInfo infoB = new ListInfo();
        infoB.setName("已处理单子");
        yDatas.add("已处理单子");
        infoB.setNum(businessBean.getYetdeal());
        businessBeans.add(infoB);
        // Later visibility calls override earlier ones, so the bar chart ends visible and the pie
        // and line charts end hidden.
        mPieChart.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        mPieChart.setVisibility(View.GONE);
        if (businessBeans.isEmpty()) {
            mBarChart.clear();
            return;
        }
        BarChartUtil complaintBarUtil = new BarChartUtil(mBarChart, null);
        complaintBarUtil.setBarChartXYAxisType(businessBeans.size());
        complaintBarUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, yDatas));
        //设置X轴的缩放
        complaintBarUtil.setXScaleRate(1f);
        //设置Y轴的缩放
        complaintBarUtil.setYScaleRate(1f);
        complaintBarUtil.setBarChartData(businessBeans, "投诉单数量");
        complaintBarUtil.invalidate();
    }

    /**
     * 获取社区信息
     */
    private void getCommunity() {
        showWaitDialog();
        // Loads community statistics with the fixed argument "1000". The result goes straight to
        // the bar chart, with no community pick.
        RequestCenter.get().create(SystemUseService.class).checkCommunity("1000")
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        setCommunityData(object);
                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        hideWaitDialog();
                    }
                });
    }

    /**
     * 社区信息
     *
     * @param obj
     */
    private void setCommunityData(Object obj) {
        // One bar per bean. A blank name leaves that bar's ListInfo unnamed, but rq still receives
        // the raw name, so rq stays at one label per bar.
        ArrayList<SystemServiceBean> serviceBeans = (ArrayList<SystemServiceBean>) obj;
        ArrayList<ListInfo> systemServices = new ArrayList<>();
        //labels 显示
        List<String> rq = new ArrayList<>();
        //给一组数据
        for (int i = 0; i < serviceBeans.size(); i++) {
            ListInfo listInfoserviceBean = new ListInfo();
            if (!TextUtils.isEmpty(serviceBeans.get(i).getName())) {
                listInfoserviceBean.setName(serviceBeans.get(i).getName());
            }
            rq.add(serviceBeans.get(i).getName());
            //柱形所显示的值
            listInfoserviceBean.setNum(serviceBeans.get(i).getValue());
            //柱形图数据集合
            systemServices.add(listInfoserviceBean);
        }
        mBarChart.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        mPieChart.setVisibility(View.GONE);
        if (systemServices.isEmpty()) {
            mBarChart.clear();
            return;
        }
        BarChartUtil communityBarUtil = new BarChartUtil(mBarChart, null);
        communityBarUtil.setBarChartXYAxisType(systemServices.size());
        communityBarUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, rq));
        //设置X轴的缩放
        communityBarUtil.setXScaleRate(60f);
        //设置Y轴的缩放
        communityBarUtil.setYScaleRate(1f);
        communityBarUtil.setBarChartData(systemServices, "每月活动数");
        communityBarUtil.invalidate();
    }

    /**
     * 获取社区车位统计
     */
    private void getCart(String top) {
        showWaitDialog();
        // top goes to checkCart unchanged; initContent calls this method with "15".
        RequestCenter.get().create(SystemUseService.class).checkCart(top)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        setCartData(object);
                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        hideWaitDialog();
                    }
                });
    }

    /**
     * 车位数量统计
     *
     * @param obj
     */
    private void setCartData(Object obj) {
        // The same mapping as setCommunityData: one bar per bean, with its value from getValue and
        // the label list rq1 filled in bar order.
        ArrayList<SystemServiceBean> serviceBeans = (ArrayList<SystemServiceBean>) obj;
        ArrayList<ListInfo> parkingBeans = new ArrayList<>();
        //给一组数据
        List<String> rq1 = new ArrayList<>();
        for (int i = 0; i < serviceBeans.size(); i++) {
            ListInfo parkingInfo = new ListInfo();
            if (!TextUtils.isEmpty(serviceBeans.get(i).getName())) {
                parkingInfo.setName(serviceBeans.get(i).getName());
            }
            parkingInfo.setNum(serviceBeans.get(i).getValue());
            rq1.add(serviceBeans.get(i).getName());
            parkingBeans.add(parkingInfo);
        }
        mBarChart.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        mPieChart.setVisibility(View.GONE);
        if (parkingBeans.isEmpty()) {
            mBarChart.clear();
            return;
        }
        BarChartUtil parkingBarUtil = new BarChartUtil(mBarChart, null);
        parkingBarUtil.setBarChartXYAxisType(parkingBeans.size());
        parkingBarUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, rq1));
        //设置X轴的缩放
        parkingBarUtil.setXScaleRate(8f);
        //设置Y轴的缩放
        parkingBarUtil.setYScaleRate(1f);
        parkingBarUtil.setBarChartData(parkingBeans, "车位数量");
        parkingBarUtil.invalidate();
    }

    /**
     * 获取社区房屋统计
     */
    private void getCommunityHouse(String communityId) {
        showWaitDialog();
        // Requests house figures for communityId. Unlike the other requests, a failure here also
        // clears all three charts, so earlier bars do not stay on screen after an error.
        RequestCenter.get().create(SystemUseService.class).checkCommunityHouse(communityId)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        setCommunityHouseData(object);
                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        hideWaitDialog();
                        mPieChart.clear();
                        mBarChart.clear();
                        mLineChart.clear();
                    }
                });
    }

    /**
     * 设置社区房屋统计
     *
     * @param obj
     */
    private void setCommunityHouseData(Object obj) {
        // Each bean becomes one bar named "++++" with a height from getSelfamount; two beans with
        // amounts 5 and 8 give bars 0 and 1 heights of 5 and 8.
        ArrayList<CommunityHouseBean> communityHouseBeans = (ArrayList<CommunityHouseBean>) obj;
        ArrayList<ListInfo> houseBeanArrayList = new ArrayList<>();
        //给一组数据
        for (int i = 0; i < communityHouseBeans.size(); i++) {
            ListInfo houseInfo = new ListInfo();
            houseInfo.setName("++++");
            houseInfo.setNum(communityHouseBeans.get(i).getSelfamount());
            //柱形图数据集合
            houseBeanArrayList.add(houseInfo);
        }
        mBarChart.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        mPieChart.setVisibility(View.GONE);
        if (houseBeanArrayList.isEmpty()) {
            mBarChart.clear();
            return;
        }
        BarChartUtil houseBarUtil = new BarChartUtil(mBarChart, null);
        houseBarUtil.setBarChartXYAxisType(houseBeanArrayList.size());
        // This anonymous formatter captures communityHouseBeans, so that local must stay
        // effectively final. The list is read each time the axis redraws, not once here.
        houseBarUtil.setBarChartFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String dest = null;
                // With three beans, value 2.4 truncates to index 2 and gets the same label as
                // index 0. Index 1 gets the other label, and any other index returns null.
                if ((int) value < communityHouseBeans.size()) {
                    if ((int) value == 0) {
                        dest = "自住数量";
                    }
                    if ((int) value == 1) {
                        dest = "出租数量";
                    }
                    if ((int) value == 2) {
                        dest = "自住数量";
                    }
                }
                return dest;
            }
        });
        //设置X轴的缩放
        houseBarUtil.setXScaleRate(1f);
        //设置Y轴的缩放
        houseBarUtil.setYScaleRate(1f);
        houseBarUtil.setBarChartData(houseBeanArrayList, "业主房屋");
        houseBarUtil.invalidate();
    }

    /**
     * 获取社区人口统计
     */
    private void getCommunityPeople(String communityId) {
        showWaitDialog();
        // Requests population figures for communityId; setCommunityPeopleData draws one bar per
        // returned bean.
        RequestCenter.get().create(SystemUseService.class).checkCommunityPeople(communityId)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        setCommunityPeopleData(object);
                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        hideWaitDialog();
                    }
                });
    }

    /**
     * 设置社区人口统计
     *
     * @param obj
     */
    private void setCommunityPeopleData(Object obj) {
        // A bar's name starts as getName and is replaced by getRq when that is non-empty. nameList
        // takes the name each bar ended with, so labels stay index-aligned with liServiceBeans.
        ArrayList<SystemServiceBean> serviceBeans = (ArrayList<SystemServiceBean>) obj;
        ArrayList<ListInfo> liServiceBeans = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        //给一组数据
        for (int i = 0; i < serviceBeans.size(); i++) {
            ListInfo peopleInfo = new ListInfo();
            peopleInfo.setName(serviceBeans.get(i).getName());
            if (!TextUtils.isEmpty(serviceBeans.get(i).getRq())) {
                peopleInfo.setName(serviceBeans.get(i).getRq());
            }
            nameList.add(peopleInfo.getName());
            peopleInfo.setNum(serviceBeans.get(i).getValue());
            liServiceBeans.add(peopleInfo);
        }
        mPieChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);
        if (liServiceBeans.isEmpty()) {
            mBarChart.clear();
            return;
        }
        BarChartUtil peopleBarUtil = new BarChartUtil(mBarChart, null);
        // No x or y scale rate is set here, unlike the other bar charts, and the formatter is
        // attached before the axis is sized.
        peopleBarUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, nameList));
        peopleBarUtil.setBarChartXYAxisType(liServiceBeans.size());
        peopleBarUtil.setBarChartData(liServiceBeans, "单位：人");
        peopleBarUtil.invalidate();
    }

    /**
     * 获取社区列表
     */
    private void getData(String prcode) {
        showWaitDialog();
        // Sends "appCommunity" and prcode. initContent passes an empty prcode, and the dropdown's
        // fallback branch passes the picked community id. Success goes through
        // setCommunityNameData to initEditView, which rebuilds the dropdown.
        RequestCenter.get().create(SystemUseService.class).checkCommunityName("appCommunity", prcode)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        setCommunityNameData(object);

                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        // On failure the dropdown is not rebuilt, so it keeps any earlier
                        // community list, or has none.
                        hideWaitDialog();
                    }
                });
    }

    /**
     * 设置社区列表
     *
     * @param obj
     */
    private void setCommunityNameData(Object obj) {
        hideWaitDialog();
        // The cast payload replaces arrayList. The dropdown listener later scans this list to turn
        // a picked name into a community id.
        arrayList = (ArrayList<CommunidBean>) obj;
        if (arrayList != null && arrayList.size() > 0) {
            if (mType.equals("user_system")) {

            }
        }
        //初始化数据
        initEditView();
    }

    /**
     * 获取业主费用金额统计
     */
    private void getDataFees(String communityId) {
        showWaitDialog();
        // Requests fee totals for communityId; setDataFees draws one bar per fee entry.
        RequestCenter.get().create(SystemUseService.class).checkPropertyUserFees(communityId)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object object, @Nullable String msg) {
                        hideWaitDialog();
                        setDataFees(object);
                    }

                    @Override
                    public void fail(int code, @Nullable Object object, @Nullable String msg) {
                        hideWaitDialog();
                    }
                });
    }

    /**
     * 设置业主费用金额统计
     *
     * @param obj
     */
    private void setDataFees(Object obj) {
        // For entries (x, 120) and (y, 80), bars 0 and 1 get heights 120 and 80, and feeNames
        // becomes [x, y].
        ArrayList<SystemServiceBean> s = (ArrayList<SystemServiceBean>) obj;
        ArrayList<ListInfo> listInfos = new ArrayList<>();
        List<String> feeNames = new ArrayList<>();
        for (int i = 0; i < s.size(); i++) {
            ListInfo listInfo = new ListInfo();
            // A blank name leaves this ListInfo's name unset, but the raw name still goes into
            // feeNames. That keeps feeNames at one entry per bar, so label i stays on bar i.
            if (!TextUtils.isEmpty(s.get(i).getName())) {
                listInfo.setName(s.get(i).getName());
            }
            //柱形所显示的值
            listInfo.setNum(s.get(i).getValue());
            //X轴 label 显示
            feeNames.add(s.get(i).getName());
            //柱形图数据集合
            listInfos.add(listInfo);
        }
        //光是判断listinfos 是不够的还得判断集合里面是否有数据
        if (listInfos.isEmpty() || s.isEmpty()) {
            mBarChart.clear();
            return;
        }
        // Visibility switches to the bar chart only once data is known to exist. On an empty
        // response, the pie chart set visible by initContent stays shown.
        mPieChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);
        BarChartUtil feesBarUtil = new BarChartUtil(mBarChart, null);
        feesBarUtil.setBarChartXYAxisType(listInfos.size());
        // feeNames has exactly one label per bar because it was filled in the same loop as
        // listInfos.
        feesBarUtil.setBarChartFormatter(new CustomAxisValueFormatter(mBarChart, feeNames));
        //设置X轴的缩放
        feesBarUtil.setXScaleRate(2f);
        //设置Y轴的缩放
        feesBarUtil.setYScaleRate(1f);
        feesBarUtil.setBarChartData(listInfos, "费用金额");
        feesBarUtil.invalidate();
    }

    /**
     * No listeners are set here. The dropdown's item listener is installed by initEditView once
     * the community list arrives.
     */
    @Override
    public void setListener() {

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 搜索列表适配器
     */
    private class WorkAdapter extends BaseViewAdapter {
        /**
         * viewId is handed to BaseViewAdapter. getView inflates mLayoutId, and that layout must
         * contain a TextView with id tv_name.
         */
        public WorkAdapter(Context context, int viewId) {
            super(context, viewId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A new row is inflated only when no recycled view is passed in. Its holder is stored
            // as the view's tag, so reused rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with attachToRoot false gives the row the parent's layout parameters
                // without adding it; the list adds the row itself.
                convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
                holder.textView1 = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // getItem must return CommunidBean objects, or this cast throws ClassCastException.
            CommunidBean item = (CommunidBean) getItem(position);
            holder.textView1.setText(item.getCommunityname());
            return convertView;
        }

        private final class ViewHolder {
            public TextView textView1;
        }
    }

}
