/*
 * Configures the shared traffic-map fragment for public bike stations. initContent sets the app id
 * and key, the show type, and the Jackson type references used to parse station lists and details,
 * then requests the base data. addMarkersToMap places one marker per entry of mStationList, each
 * carrying its station bean. showInfoWindow, given such a marker, inflates a popup that can plan a
 * driving route, records the station id in mOpenId and requests that station's details.
 * refreshInfoWindowToMap fills in rent and return counts only when the reply's id matches mOpenId,
 * then re-shows the popup.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.fasterxml.jackson.core.type.TypeReference;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.data.traffic.BikeBaseInfoBean;
import com.ralbelio.data.traffic.BikeDetailInfoBean;
import com.ralbelio.data.traffic.ParkDetailInfoBaseBean;
import com.ralbelio.data.traffic.TrafficRoot;
import com.ralbelio.encrypt.Base64Coder;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.traffic.BaseTraffficService;
import com.ralbelio.property.R;
import com.ralbelio.update.MD5Confirm;
import com.ralbelio.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicBikeFragment extends SmartTrafficFragment {

    private static final String TAG = "com.ralbelio.fragments.PublicBikeFragment";

    /**
     * Count text view of the popup currently open. showInfoWindow assigns it and
     * refreshInfoWindowToMap writes to it, so the popup must exist before a detail reply is
     * handled.
     */
    TextView kezuView;

    @Override
    public void initContent() {
        super.initContent();

        mLinearSearch.setVisibility(View.VISIBLE);
        // These fields are set before reqBaseData so that the request and its parsing use the bike
        // settings.
        mAppId = "YOUR_APP_ID";
        mAppKey = "YOUR_APP_KEY";
        mShowType = SmartTrafficFragment.ShowType.public_bike;
        // Anonymous TypeReference subclasses keep the full generic type, such as TrafficRoot of a
        // list of BikeBaseInfoBean, which a plain Class object cannot express for the JSON parser.
        mBaseTypeReference = new TypeReference<TrafficRoot<List<BikeBaseInfoBean>>>() {
        };
        mDetailTypeReference = new TypeReference<TrafficRoot<BikeDetailInfoBean>>() {
        };
        reqBaseData(mShowType);

    }

    //添加坐标到地图
    @Override
    protected void addMarkersToMap() {
        // mStationList is cast unchecked to a list of bike beans. Latitude and longitude are
        // parsed from strings, so a non-numeric value makes Double.valueOf throw.
        for (BikeBaseInfoBean info : (List<BikeBaseInfoBean>) mStationList) {
            LatLng point = new LatLng(Double.valueOf(info.info_lat), Double.valueOf(info.info_lng));
            MarkerOptions option = new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.zixingchedingwei)).draggable(false);
            option.animateType(MarkerOptions.MarkerAnimateType.drop);
            Marker mMarker = (Marker) mBaiduMap.addOverlay(option);
            Bundle mBundle = new Bundle();
            // The bean is stored under "marker_indo", the same key showInfoWindow reads back, so
            // both must stay identical.
            mBundle.putSerializable("marker_indo", info);
            mMarker.setExtraInfo(mBundle);
        }
    }

    //显示弹出窗
    @Override
    protected void showInfoWindow(final Marker marker) {
        super.showInfoWindow(marker);
        // The base handling always runs first; a marker without a station bean under that key gets
        // no bike popup.
        if (marker.getExtraInfo() == null || marker.getExtraInfo().getSerializable("marker_indo") == null) {
            return;
        }
        View view = View.inflate(getActivity(), R.layout.amap_bike_info_window, null);
        BikeBaseInfoBean mBikeBaseInfoBean = (BikeBaseInfoBean) marker.getExtraInfo().getSerializable("marker_indo");
        TextView nameTV = (TextView) view.findViewById(R.id.zhandian_name);
        TextView address = (TextView) view.findViewById(R.id.zhandian_dizhi);
        TextView zhandian_close = (TextView) view.findViewById(R.id.zhandian_close);
        zhandian_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
            }
        });
        ImageView go_btn = (ImageView) view.findViewById(R.id.go_btn);
        go_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap clears the previous route and its overlay. With no current location
                // data nothing is searched; otherwise a driving search runs from the current
                // location to this marker, with a wait dialog shown while it runs.
                route = null;
                if (routeOverlay != null) {
                    routeOverlay.removeFromMap();
                }
                if (mBaiduMap.getLocationData() == null) {
                    return;
                }
                PlanNode stNode = PlanNode.withLocation(new LatLng(mBaiduMap.getLocationData().latitude, mBaiduMap.getLocationData().longitude));
                PlanNode enNode = PlanNode.withLocation(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                DrivingRoutePlanOption mDrivingRoutePlanOption = new DrivingRoutePlanOption();
                mSearch.drivingSearch(mDrivingRoutePlanOption.from(stNode).to(enNode));
                showWaitDialog();
            }
        });
        if (null != mBikeBaseInfoBean) {
            nameTV.setText(mBikeBaseInfoBean.info_name);
            address.setText(mBikeBaseInfoBean.info_address);
        } else {
            nameTV.setText("error");
        }
        // The detail request is queued before mOpenId is updated on the next line. The reply is
        // compared with mOpenId later, so a reply for a station that is no longer open shows the
        // failure text.
        ReqDetailData(mBikeBaseInfoBean.info_id);//弹出窗后，然后查询详细数据

        mOpenId = mBikeBaseInfoBean.info_id;
        mInfoView = view;
        kezuView = (TextView) mInfoView.findViewById(R.id.zhandian_kezu);
        LatLng ll = marker.getPosition();
        // -47 is the vertical offset given to this InfoWindow; refreshInfoWindowToMap uses -55
        // when it re-shows the same view.
        InfoWindow mInfoWindow = new InfoWindow(mInfoView, ll, -47);
        mBaiduMap.showInfoWindow(mInfoWindow);
        mClickedMarker = marker;
    }

    @Override
    protected void ReqDetailData(String id) {
        super.ReqDetailData(id);
        // The request body is the JSON {"id":"<id>"}, sent Base64-encoded as "data". dateTime is
        // today's date as yyyy-MM-dd in the device's default time zone.
        String data = "{\"id\":" + "\"" + id + "\"" + "}";
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_DETAIL_APP_ID");
        String res = Base64Coder.encode(data);
        params.put("data", res);
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        params.put("dateTime", dateStr);

        // The signature u is the UTF-8 MD5 of the app id, app key, date string and encoded data,
        // joined in that order. Changing any part or its order changes u.
        String u = MD5Confirm.getStringMD5(("YOUR_DETAIL_APP_ID" + "YOUR_APP_KEY" + dateStr + res), "UTF-8");//md5签名
        params.put("u", u);

        RequestCenter.get().create(BaseTraffficService.class)
                .query("http://traffic.example/urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do", params)
                .enqueue(new CommonCallback<TrafficRoot>() {
                    @Override
                    public void success(@NonNull TrafficRoot data, @Nullable String msg) {
                        // initContent sets mShowType to public_bike, so this parking branch runs
                        // only if another show type is set. It copies the reply's root_dateTime
                        // into the detail's update time.
                        if (mShowType == ShowType.parking) {
                            ((ParkDetailInfoBaseBean) data.root_data).info_updatetime = data.root_dateTime;
                        }
                        refreshInfoWindowToMap(data.root_data);
                    }

                    @Override
                    public void fail(int code, @Nullable TrafficRoot data, @Nullable String msg) {
                        // On failure only an error message is shown; the popup keeps whatever text
                        // it already has.
                        RequestCenter.showErrorInfo(msg);
                    }
                });
    }


    @Override
    protected void refreshInfoWindowToMap(Object data) {

        // The detail payload is read as a string map with the keys id, rentcount, restorecount and
        // updatatime.
        HashMap<String, String> detailHashMap = (HashMap<String, String>) data;

        if (mOpenId != null && detailHashMap != null) {
            // The counts are applied only when the reply's id equals the open station's id;
            // otherwise the date field shows search_fail. For example, tapping station B before
            // A's reply arrives makes A's reply show the failure text.
            if ((detailHashMap.get("id")).equals(mOpenId)) {
                kezuView.setText(detailHashMap.get("rentcount"));
                TextView kehuanView = (TextView) mInfoView.findViewById(R.id.zhandian_kehuan);
                kehuanView.setText(detailHashMap.get("restorecount"));

                TextView updatetimeView = (TextView) mInfoView.findViewById(R.id.zhandian_date);
                updatetimeView.setText(StringUtil.formateDateString(detailHashMap.get("updatatime")));
            } else {
                TextView updatetimeView = (TextView) mInfoView.findViewById(R.id.zhandian_date);
                updatetimeView.setText(R.string.search_fail);
            }
        } else {
            TextView updatetimeView = (TextView) mInfoView.findViewById(R.id.zhandian_date);
            updatetimeView.setText(R.string.search_fail);
        }
        // The popup is shown again with the same view at the clicked marker so that the map
        // displays the updated texts; nothing is re-shown if no marker was clicked.
        if (mClickedMarker != null) {
            LatLng ll = mClickedMarker.getPosition();
            InfoWindow mInfoWindow = new InfoWindow(mInfoView, ll, -55);
            mBaiduMap.showInfoWindow(mInfoWindow);
        }

    }


}
