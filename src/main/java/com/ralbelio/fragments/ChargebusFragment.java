/*
 * Shows charging piles as markers on a Baidu map and, when one is tapped, opens an info window and
 * requests that pile's details. initContent sets the show type and the Jackson type references
 * used to turn the generic TrafficRoot replies into typed objects, then starts the inherited list
 * request. addMarkersToMap stores each pile on its marker under the key "marker_indo", and
 * showInfoWindow reads it back to fill the window and to get the station number for ReqDetailData.
 * The detail reply arrives asynchronously in refreshInfoWindowToMap, which works on the mInfoView
 * and mOpenId set by the last tap.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.fasterxml.jackson.core.type.TypeReference;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.data.traffic.ChargeDetailInfoBean;
import com.ralbelio.data.traffic.ChargeInfo;
import com.ralbelio.data.traffic.ChargeListInfo;
import com.ralbelio.data.traffic.TrafficChargeList;
import com.ralbelio.data.traffic.TrafficRoot;
import com.ralbelio.encrypt.Base64Coder;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.traffic.BaseTraffficService;
import com.ralbelio.property.R;
import com.ralbelio.update.MD5Confirm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChargebusFragment extends SmartTrafficFragment {
	private static final String TAG = ChargebusFragment.class.getName();
	/**
	 * Holds the count text view of the most recently opened info window; it is reassigned on every
	 * tap.
	 */
	TextView kezuView;

	@Override
	public void initContent() {
		super.initContent();
		mAppId = "YOUR_APP_ID";
		mAppKey = "YOUR_APP_KEY";
		// Must be set before ReqMicrobusData runs, and ReqDetailData later chooses its request
		// type from this value.
		mShowType = ShowType.chargePiles;
		mBaseTypeReference = new TypeReference<TrafficRoot<TrafficChargeList<ChargeInfo<ChargeListInfo>>>>() {
		};
		// Used in the detail callback to convert the raw TrafficRoot into one whose root_data is a
		// ChargeDetailInfoBean.
		mDetailTypeReference = new TypeReference<TrafficRoot<ChargeDetailInfoBean>>() {
		};
		ReqMicrobusData(mShowType);
	}

	/**
	 * 描述：往地图上添加图层（在这里即充电桩）
	 */
	@Override
	protected void addMarkersToMap() {
		// ReqMicrobusData keeps the piles as one flat list and every entry gets a marker. The
		// coordinates are strings, so a non-numeric value makes Double.valueOf throw
		// NumberFormatException.
		for(ChargeListInfo info:(List<ChargeListInfo>)mStationList){
			// 定义Maker坐标点
			LatLng point = new LatLng(Double.valueOf(info.getRtLat()),Double.valueOf(info.getRtLon()));
			MarkerOptions option = new MarkerOptions()
					.position(point) // 必传参数
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.dianzhuang))// 必传参数
					.draggable(false);
			// 掉下动画
			option.animateType(MarkerOptions.MarkerAnimateType.drop);
			// 在地图上添加Marker，并显示
			Marker marker = (Marker) mBaiduMap.addOverlay(option);
			// 添加额外的信息
			Bundle mBundle = new Bundle();
			// The key must match the one read in showInfoWindow; the whole pile record is stored
			// as Serializable so it travels with the marker.
			mBundle.putSerializable("marker_indo", info);
			marker.setExtraInfo(mBundle);
			
		}
	}

	/**
	 * 描述：显示点击Marker之后弹出的InfoWindow
	 */
	@Override
	protected void showInfoWindow(Marker mClickedMarker) {
		super.showInfoWindow(mClickedMarker);
		// 生成一个View用于在地图中显示InfoWindow
		View mInfoViewFinal = View.inflate(mContext, R.layout.amap_microbus_info_window, null);
		// Reads back the pile stored by addMarkersToMap; a marker without that key yields null and
		// takes the else branch.
		ChargeListInfo info = (ChargeListInfo) mClickedMarker.getExtraInfo().getSerializable("marker_indo");
		TextView name = (TextView) mInfoViewFinal.findViewById(R.id.zhandian_name);
		TextView address = (TextView) mInfoViewFinal.findViewById(R.id.zhandian_dizhi);
		TextView danwei = (TextView) mInfoViewFinal.findViewById(R.id.danwei);
		kezuView = (TextView) mInfoViewFinal.findViewById(R.id.zhandian_kezu);
		if(info!=null){
			name.setText(info.getColonyName());
			address.setText(info.getColonyAddr());
			danwei.setText("个");
		}else{
			name.setText("error");
		}
		// Starts the asynchronous detail request; the window is shown right away and the reply
		// later reaches it through mInfoView.
		ReqDetailData(info.getColonyNo());
		// refreshInfoWindowToMap checks mOpenId, and a null value there counts as a failed lookup.
		mOpenId = info.getColonyNo();
		//赋值给全局变量mInfoView，用于之后异步请求数据回来刷新
		this.mInfoView = mInfoViewFinal;
		//车站可租数
		kezuView = (TextView) mInfoView.findViewById(R.id.zhandian_kezu);
		// 定义用于显示该InfoWindow的坐标点
		LatLng pt = mClickedMarker.getPosition();
		// 创建InfoWindow  ， 传入 view， 地理坐标， y 轴偏移量
		InfoWindow mInfoWindow = new InfoWindow(mInfoView, pt, -47);
		// 显示InfoWindow
		mBaiduMap.showInfoWindow(mInfoWindow);
		//赋值给全局变量mClickedMarker，用于之后异步请求数据回来刷新
		this.mClickedMarker = mClickedMarker;
	}

	@Override
	protected void ReqDetailData(String openId) {
		super.ReqDetailData(openId);
		// Stays null for any show type other than these two, and concatenation then writes the
		// text null into the JSON.
		String type = null;
		if(mShowType.equals(ShowType.rentMicroBus)){
			type = "microBus";
		}else if(mShowType.equals(ShowType.chargePiles)){
			type = "chargeInfo";
		}
		
		// 数据编码
		String jsonStr = "{\"stationNo\":\"" + openId + "\",\"type\":\"" + type + "\"}";
		String url = "http://traffic.example/urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do";
		Map<String, String> params = new HashMap<>();
		String appId = "YOUR_APP_ID";
		String key = "YOUR_APP_KEY";
		params.put("appId", appId);
		// The same Base64 string is both sent as data and fed into the signature, so the two must
		// match.
		String dataStr = Base64Coder.encode(jsonStr);
		params.put("data", dataStr);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		String dateTime = dateFormat.format(curDate);
		params.put("dateTime", dateTime);
		// The signature input is appId, key, the yyyy-MM-dd day and the encoded data, joined with
		// no separators; its MD5 is sent as u, so the signature changes from one calendar day to
		// the next.
		String u = appId + key + dateTime + dataStr;
		String uMD5 = MD5Confirm.getStringMD5(u, "UTF-8");
		params.put("u", uMD5);
		RequestCenter.get().create(BaseTraffficService.class)
		.query(url, params)
		.enqueue(new CommonCallback<TrafficRoot>() {
			@Override
			public void success(@NonNull TrafficRoot data, @Nullable String msg) {
				// The callback returns a loosely typed TrafficRoot; convertValue maps it again
				// with mDetailTypeReference so that root_data becomes the ChargeDetailInfoBean
				// that refreshInfoWindowToMap casts.
				refreshInfoWindowToMap(((TrafficRoot) JsonUtils.createObjectMapper().convertValue(data, mDetailTypeReference)).root_data);
			}

			@Override
			public void fail(int errorCode, @Nullable TrafficRoot data, @Nullable String msg) {
				// A failure only shows the message; the info window keeps what it already shows.
				RequestCenter.showErrorInfo(msg);
			}
		});
	}
	
	@Override
	protected void refreshInfoWindowToMap(Object data) {
		// 用指定类转换data数据
		ChargeDetailInfoBean info = (ChargeDetailInfoBean) data;
		// Only the failure case writes to the window; a successful reply leaves mInfoView
		// unchanged here.
		if(mOpenId==null||info==null){
			// 查询失败时显示提示
			TextView riqiView = (TextView) mInfoView.findViewById(R.id.zhandian_date);
			riqiView.setText(R.string.search_fail);
		}
		
	}

}
