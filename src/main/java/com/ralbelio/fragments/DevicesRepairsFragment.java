/*
 * Draws a line chart from statistics fetched through SystemUseService. getData calls the service
 * with fixed literal arguments. The response goes to onJsonDataGetSuccess, which casts it to
 * SystemUseData and feeds its x-axis labels and series into a LineChartUtil. The header title
 * comes from the "tText" argument. The wait dialog is shown before the request and hidden on both
 * the success and the failure path.
 */
package com.ralbelio.fragments;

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

/**
 * 设备保修
 */
public class DevicesRepairsFragment extends BaseFragment {

	/**
	 * Request code passed into onJsonDataGetSuccess with the response.
	 */
	private static final int REQUEST_DATA = 0x3e9;
	private LineChart mChart;
	private int[] mColors = new int[] { ColorTemplate.VORDIPLOM_COLORS[0], ColorTemplate.VORDIPLOM_COLORS[1],
			ColorTemplate.VORDIPLOM_COLORS[2] };

	/**
	 * X-axis labels from the last response; their count fixes the x-axis type and the data length
	 * passed to the chart util.
	 */
	private List<String> mXAxisDataList;
	/**
	 * Series from the last response, drawn against the labels above.
	 */
	private List<SeriesData> mSeriesData;
	private String mTitle;

	@Override
	public View getContentView() {
		return LayoutInflater.from(mContext).inflate(R.layout.fg_devices_repairs, null);
	}

	@Override
	public void findViews() {
		mChart = (LineChart)contentView.findViewById(R.id.chart1);
	}

	@Override
	public void initHeader() {
		// The title is read from the "tText" argument, so the fragment expects its opener to
		// supply arguments with that key.
		mTitle = getArguments().getString("tText");
		header.setTitle(mTitle);
		header.setTitleSize(16, true);
	}

	@Override
	public void initContent() {
		// The selection listener is attached with empty bodies, so tapping a point or clearing a
		// selection does nothing extra.
		mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry entry, Highlight highlight) {

			}

			@Override
			public void onNothingSelected() {

			}
		});
		getData();
	}

	private void getData(){
		showWaitDialog();
		// The service is called with fixed literal arguments. The response object is passed on
		// untyped and cast in onJsonDataGetSuccess.
		RequestCenter.get()
				.create(SystemUseService.class)
				.checkDevicesRepaors("3208","17033112012301395844","10")
				.enqueue(new BaseCallback() {
					@Override
					public void success(@NonNull Object root, @Nullable String msg) {
						onJsonDataGetSuccess(root, REQUEST_DATA);
					}

					@Override
					public void fail(int errorCode, @Nullable Object root, @Nullable String errorMsg) {
						hideWaitDialog();
						// The error code is passed as both the error type and the request code.
						// The handler only hides the dialog again.
						onJsonDataGetFailed(errorCode, errorMsg, errorCode);
					}
				});
	}

	/**
	 * object must be a SystemUseData. The label count sets both the x-axis type and the data length,
	 * so the series should line up with the labels. The chart is configured first and invalidated
	 * last so it redraws with everything applied.
	 */
	public void onJsonDataGetSuccess(Object object, int requestCode) {
		hideWaitDialog();
		SystemUseData systemUseData = (SystemUseData) object;
		mXAxisDataList = systemUseData.getxAxis();
		mSeriesData = systemUseData.getSeriesData();
		// The formatter gets the chart and the label list, so axis values are shown as the
		// matching labels.
		SystemUseAxisValueFormatter xAxisFormatter = new SystemUseAxisValueFormatter(mChart,mXAxisDataList);
		LineChartUtil lineChartUtil = new LineChartUtil(mChart, null);
		lineChartUtil.initChart();
		lineChartUtil.setLineChartFormatter(xAxisFormatter);
		lineChartUtil.setLineChartXAxisType(mXAxisDataList.size());
		// A fixed x scale of 2 is set on the util before the data, so it is in place when
		// setLineChartData runs.
		lineChartUtil.setmPostScaleX((float)2);
		lineChartUtil.setLineChartData(mSeriesData,mXAxisDataList.size());
		lineChartUtil.invalidate();
	}

	public void onJsonDataGetFailed(int errorType, String error, int requestCode) {
		// A failure only hides the dialog, and the chart keeps whatever it showed before.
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
