/*
 * Fetches one system-usage snapshot and draws it as two pie charts: CPU used against idle, and
 * memory used against free. initContent loads the fonts and then calls getDate. The asynchronous
 * callback from getDate unpacks the response and hands its CPU and memory parts to the two chart
 * builders. initContent uses the chart fields, so it depends on findViews having filled them from
 * the inflated layout first. doThingsByJsonOk is a second entry point that unwraps a template bean
 * and feeds the same two builders.
 */
package com.ralbelio.fragments;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.ListInfo;
import com.ralbelio.data.SystemCpuBean;
import com.ralbelio.data.SystemData;
import com.ralbelio.data.SystemInfoData;
import com.ralbelio.data.SystemMemoryBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.PieChartUtil;

import java.util.ArrayList;

public class SystemManagement extends BaseFragment {
	private static final int REQUEST_DATA = 0x3e9;
	//饼状图
	PieChart mPieChart ,mPieChart_cpu;
	/**
	 * 字体
	 */
	Typeface mTfLight;
	Typeface mTfRegular;

	/**
	 * Neither callback reports an error to the user; both only hide the wait dialog. On success
	 * the series data is read without a null check, so a non-null SystemData must carry it.
	 */
	private void getDate() {
		RequestCenter.get().create(SystemUseService.class)
				.checkMySystemManage().enqueue(new BaseCallback() {
			@Override
			public void success(@NonNull Object result, @Nullable String errorMessage) {
				hideWaitDialog();
				SystemData bean = (SystemData) result;
				if (bean != null) {
					SystemInfoData systemInfo = bean.getSeriesData();
					SystemCpuBean systemCpuBean = systemInfo.getCpu();
					// Each builder returns early on a null part, so a response with only memory
					// data still draws the memory chart.
					setPieChart_cpu(systemCpuBean);
					SystemMemoryBean systemMemoryBean = systemInfo.getMemory();
					setPieChart(systemMemoryBean);
				}
			}

			@Override
			public void fail(int errorCode, @Nullable Object result, @Nullable String errorMessage) {
				hideWaitDialog();
			}
		});
	}

	@Override
	public View getContentView() {
		return LayoutInflater.from(mContext).inflate(
				R.layout.fg_system_management, null);
	}

	@Override
	public void findViews() {
		mPieChart = (PieChart) contentView.findViewById(R.id.spread_pie_chart);
		mPieChart_cpu = (PieChart) contentView.findViewById(R.id.spread_pie_chart_cpu);
	}

	@Override
	public void initHeader() {
		// getArguments must be non-null here, and the title comes from the head_tittle key.
		String title = getArguments().getString("head_tittle");
		header.setTitle(title);
		header.setTitleSize(16, true);
	}

	@Override
	public void initContent() {
		mPieChart.setNoDataText("暂无可展示数据");
		mPieChart_cpu.setNoDataText("暂无可展示数据");
		// The fonts are loaded before the request starts, so mTfLight is ready when the callback
		// builds the charts.
		mTfRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
		mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
		getDate();
	}

	@Override
	public void setListener() {

	}

	/**
	 * Unlike getDate, this path reports a null payload by toasting the bean's message. The result
	 * must be a VitoJsonTemplateBean, or the cast throws.
	 */
	public void doThingsByJsonOk(Object result, int flag) {
		hideWaitDialog();
        VitoJsonTemplateBean bean = (VitoJsonTemplateBean)result;
        SystemData systemData = (SystemData) bean.getData();
        if (systemData != null) {
            SystemInfoData systemInfo = systemData.getSeriesData();
            SystemCpuBean systemCpuBean = systemInfo.getCpu();
            setPieChart_cpu(systemCpuBean);
            SystemMemoryBean systemMemoryBean = systemInfo.getMemory();
            setPieChart(systemMemoryBean);
		}else{
            ToastShow.toastShort(bean.getMsg());
        }
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * The slice values are cast to long, which drops any fraction; a used value of 37.8, for
	 * example, would become 37. A fresh PieChartUtil wraps the chart on every call, so setup,
	 * center text and data are all reapplied before invalidate.
	 */
	private void setPieChart_cpu(SystemCpuBean systemCpuBean) {
         if(systemCpuBean==null){
			 return;
         }
		ArrayList<ListInfo> infos = new ArrayList<>();
		ListInfo used=new ListInfo();
		used.setName("已用率CUP");
		used.setNum((long) systemCpuBean.getUsed());
		infos.add(used);
		ListInfo idle=new ListInfo();
		idle.setName("空闲率CUP");
		idle.setNum((long) systemCpuBean.getIdle());
		infos.add(idle);

		PieChartUtil pieChartUtil=new PieChartUtil(mPieChart_cpu,mTfLight);
		pieChartUtil.initChart();
		pieChartUtil.setPieChartCenterText("CPU使用率");
		pieChartUtil.setPieChartData(infos, "单位：%");

		pieChartUtil.invalidate();// 刷新饼状图，只有这样才把饼状图中各view重新画一遍
	}

	/**
	 * This works like the CPU builder but sets no center text, and its legend unit is M.
	 */
	private void setPieChart(SystemMemoryBean  systemMemoryBean) {
		if(systemMemoryBean==null){
			return;
		}
		ArrayList<ListInfo> infos = new ArrayList<>();
		ListInfo used=new ListInfo();
		used.setName("已用内存");
		used.setNum((long) systemMemoryBean.getUsed());
		infos.add(used);

		ListInfo idle=new ListInfo();
		idle.setName("空闲内存");
		idle.setNum((long) systemMemoryBean.getFree());
		infos.add(idle);


		PieChartUtil pieChartUtil=new PieChartUtil(mPieChart,mTfLight);
		pieChartUtil.initChart();
		pieChartUtil.setPieChartData(infos, "单位：M");

		pieChartUtil.invalidate();// 刷新饼状图，只有这样才把饼状图中各view重新画一遍
	}
	}
