/*
 * Lets the user pick an address on a map: a location client centres the map on the device's fix,
 * and each time the map stops moving the point under the fixed centre pin is reverse-geocoded and
 * its nearby POIs fill a list. A keyword search in the chosen city refills the same list, and
 * tapping a row broadcasts that POI's address and coordinates before closing the page. The city
 * comes from the location fix or from a city list fetched on every resume. mPoiList is the one
 * backing list that every result handler clears and refills before re-feeding the adapter, whose
 * rows read it by position. findViews must run before initContent, because initMapData reads
 * mMapView.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.ralbelio.adapter.AddressCityAdapter;
import com.ralbelio.adapter.BaseViewAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.controller.LocationService;
import com.ralbelio.data.address.AddBean;
import com.ralbelio.net.AddressService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description描述：选择地址页面
 */
public class MapAddressFragment extends BaseFragment implements OnGetSuggestionResultListener, OnGetPoiSearchResultListener {

    /**
     * Nearby-results list; it is shown or hidden opposite mTv_no_data by every result handler.
     */
    ListView mListView_nearby;

    /**
     * City list from requestData; it stays null until the first successful response, and city-list
     * taps index it by row position.
     */
    List<AddBean> mAddressCity_list;

    /**
     * Shows addressCity; tapping it switches between the nearby list and the city list.
     */
    TextView mTv_city;

    ListView mListView;

    /**
     * Shown in place of the nearby list when a search finds nothing or the location fix fails.
     */
    TextView mTv_no_data;

    private MapView mMapView;

    private TextView mTextView;

    /**
     * Centre pin; the point under its bottom centre is what updateMapState geocodes.
     */
    ImageView mImageView;

    /**
     * City used for keyword searches; set by an accepted location fix or a city-list tap, and
     * while null both search triggers refuse to search.
     */
    String addressCity;

    protected BaiduMap mBaiduMap;

    protected BDLocation mBDLocation;

    /**
     * Static, so the last accepted fix is shared across instances and outlives this fragment.
     */
    public static Double Latitude, Longitude;

    protected LocationClient mLocClient;
    /**
     * Registered in initMapData and unregistered in onDestroy.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    protected MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

    /**
     * Together with mLocTimes, limits camera moves: the first five accepted fixes animate the map,
     * the sixth sets this false, and later fixes are ignored.
     */
    protected boolean isFirstLoc = true;
    protected int mLocTimes = 0;

    ImageView mIv_search;
    private EditText mEditText;
    /**
     * Passed to requestData on each resume.
     */
    protected static final int ADDRESS_CODE = 1001;

    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Reset to false whenever results replace the list, because mBaiduMap.clear() also removes any
     * info window.
     */
    protected boolean isShowingInfoWindow = false;
    /**
     * Latest reverse-geocoded address text, shown by showLocation.
     */
    private String address;
    private InfoWindow mInfoWindow;
    private Marker marker;

    /**
     * 城市
     */
    private String city;
    String Clicklatitude;
    String Clicklongitude;
    /**
     * Province, city, district and street joined with no separator.
     */
    private String addressID;
    /**
     * True while the nearby list is shown and false while the city list is shown; the city label's
     * tap handler flips it.
     */
    private boolean isClose = true;
    /**
     * 地图中心标记对应的经纬度
     */
    public static LatLng mLatLng;


    /**
     * Builds a high-accuracy option that returns bd09ll coordinates with address, location
     * description and POI list; initMapData takes its option from LocationService instead.
     */
    private LocationClientOption getLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回的定位结果是百度经纬度
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔时间为0ms
        option.setScanSpan(0);
        //返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        //打开GPS
        option.setOpenGps(true);
        option.setLocationNotify(true);
        // 可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true);
        // 可选，设置是否需要POI结果
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        return option;
    }

    // 初始化地图相关数据
    private void initMapData() {
        // Enabling the my-location layer is needed for setMyLocationData in the location listener
        // to draw anything.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(myListener);
        mLocClient.setLocOption(LocationService.getInstance().getDefaultLocationClientOption());
        mLocClient.start();
        // 创建搜索实例
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        // 初始化搜索模块，注册事件监听
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mPoiSearch = PoiSearch.newInstance();
        // Handles the city keyword searches from setListener; unlike the fragment's own
        // onGetPoiResult, it does not dismiss the wait dialog.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                mPoiList.clear();
                // Only a null result or RESULT_NOT_FOUND takes this branch; other errors reach the
                // else branch, where a null getAllPoi() also shows the empty text.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    mListView_nearby.setVisibility(View.GONE);
                    mTv_no_data.setVisibility(View.VISIBLE);
                } else {
                    List<PoiInfo> infos = poiResult.getAllPoi();
                    if (infos != null && infos.size() > 0) {
                        mListView_nearby.setVisibility(View.VISIBLE);
                        mTv_no_data.setVisibility(View.GONE);
                        mPoiList.addAll(infos);
                    } else {
                        mTv_no_data.setVisibility(View.VISIBLE);
                        mListView_nearby.setVisibility(View.GONE);
                    }
                    // The adapter's count comes from this data, while its rows read mPoiList, so
                    // the two are refilled together.
                    adapter.clearData();
                    adapter.addData(mPoiList);
                    adapter.notifyDataSetChanged();
                    mBaiduMap.clear();
                    isShowingInfoWindow = false;
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Fires after every drag, zoom or animation, including the camera moves made by the
            // location listener, so each produces a new reverse geocode.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //获取可视化状态结束后的地理坐标，反地理编码
                updateMapState();
            }
        });
    }

    /**
     * Converts the centre pin's screen position to a map coordinate, stores it in mLatLng, and
     * reverse-geocodes it to refill the nearby list. The second call overwrites the first, so
     * screen coordinates are used, made relative to the map view at the image's bottom centre.
     */
    private void updateMapState() {
        //中心标记图片的坐标
        int[] location = new int[2];
        mImageView.getLocationInWindow(location);//方法获取在当前窗口内的绝对坐标,与(getLocationOnScreen)对应
        mImageView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        int[] mapLocation = new int[2];
        mMapView.getLocationOnScreen(mapLocation);
        // Example: pin on screen at (500, 900) with size 60×80, map view at (0, 200): the point is
        // (500−0+30, 900−200+80) = (530, 780), the pin's tip inside the map view.
        Point startPoint = new Point(location[0] - mapLocation[0] + mImageView.getWidth() / 2,
                location[1] - mapLocation[1] + mImageView.getHeight());
        //根据屏幕位置获取地图对应经纬度
        mLatLng = mMapView.getMap().getProjection().fromScreenLocation(startPoint);
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(mLatLng);
        // Only one GeoCoder instance is kept; the previous one is destroyed before a new request.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.reverseGeoCode(option);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                Log.e("tga", geoCodeResult.getAddress());
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
                address = reverseGeoCodeResult.getAddress(); //获取反向地址信息
                List<PoiInfo> tPoi = reverseGeoCodeResult.getPoiList();//获取POI信息
                mPoiList.clear();
                // A null or empty POI list shows the empty text instead of the list.
                if (tPoi == null || tPoi.size() <= 0) {
                    mTv_no_data.setVisibility(View.VISIBLE);
                    mListView_nearby.setVisibility(View.GONE);
                } else {
                    mListView_nearby.setVisibility(View.VISIBLE);
                    mTv_no_data.setVisibility(View.GONE);
                    mPoiList.addAll(tPoi);
                }
                adapter.clearData();
                adapter.addData(mPoiList);
                adapter.notifyDataSetChanged();
                mBaiduMap.clear();
                isShowingInfoWindow = false;
                // Dismisses the wait dialog opened in initContent.
                hideWaitDialog();
                if (addressDetail != null) {
                    // Example: province "P", city "C", district "D", street "S" gives "PCDS".
                    addressID = addressDetail.province + addressDetail.city + addressDetail.district + addressDetail.street;
                }

            }
        });
    }


    // 更新地图上的Marker
    private void updateMarkers() {
        // Adds one marker per POI in mPoiList, each carrying its PoiInfo under "poiInfo" in
        // extraInfo, then fits the camera to them all; the local marker shadows the field.
        List<Marker> markers = new ArrayList<>();
        Marker marker = null;
        PoiInfo poi;
        for (int i = 0; i < mPoiList.size(); i++) {
            poi = mPoiList.get(i);
            Bundle bundle = new Bundle();
            bundle.putParcelable("poiInfo", poi);
            MarkerOptions overlayOptions = new MarkerOptions().position(poi.location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)).zIndex(9).draggable(false)
                    .extraInfo(bundle);
            overlayOptions.animateType(MarkerOptions.MarkerAnimateType.none);
            marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
            markers.add(marker);

        }
        zoomToSpan(markers);
    }

    /**
     * Fits the camera to bounds covering every marker's position; an empty list or a null map
     * leaves the camera unchanged.
     */
    public void zoomToSpan(List<Marker> markers) {
        if (mBaiduMap == null)
            return;
        if (markers.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay o : markers) {
                if (o instanceof Marker)
                    builder.include(((Marker) o).getPosition());
            }
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    /**
     * Shows an info window with the current address text at the marker's position, 47 pixels above
     * it; it is skipped when the fragment is not attached, since inflation needs mContext. The
     * locals shadow the String fields with the same names.
     */
    private void showLocation(Marker marker) {
        double Clicklatitude = marker.getPosition().latitude;
        double Clicklongitude = marker.getPosition().longitude;
        if (isAdded()) {
            //创建InfoWindow展示的view
            View view = LayoutInflater.from(mContext).inflate(R.layout.map_item, null);
            TextView position = (TextView) view.findViewById(R.id.my_postion);
            LatLng markerPoint = new LatLng(Clicklatitude, Clicklongitude);
            position.setText(address);
            mInfoWindow = new InfoWindow(view, markerPoint, -47);
            mBaiduMap.showInfoWindow(mInfoWindow);
        }

    }

    /**
     * 内部类
     */
    public class ViewHolder {
        /**
         * Caches a row's two text views so that recycled rows skip the view lookups.
         */
        public TextView mNameAddress;

        public TextView mNameView;
    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;

            // 只在首次定位阶段处理
            if (!isFirstLoc) {
                // Returns once five camera moves have been made and a sixth fix has cleared
                // isFirstLoc.
                return;
            }

            // Only GPS or network fixes are accepted; any other type shows a failure toast and the
            // empty text.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                hideWaitDialog();
                Latitude = location.getLatitude();
                Longitude = location.getLongitude();
                addressCity = location.getCity();
                // A fix sets the city label and enables searching, replacing any city picked from
                // the list before.
                mTv_city.setText(addressCity);
                mBDLocation = location;
                // 设置定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(0) // 此处设置开发者获取到的方向信息，顺时针0-360
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // Trace: accepted fixes 1 to 5 animate to zoom 18 and count up to 5; fix 6 still
                // updates the location data but only sets isFirstLoc false.
                if (mLocTimes < 5) {
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    mLocTimes++;
                } else {
                    isFirstLoc = false;
                }

                location.getPoiList();//获取POI信息
            } else {
                ToastShow.toastShow(getResources().getString(R.string.location_fail), Toast.LENGTH_SHORT);
                mTv_no_data.setVisibility(View.VISIBLE);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    // 搜索模块
    protected PoiSearch mPoiSearch = null;

    @Override
    public View getContentView() {
        // Inflated without a parent, so the root layout params in the XML are not applied.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_map_address, null);
    }

    @Override
    public void findViews() {
        // initContent and setListener use these views, so this must run before them.
        mMapView = (MapView) contentView.findViewById(R.id.map_view);
        mEditText = (EditText) contentView.findViewById(R.id.tv_input);
        mListView_nearby = (ListView) contentView.findViewById(R.id.list_view_nearby);
        mListView = (ListView) contentView.findViewById(R.id.list_view);
        mTv_city = (TextView) contentView.findViewById(R.id.tv_city);
        mTv_no_data = (TextView) contentView.findViewById(R.id.tv_no_data);
        mImageView = (ImageView) contentView.findViewById(R.id.image_view);
        mIv_search = (ImageView) contentView.findViewById(R.id.iv_search);
    }

    @Override
    public void initHeader() {
        header.setTitle("地址选择");
    }

    @Override
    public void initContent() {
        // The dialog is dismissed by the first accepted fix, a reverse-geocode result or the
        // fragment's own POI handler.
        showWaitDialog(false);
        mPoiSearch = PoiSearch.newInstance();
        // Reads the "addressId" argument into city; getArguments() must be non-null here.
        city = getArguments().getString("addressId");
        initMapData();
        // Result callbacks use adapter, which is only set here, after initMapData has started
        // location and map callbacks.
        adapter = new SearchAdapter(getContext(), R.layout.list_view_nearby);
        mListView_nearby.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        mIv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mEditText);
                if (addressCity == null) {
                    ToastShow.toastShow("请先选择一个城市哦", Toast.LENGTH_SHORT);
                    return;
                }
                // Results go to whichever POI listener is current: the anonymous one from
                // initMapData, or the fragment itself after searchNeayBy.
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(addressCity)
                        .keyword(mEditText.getText().toString()));
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                hideKeyboard(mEditText);
                if (addressCity == null) {
                    ToastShow.toastShow("请先选择一个城市哦", Toast.LENGTH_SHORT);
                    return false;
                }
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(addressCity)
                        .keyword(mEditText.getText().toString()));
                return false;
            }
        });
        mTv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the centre pin while the city list covers the map area, and shows it again
                // on the way back.
                if (isClose) {
                    mListView_nearby.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mImageView.setVisibility(View.GONE);
                    isClose = false;
                } else {
                    isClose = true;
                    mListView_nearby.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);

                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match mAddressCity_list because the city adapter is filled from that
                // same list.
                addressCity = mAddressCity_list.get(position).getText();
                mTv_city.setText(addressCity);
                mListView.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                mListView_nearby.setVisibility(View.VISIBLE);
            }
        });

        mListView_nearby.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action is EditDeliveryAddrFragment's class name; address, lat and lon go as
                // strings, and sendBroadcastSync runs the receivers before closePage.
                Intent it = new Intent(EditDeliveryAddrFragment.class.getName());
                it.putExtra("address", mPoiList.get(position).address);
                LatLng latLng = mPoiList.get(position).location;
                it.putExtra("lat", String.valueOf(latLng.latitude));
                it.putExtra("lon", String.valueOf(latLng.longitude));
                LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(it);

                closePage();

            }

        });

    }

    /**
     * getView reads rows from mPoiList by position while the count comes from the adapter's own
     * data, so every handler refills both from the same list.
     */
    class SearchAdapter extends BaseViewAdapter<PoiInfo> {

        public SearchAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                // The base adapter inflates a new row only when no recycled view is offered.
                convertView = super.getView(position, convertView, parent);
                mViewHolder.mNameAddress = ViewFindUtils.find(convertView, R.id.tv_address);
                mViewHolder.mNameView = ViewFindUtils.find(convertView, R.id.tv_name);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            PoiInfo poiInfo = mPoiList.get(position);
            mViewHolder.mNameView.setText(poiInfo.name);
            mViewHolder.mNameAddress.setText(poiInfo.address);
            return convertView;
        }

    }

    SearchAdapter adapter;
    LocationManager locationManager;

    private String provider;


    /**
     * 反地理编码
     */
    GeoCoder geoCoder;

    /**
     * Nearby search for the keyword within 200 m, 20 results per page; it points the search's
     * listener at this fragment, so later city searches also report here.
     */
    private void searchNeayBy(double lat, double lon) {
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
                .keyword("公司")
                .location(new LatLng(lat, lon))
                .radius(200) //周边搜索半径
                .pageCapacity(20); //每页数据条数
        mPoiSearch.searchNearby(nearbySearchOption);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }

    /**
     * Same handling as the listener set in initMapData, but the wait dialog is dismissed on both
     * branches.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        mPoiList.clear();
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            mListView_nearby.setVisibility(View.GONE);
            mTv_no_data.setVisibility(View.VISIBLE);
            hideWaitDialog();
        } else {
            List<PoiInfo> infos = poiResult.getAllPoi();
            if (infos != null && infos.size() > 0) {
                mListView_nearby.setVisibility(View.VISIBLE);
                mTv_no_data.setVisibility(View.GONE);
                mPoiList.addAll(infos);
            } else {
                mTv_no_data.setVisibility(View.VISIBLE);
                mListView_nearby.setVisibility(View.GONE);
            }
            adapter.clearData();
            adapter.addData(mPoiList);
            adapter.notifyDataSetChanged();
            mBaiduMap.clear();
            isShowingInfoWindow = false;
            hideWaitDialog();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The map view follows the fragment lifecycle; the location client stopped in onStop is
     * restarted, and the city list is fetched again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.start();
        }
        requestData(ADDRESS_CODE);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopped in onStop and restarted in onResume, so no fixes arrive while the page is
        // hidden.
        if (mLocClient != null && mLocClient.isStarted()) {
            // 停止定位
            mLocClient.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the listener, both searchers, the geocoder and the map; mMapView is nulled so
        // that later location callbacks return early.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches the city list asynchronously; an empty or null response returns early and keeps the
     * previous city adapter, and a failure changes nothing.
     */
    private void requestData(int code) {
        RequestCenter.get()
                .create(AddressService.class)
                .getData("getDefultCity")
                .enqueue(new BaseCallback<List<AddBean>>() {
            @Override
            public void success(@NonNull List<AddBean> data, @Nullable String msg) {
                mAddressCity_list = data;
                if (mAddressCity_list == null || mAddressCity_list.size() <= 0)
                    return;
                // Each success builds a new city adapter; this local is separate from the adapter
                // field that feeds the nearby list.
                AddressCityAdapter adapter = new AddressCityAdapter(getContext(), R.layout.list_view_address_city);
                adapter.addData(mAddressCity_list);
                mListView.setAdapter(adapter);
            }

            @Override
            public void fail(int errorCode, @Nullable List<AddBean> data, @Nullable String msg) {

            }
        });

    }

    /**
     * Shared backing list for the nearby results, read by SearchAdapter rows and the nearby list's
     * click handler.
     */
    private List<PoiInfo> mPoiList = new ArrayList<>();
}
