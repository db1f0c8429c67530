/*
 * Shows a Baidu map that follows the device location, searches points of interest in the current
 * city, and loads traffic stations through signed remote requests. The findViews and setListener
 * hooks wire the views, and initContent calls initMapData to set up the map, the location client
 * and route planning. Each location fix passes through MyLocationListenner into mBDLocation, and
 * both keyword searches need its city. Station requests share mStationList and call
 * addMarkersToMap once it is filled. A marker tap either opens the search info window, which can
 * plan a driving route, or goes to showInfoWindow.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fasterxml.jackson.core.type.TypeReference;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.controller.PoiSearchHelper;
import com.ralbelio.data.traffic.BikeBaseInfoBean;
import com.ralbelio.data.traffic.ChargeListInfo;
import com.ralbelio.data.traffic.MicrobusInfoBean;
import com.ralbelio.data.traffic.TrafficList;
import com.ralbelio.data.traffic.TrafficRoot;
import com.ralbelio.encrypt.Base64Coder;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.bike.BikeTrafficService;
import com.ralbelio.net.bus.ChargePilesService;
import com.ralbelio.net.bus.MicrobusService;
import com.ralbelio.property.R;
import com.ralbelio.update.MD5Confirm;
import com.ralbelio.utils.overlayutil.DrivingRouteOverlay;
import com.ralbelio.utils.overlayutil.OverlayManager;
import com.ralbelio.utils.overlayutil.SearchOverlay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智慧交通。
 */

public class SmartTrafficFragment extends BaseFragment
        implements OnGetRoutePlanResultListener, View.OnClickListener,
        TextWatcher, OnGetPoiSearchResultListener {

    /**
     * Latest location fix accepted by the listener. doSearchQuery and onTextChanged read its city,
     * so both searches do nothing until the first fix arrives.
     */
    protected BDLocation mBDLocation;
    /**
     * reqBaseData converts the raw response through this type reference, so it decides the element
     * type that ends up in mStationList.
     */
    protected TypeReference mBaseTypeReference;
    protected TypeReference mDetailTypeReference;
    protected static final String TAG = SmartTrafficFragment.class.getName();
    /**
     * The same instance is registered in initMapData and unregistered in onDestroy, so
     * unregistering works on the object that was added.
     */
    public SmartTrafficFragment.MyLocationListenner myListener = new SmartTrafficFragment.MyLocationListenner();
    protected MapView mMapView;
    protected BaiduMap mBaiduMap;
    protected LocationClient mLocClient;
    protected MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    protected boolean isFirstLoc = true;
    protected ImageView mZominView;
    protected ImageView mZomoutView;
    protected ImageView mCurPosView;
    /**
     * While this is non-null, onReceiveLocation ignores every fix.
     */
    String searchResult;
    protected AutoCompleteTextView mSearchInputView;
    protected ArrayAdapter<Spanned> mSearchAdapter;
    /**
     * Picks which service ReqMicrobusData calls. Its success callbacks check it again to drop
     * responses for a type the user has since left.
     */
    protected ShowType mShowType = ShowType.smart_traffic;
    /**
     * Raw list holding whatever station type the last request returned. Each request clears it
     * first and the success callbacks replace it, and addMarkersToMap reads from it.
     */
    protected List mStationList;
    /**
     * Wrapper from the microbus response; mStationList is set to its query list.
     */
    protected TrafficList mMicrobusList;
    /**
     * Created on the first successful keyword search and reused afterwards. It is removed from the
     * map before each new result is shown.
     */
    protected SearchOverlay mSearchOverlay;
    /**
     * The view currently shown in the search marker's info window.
     */
    protected View mInfoView;
    protected String mOpenId;
    protected LinearLayout mLinearSearch;
    protected CardView mTabView;
    protected TextView mTabZuche;
    protected TextView mTabChongdian;
    protected TextView mSearchBtn;
    protected String mAppId;
    protected String mAppKey;
    //点击的 bike 的 marker
    protected Marker mClickedMarker;

    @Override
    public View getContentView() {
        // Inflating with a null root means the layout gets no layout params from a parent.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_smarttraffic, null);
    }

    @Override
    public void findViews() {
        // The search bar id comes from the base library's R class, while the other ids come from
        // this app's R.
        mLinearSearch = ViewFindUtils.find(contentView, com.ralbelio.base.R.id.top);
        mTabView = ViewFindUtils.find(contentView, R.id.card_view_btn);
        mTabZuche = ViewFindUtils.find(contentView, R.id.zuche_tab);
        mTabChongdian = ViewFindUtils.find(contentView, R.id.chongdian_tab);
        mMapView = ViewFindUtils.find(contentView, R.id.bmapView);
        mZominView = ViewFindUtils.find(contentView, R.id.location_zoom_in);
        mZomoutView = ViewFindUtils.find(contentView, R.id.location_zoom_out);
        mCurPosView = ViewFindUtils.find(contentView, R.id.location_cur_position);
        mSearchInputView = ViewFindUtils.find(contentView, R.id.etSearch);
    }

    @Override
    public void initHeader() {
        Bundle bundle = getArguments();
        // The header title changes only when the arguments carry a "tText" string; otherwise the
        // default title is kept.
        if (bundle != null && bundle.getString("tText") != null) {
            // 设置标题文字
            header.setTitle(bundle.getString("tText"));
        }
    }

    @Override
    public void initContent() {
        initMapData();
    }

    @Override
    public void setListener() {
        mSearchInputView.addTextChangedListener(this);
        mSearchInputView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int position, long id) {

                        // Picking a suggestion runs the same search as the button, then hides the
                        // soft keyboard for the input view.
                        searchButton();
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                mSearchInputView.getWindowToken(), 0);
                    }
                });

        mSearchBtn = ViewFindUtils.find(contentView, R.id.btnSearch);
        mSearchBtn.setOnClickListener(this);

        mZominView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
            }
        });
        mZomoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
            }
        });
        mCurPosView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Location data stays null until the listener has set the first fix, so a tap
                // before that does nothing.
                if (mBaiduMap.getLocationData() == null) {
                    return;
                }
                LatLng mapTarget = new LatLng(mBaiduMap.getLocationData().latitude,
                        mBaiduMap.getLocationData().longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                // Recenters on the device at zoom level 18, the same zoom used by the first
                // location fixes.
                builder.target(mapTarget).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });
    }

    protected void initMapData() {
        // Setup order matters: the map must exist before the location client starts, because each
        // fix is written to mBaiduMap in onReceiveLocation.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setTrafficEnabled(true);
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll asks for coordinates in Baidu's latitude/longitude system, so fixes can be put on
        // the map without conversion.
        option.setCoorType("bd09ll");
        // A 1000 ms scan span requests a fix about once a second, and each one reaches
        // onReceiveLocation.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);
        // The true argument turns on the direction arrow for the custom location marker.
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);
        mMapView.showZoomControls(false);//不显示缩放按钮
        // Every marker tap first centers the map on the marker, then chooses a window. A marker
        // titled "search" gets the search window and showSearchInfoWindow returns false; any other
        // marker makes it return true, so showInfoWindow runs.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(marker.getPosition());
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (showSearchInfoWindow(marker)) {

                    showInfoWindow(marker);
                }
                // Returning true consumes the tap, so the map does no default marker handling.
                return true;
            }
        });
        // 初始化导航模块
        mSearch = RoutePlanSearch.newInstance();
        // Driving results arrive in onGetDrivingRouteResult. The planner is destroyed in
        // onDestroy.
        mSearch.setOnGetRoutePlanResultListener(this);
    }

    /**
     * Loads base station data. Fixed JSON is Base64-encoded, then signed with an MD5 over the app
     * id, a secret, today's date and the data. On success the parsed stations replace
     * mStationList.
     */
    protected void reqBaseData(ShowType showType) {
        if (mStationList != null)
            mStationList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("appId", mAppId);
        String data = Base64Coder.encode("{ \"a\" : 0 }");
        map.put("data", data);
        // SimpleDateFormat uses the device's default time zone, so the date sent and the date in
        // the signature are the local day.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());//时间日期yyyy-MM-dd
        map.put("dateTime", time);
        // The signature source is appId, then the secret, then the date, then the encoded data.
        // Its UTF-8 MD5 goes in the "u" parameter.
        String signSource = mAppId + "YOUR_BIKE_SECRET" + time + data;
        map.put("u", MD5Confirm.getStringMD5(signSource, "UTF-8"));

        // The call is asynchronous and the results come back only through the callback below.
        RequestCenter.get().create(BikeTrafficService.class)
                .query(map)
                .enqueue(new CommonCallback<TrafficRoot<List<BikeBaseInfoBean>>>() {
                    @Override
                    public void success(@NonNull TrafficRoot<List<BikeBaseInfoBean>> response,
                                        @Nullable String message) {
                        // 按子类的 mBaseTypeReference 解析站点（停车场为 PakingInfoBean）
                        mStationList = ((TrafficRoot<List>) JsonUtils.createObjectMapper().convertValue(response, mBaseTypeReference)).root_data;
                        // Markers are added only for a non-empty list. An empty or null result
                        // leaves the map without new markers.
                        if (mStationList != null && mStationList.size() > 0) {
                            addMarkersToMap();
                        }
                    }

                    @Override
                    public void fail(int code, @Nullable TrafficRoot<List<BikeBaseInfoBean>> response,
                                     @Nullable String message) {
                        // On failure the list stays cleared from the start of the method and an
                        // error message is shown.
                        RequestCenter.showErrorInfo(message);
                    }
                });
    }

    /**
     * Empty in this class.
     */
    protected void ReqDetailData(String openId) {
    }

    /**
     * Loads microbus or charging-pile stations. The showType argument builds the signed
     * parameters, but the field mShowType picks the service. A wait dialog is shown first and
     * every callback hides it.
     */
    protected void ReqMicrobusData(ShowType showType) {
        showWaitDialog();
        if (mStationList != null)
            mStationList.clear();
        Map<String, String> map = new HashMap<>();
        if (showType.equals(ShowType.rentMicroBus)) {
            map.put("appId", mAppId);
            // The payload carries a fixed position, the enum name "rentMicroBus" (enum
            // concatenation uses its name), page 1 and 40 items per page.
            String data =
                    Base64Coder.encode("{\"positionLon\":\"103.8039235\",\"positionLat\":\"36.058956\"," +
                            "\"type\":\""+ ShowType.rentMicroBus +"\",\"pageNum\":\"1\",\"totalNum\":\"40\"}");
            map.put("data", data);
            String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());//时间日期yyyy-MM-dd
            map.put("dateTime", time);
            String signSource = mAppId + "YOUR_MICROBUS_SECRET" + time + data;
            map.put("u", MD5Confirm.getStringMD5(signSource, "UTF-8"));
        } else if (showType.equals(ShowType.chargePiles)) {
            // The fixed point is converted before sending. The result is {lat, lon}, so index 1
            // goes into "longitude" and index 0 into "latitude".
            double[] doubles = gcj02_To_Bd09(22.10233, 113.54945);
            map.put("appId", "YOUR_MICROBUS_APP_ID");
            String data =
                    Base64Coder.encode("{\"longitude\":\"" + doubles[1] + "\",\"latitude\":\"" + doubles[0] + "\" ," +
                            "\"distance\":\"2000\"}");
            map.put("data", data);
            String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());//时间日期yyyy-MM-dd
            map.put("dateTime", time);
            // This branch uses a fixed app id in both the "appId" parameter and the signature
            // source, not mAppId.
            String signSource = "YOUR_MICROBUS_APP_ID" + "YOUR_MICROBUS_SECRET" + time + data;
            map.put("u", MD5Confirm.getStringMD5(signSource, "UTF-8"));
        }
        // The map stays empty when showType is neither rentMicroBus nor chargePiles, and then only
        // a log line is written.
        if (map.isEmpty()) {
            Log.i(TAG, "请求参数不正确");
        } else {
            // The service is chosen from the field, so a request goes out only when mShowType is
            // one of the two handled types.
            if (mShowType == ShowType.chargePiles) {
                RequestCenter.get().create(ChargePilesService.class)
                        .query(map)
                        .enqueue(new CommonCallback<TrafficRoot<List<ChargeListInfo>>>() {
                            @Override
                            public void success(@NonNull TrafficRoot<List<ChargeListInfo>> response,
                                                @Nullable String message) {
                                hideWaitDialog();
                                // If the user switched to another type while the request was in
                                // flight, the response is dropped after hiding the dialog.
                                if (mShowType != ShowType.chargePiles) return;

                                mStationList = response.root_data;
                                if (mStationList != null && mStationList.size() > 0) {
                                    addMarkersToMap();
                                }
                            }

                            @Override
                            public void fail(int code, @Nullable TrafficRoot<List<ChargeListInfo>> response,
                                             @Nullable String message) {
                                RequestCenter.showErrorInfo(message);
                                hideWaitDialog();
                            }
                        });

            } else if (mShowType == ShowType.rentMicroBus) {

                RequestCenter.get().create(MicrobusService.class)
                        .query(map)
                        .enqueue(new CommonCallback<TrafficRoot<TrafficList<MicrobusInfoBean>>>() {
                            @Override
                            public void success(@NonNull TrafficRoot<TrafficList<MicrobusInfoBean>> response,
                                                @Nullable String message) {
                                hideWaitDialog();
                                if (mShowType != ShowType.rentMicroBus) return;
                                mMicrobusList = response.root_data;
                                // mStationList takes the wrapper's query list, so the wrapper and
                                // the list hold the same stations.
                                mStationList = mMicrobusList.getQueryList();
                                if (mStationList != null && mStationList.size() > 0) {
                                    addMarkersToMap();
                                }
                            }

                            @Override
                            public void fail(int code, @Nullable TrafficRoot<TrafficList<MicrobusInfoBean>> response,
                                             @Nullable String message) {
                                hideWaitDialog();
                                RequestCenter.showErrorInfo(message);
                            }
                        });
            }
        }
    }

    /**
     * Pi multiplied by 3000/180, used as the frequency of the small sine and cosine corrections in
     * gcj02_To_Bd09.
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Converts GCJ-02 to BD-09 by moving to polar form, nudging the radius and angle, then adding
     * fixed offsets. For example, (0, 0) gives z = 0, theta = 0.000003, bd_lon = 0.0065 and bd_lat
     * = 0.006, so the result is {0.006, 0.0065}.
     */
    public static double[] gcj02_To_Bd09(double gg_lat, double gg_lon) {
        double z = Math.sqrt(gg_lon * gg_lon + gg_lat * gg_lat) + 0.00002 * Math.sin(gg_lat * x_pi);

        double theta = Math.atan2(gg_lat, gg_lon) + 0.000003 * Math.cos(gg_lon * x_pi);

        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // The order is latitude first, then longitude, the reverse of the x/y order used in the
        // calculation.
        return new double[]{bd_lat, bd_lon};
    }

    /**
     * Data categories that mShowType can hold. The rentMicroBus name is also sent as the "type"
     * value in the microbus request.
     */
    enum ShowType {
        smart_traffic, public_bike, parking, rentMicroBus, hospital, chargePiles;
    }

    /**
     * Empty here. It is called only after a request leaves mStationList non-empty.
     */
    protected void addMarkersToMap() {
    }

    /**
     * Empty here. The marker click listener calls it when showSearchInfoWindow returns true.
     */
    protected void showInfoWindow(Marker marker) {
    }

    /**
     * Handles markers titled "search". It reads name and address from the "marker_indo" map in the
     * extra bundle, shows them in an info window with close and navigate buttons, and returns
     * false. Any other marker gets true back and nothing is shown here.
     */
    protected boolean showSearchInfoWindow(Marker marker) {

        if (marker.getTitle() != null && marker.getTitle().equals("search")) {

            View inf = View.inflate(mContext, R.layout.amap_normal_info_window, null);
            HashMap<String, String> hashMap = (HashMap<String, String>) marker.getExtraInfo().getSerializable("marker_indo");
            TextView name = (TextView) inf.findViewById(R.id.zhandian_name);
            TextView dizhi = (TextView) inf.findViewById(R.id.zhandian_dizhi);
            TextView close = (TextView) inf.findViewById(R.id.zhandian_close);
            ImageView navi = (ImageView) inf.findViewById(R.id.go_btn);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBaiduMap.hideInfoWindow();
                }
            });

            navi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clears the previous route, and stops when there is no location fix yet.
                    // Otherwise it plans a driving route from the device to the marker; the result
                    // and the dialog close are handled in onGetDrivingRouteResult.
                    route = null;
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    if (mBaiduMap.getLocationData() == null) {
                        return;
                    }
                    PlanNode stNode = PlanNode.withLocation(new LatLng(mBaiduMap.getLocationData().latitude,
                            mBaiduMap.getLocationData().longitude));
                    PlanNode enNode = PlanNode.withLocation(new LatLng(marker.getPosition().latitude,
                            marker.getPosition().longitude));
                    mSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(stNode)
                            .to(enNode));
                    showWaitDialog();
                }
            });

            // Without the info map, the window shows "error" as the name and leaves the address
            // empty.
            if (hashMap != null) {
                name.setText(hashMap.get("name"));
                dizhi.setText(hashMap.get("address"));
            } else {
                name.setText("error");
            }
            // Clears the open id because a search marker has no station behind it.
            mOpenId = "";
            mInfoView = inf;

            LatLng collectionLatLng = marker.getPosition();
            InfoWindow infoWindow = new InfoWindow(mInfoView, collectionLatLng, -47);

            mBaiduMap.showInfoWindow(infoWindow);
            // False tells the caller this marker is already handled.
            return false;
        }
        return true;
    }

    protected void refreshInfoWindowToMap(Object ob) {
    }

    protected void refreshInfoWindowToMap_bd(Object ob) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView has to mirror the fragment's resume, pause and destroy steps, which these
        // overrides forward.
        mMapView.onResume();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the location client that onStop stopped. The null check covers onStart running
        // before initMapData has created it.
        if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered and the client stopped before the map is destroyed, so no
        // late fix writes to a destroyed map. The route planner is freed as well.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocClient != null && mLocClient.isStarted()) {

            mLocClient.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // In this class only mSearchBtn is given this listener, so any click here runs the keyword
        // search.
        searchButton();
    }

    public void searchButton() {
        String searchStr = mSearchInputView.getText().toString();
        // Only an exactly empty string is rejected. Text made only of spaces is passed on to
        // doSearchQuery.
        if ("".equals(searchStr)) {

            Toast.makeText(mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
            return;
        } else {

            doSearchQuery(searchStr);
        }

    }

    /**
     * 在当前定位城市内搜索关键字，并把结果显示在地图上
     *
     * @param str 关键字
     */
    protected void doSearchQuery(String str) {
        // Also requires a location fix, because the search is limited to mBDLocation's city;
        // without one, nothing happens.
        if (str != null && str.length() > 0 && mBDLocation != null) {
            PoiSearchHelper.getInstance().searchInCity(str, mBDLocation.getCity(), new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    // The old results are removed before the error checks, so a failed or empty
                    // search leaves no result markers on the map.
                    if (mSearchOverlay != null) {
                        mSearchOverlay.removeFromMap();
                    }
                    if (poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        ToastShow.toastShow(R.string.search_no_data, Toast.LENGTH_SHORT);
                        return;
                    } else if (poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        ToastShow.toastShow(R.string.search_fail, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        List<PoiInfo> allPoi = poiResult.getAllPoi();
                        if (mSearchOverlay == null) {
                            mSearchOverlay = new SearchOverlay(mBaiduMap);
                        }
                        // The overlay is reused. Its POI list is replaced, drawn, and the map
                        // zooms to fit all results.
                        mSearchOverlay.setmPoiList(allPoi);
                        mSearchOverlay.addToMap();
                        mSearchOverlay.zoomToSpan();
                    }
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed, so whitespace-only input starts no search.
        String newText = s.toString().trim();
        if (newText == null || newText.length() <= 0 || mBDLocation == null) {
            return;
        }
        // Every edit starts a city search with this fragment as the listener. The results go to
        // onGetPoiResult, which fills the autocomplete list.
        PoiSearchHelper.getInstance().searchInCity(newText, mBDLocation.getCity(), this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Failures show a toast for each search, and since a search runs on every keystroke, so
        // can the toast.
        if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastShow.toastShow(R.string.search_no_data, Toast.LENGTH_SHORT);
            return;
        } else if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastShow.toastShow(R.string.search_fail, Toast.LENGTH_SHORT);
            return;
        } else {
            List<PoiInfo> infoList = result.getAllPoi();
            List<Spanned> retList = new ArrayList<Spanned>();
            if (infoList != null && infoList.size() > 0) {
                for (PoiInfo info : infoList) {
                    // Names go through Html.fromHtml, so any markup in a POI name shows as styled
                    // text in the suggestion list.
                    Spanned text = Html.fromHtml(info.name);
                    retList.add(text);
                }
                // A new adapter is built for each non-empty result. An empty list keeps the
                // previous suggestions.
                mSearchAdapter = new ArrayAdapter<Spanned>(mContext,
                        android.R.layout.simple_list_item_1, retList);
                mSearchInputView.setAdapter(mSearchAdapter);
                mSearchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    /**
     * Route-planning state. mSearch is created in initMapData, while route and routeOverlay hold
     * the last drawn driving route so the navigate button can remove it first.
     */
    protected RoutePlanSearch mSearch = null;
    protected RouteLine route = null;
    protected OverlayManager routeOverlay = null;

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        hideWaitDialog();
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        hideWaitDialog();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        hideWaitDialog();
        // A null result or any error, the ambiguous-address case included, shows the failure
        // toast.
        if (drivingRouteResult == null ||
                drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastShow.toastShow(R.string.search_fail, Toast.LENGTH_SHORT);
        }
        if (drivingRouteResult == null) {
            return;
        }
        // 起终点或途经点地址有歧义
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            // An ambiguous address draws nothing after the toast.
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is stored and drawn.
            route = drivingRouteResult.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            routeOverlay = overlay;
            // After a route is drawn, marker taps go to the route overlay instead of the listener
            // set in initMapData.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(drivingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        hideWaitDialog();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null || mMapView == null) {
                return;
            }
            // When searchResult is set, fixes neither update mBDLocation nor move the location
            // dot.
            if (searchResult != null)
                return;
            // Stored before the map update so that searches can use the city at once.
            mBDLocation = location;

            // The accuracy circle uses the fix radius, and the direction is always 0.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Only the first three accepted fixes recenter the map at zoom 18. Later fixes just
            // move the location dot, so the user can pan freely.
            if (mLocTimes < 3) {
                isFirstLoc = false;
                LatLng mapTarget = new LatLng(
                        location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mapTarget).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
                mLocTimes++;
            }


        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    /**
     * Counts the recentering fixes; only onReceiveLocation increments it, and it stops at 3.
     */
    protected int mLocTimes = 0;
}
