/*
 * Parking version of SmartTrafficFragment. initContent sets the app id, key, show type and the two
 * Jackson type references, then asks the base class for the parking list. Each parking lot becomes
 * a map marker that carries its bean. Tapping a marker opens an info window with the lot's name
 * and address, a close button and a button that plans a driving route from the current location.
 * The same tap requests detail data, which fills the window only while mOpenId still names that
 * lot.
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
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.data.traffic.PakingInfoBean;
import com.ralbelio.data.traffic.ParkDetailInfoBaseBean;
import com.ralbelio.data.traffic.ParkDetailInfoBean;
import com.ralbelio.data.traffic.TrafficRoot;
import com.ralbelio.encrypt.Base64Coder;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.traffic.BaseTraffficService;
import com.ralbelio.property.R;
import com.ralbelio.update.MD5Confirm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PakingFragment extends SmartTrafficFragment {
    private static final String TAG = "com.ralbelio.fragments.PakingFragment";
    TextView kezuView;

    @Override
    public void initContent() {
        super.initContent();
        mAppId = "YOUR_LIST_APP_ID";
        mAppKey = "YOUR_APP_KEY";
        mShowType = ShowType.parking;
        // The anonymous TypeReference subclasses keep the full generic type. mDetailTypeReference
        // is used in ReqDetailData's callback to turn the loosely typed TrafficRoot into parking
        // detail beans.
        mBaseTypeReference = new TypeReference<TrafficRoot<List<PakingInfoBean>>>() {
        };
        mDetailTypeReference = new TypeReference<TrafficRoot<ParkDetailInfoBaseBean>>() {
        };
        reqBaseData(mShowType);
    }

    /*以标注的方式在地图上构建图标覆盖*/
    @Override
    protected void addMarkersToMap() {
        // The cast expects mStationList to hold PakingInfoBean items, which matches the type set
        // in mBaseTypeReference.
        for (PakingInfoBean bean : (List<PakingInfoBean>) mStationList) {
            // LatLng takes latitude first, so info_point_y is used as latitude and info_point_x as
            // longitude; a non-numeric string makes Double.valueOf throw NumberFormatException.
            LatLng latLng = new LatLng(Double.valueOf(bean.getInfo_point_y()),
                    Double.valueOf(bean.getInfo_point_x()));
            /*绑定Marker*/
            MarkerOptions options = new MarkerOptions().position(latLng).
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.tingchechangdingwei)).draggable(false);
            //动画方式生成覆盖物
            options.animateType(MarkerOptions.MarkerAnimateType.drop);
            Marker marker = (Marker) mBaiduMap.addOverlay(options);
            Bundle bundle = new Bundle();
            // The key "marker_indo" must match the one read back in showInfoWindow.
            bundle.putSerializable("marker_indo", bean);
            marker.setExtraInfo(bundle);
        }
    }

    @Override
    protected void showInfoWindow(final Marker marker) {
        super.showInfoWindow(marker);

        View view = View.inflate(getActivity(), R.layout.amap_park_info_window, null);
        PakingInfoBean bean = (PakingInfoBean) marker.getExtraInfo().getSerializable("marker_indo");
        TextView parkName = (TextView) view.findViewById(R.id.zhandian_name);
        TextView parkAddress = (TextView) view.findViewById(R.id.zhandian_dizhi);
        TextView infoWindowClose = (TextView) view.findViewById(R.id.zhandian_close);

        infoWindowClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
            }
        });

        ((ImageView) view.findViewById(R.id.go_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any earlier route and its overlay are dropped before a new search. Without
                // location data the click ends here and no search is made.
                route = null;
                if (routeOverlay != null) {
                    routeOverlay.removeFromMap();
                }
                if (mBaiduMap.getLocationData() == null) {
                    return;
                }
                PlanNode startNode = PlanNode.withLocation(new LatLng(mBaiduMap.getLocationData().latitude,
                        mBaiduMap.getLocationData().longitude));
                // 以点击的标注位置作为终点
                PlanNode endNode = PlanNode.withLocation(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                // 发起驾车线路规划
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(startNode)
                        .to(endNode));
                showWaitDialog();
            }
        });

        if (bean != null) {
            parkName.setText(bean.getInfo_parking_name());
            parkAddress.setText(bean.getInfo_parking_address());
        } else {
            parkName.setText("error");
        }
        // mOpenId records which lot the window belongs to, so refreshInfoWindowToMap can ignore a
        // detail reply for any other lot.
        ReqDetailData(bean.info_id);
        mOpenId = bean.info_id;
        mInfoView = view;
        /*保存可租车位视图，方便之后更新*/
        kezuView = (TextView) mInfoView.findViewById(R.id.zhandian_kezu);
        LatLng ll = marker.getPosition();
        // The window is shown with a y offset of -47 here, while refreshInfoWindowToMap shows it
        // again with -55.
        InfoWindow infoWindow = new InfoWindow(mInfoView, ll, -47);

        mBaiduMap.showInfoWindow(infoWindow);
        mClickedMarker = marker;
    }

    @Override
    protected void ReqDetailData(String id) {
        super.ReqDetailData(id);

        // Builds the signed request. The JSON {"id":"<id>"} is Base64-encoded into "data",
        // "dateTime" is today in yyyy-MM-dd, and "u" is the MD5 of the detail app id, the key, the
        // date and the encoded data, joined in that order. Example: id 42 gives the JSON
        // {"id":"42"} before encoding.
        String data = "{\"id\":\"" + id + "\"}";
        Map<String, String> map = new HashMap<>();
        map.put("appId", "YOUR_DETAIL_APP_ID");
        String s = Base64Coder.encode(data);
        map.put("data", s);
        // The date comes from the device's default time zone, and that same string is used in both
        // "dateTime" and the signature.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String date = sdf.format(curDate);
        map.put("dateTime", date);
        String str = "YOUR_DETAIL_APP_ID" + "YOUR_APP_KEY" + date + s;

        String url = "http://traffic.example/urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do";

        map.put("u", MD5Confirm.getStringMD5(str, "UTF-8"));

        RequestCenter.get()
                .create(BaseTraffficService.class)
                .query(url, map).enqueue(new CommonCallback<TrafficRoot>() {
            @Override
            public void success(@NonNull TrafficRoot trafficRoot, @Nullable String s) {
                // Re-maps the reply into the detail shape given by mDetailTypeReference, so
                // root_data can be cast below.
                trafficRoot = (TrafficRoot) JsonUtils.createObjectMapper().convertValue(trafficRoot, mDetailTypeReference);
                // For parking, the reply's root_dateTime is copied onto the detail as
                // info_updatetime, which the info window then shows as the update time.
                if (mShowType == ShowType.parking){
                    ((ParkDetailInfoBaseBean)trafficRoot.root_data).info_updatetime = trafficRoot.root_dateTime;
                }
                refreshInfoWindowToMap(trafficRoot.root_data);
            }

            @Override
            public void fail(int i, @Nullable TrafficRoot trafficRoot, @Nullable String s) {
                RequestCenter.showErrorInfo(s);
            }
        });
    }

    @Override
    protected void refreshInfoWindowToMap(Object baseData) {
        ParkDetailInfoBaseBean parkBase = (ParkDetailInfoBaseBean) baseData;
        ParkDetailInfoBean detailBean = parkBase.base_data;
        // The fields are filled only when the reply's info_id equals the lot that is open now.
        // Otherwise only the date field changes, to the search_fail text. zhandian_kezu receives
        // the total spaces and zhandian_kehuan the remaining ones.
        if (mOpenId != null && detailBean != null && detailBean.info_id.equals(mOpenId)) {
            ((TextView) mInfoView.findViewById(R.id.zhandian_business)).setText(detailBean.info_business_circle);
            ((TextView) mInfoView.findViewById(R.id.zhandian_detail)).setText(detailBean.info_charge_describe);
            ((TextView) mInfoView.findViewById(R.id.zhandian_zone)).setText(detailBean.info_city_name);
            ((TextView) mInfoView.findViewById(R.id.zhandian_yingye_time)).setText(detailBean.info_open_time + "小时营业");
            ((TextView) mInfoView.findViewById(R.id.zhandian_dizhi)).setText(detailBean.info_parking_address);
            ((TextView) mInfoView.findViewById(R.id.zhandian_tel)).setText(detailBean.info_parking_tel);
            ((TextView) mInfoView.findViewById(R.id.zhandian_kezu)).setText(detailBean.info_total_carport);
            ((TextView) mInfoView.findViewById(R.id.zhandian_kehuan)).setText(detailBean.info_remaining_carport);
            ((TextView) mInfoView.findViewById(R.id.zhandian_date)).setText(parkBase.info_updatetime);
        } else {
            ((TextView) mInfoView.findViewById(R.id.zhandian_date)).setText(R.string.search_fail);
        }

        /*更新InfoWindow*/
        if (mClickedMarker != null) {
            // The window is shown again at the last clicked marker so that the updated view
            // appears on the map.
            LatLng ll = mClickedMarker.getPosition();
            InfoWindow infoWindow = new InfoWindow(mInfoView, ll, -55);
            mBaiduMap.showInfoWindow(infoWindow);
        }
    }
}
