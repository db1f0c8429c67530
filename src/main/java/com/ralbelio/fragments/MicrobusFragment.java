/*
 * Shows rental-microbus stations and charging stations on a Baidu map, one kind at a time, chosen
 * by two tabs. A tab click sets mShowType, swaps the Jackson type references the parent uses to
 * parse responses, and asks for that kind's station list. Tapping a marker opens an info window
 * and fetches signed station detail. The detail then fills a paged bottom panel that slides up,
 * and each page offers routing to the marker or launching an external app. mShowType, the last
 * marker of each kind and the panel's isViewShow flag are shared by all of these paths.
 */
package com.ralbelio.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fasterxml.jackson.core.type.TypeReference;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.data.traffic.ChargeDetailInfoBean;
import com.ralbelio.data.traffic.ChargeListInfo;
import com.ralbelio.data.traffic.MicrobusDetailBean;
import com.ralbelio.data.traffic.MicrobusInfoBean;
import com.ralbelio.data.traffic.Querylist;
import com.ralbelio.data.traffic.TrafficList;
import com.ralbelio.data.traffic.TrafficRoot;
import com.ralbelio.encrypt.Base64Coder;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.traffic.BaseTraffficService;
import com.ralbelio.property.R;
import com.ralbelio.update.MD5Confirm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adds the microbus and charging layers, the sliding detail pager and search hand-off on top of
 * SmartTrafficFragment's map, list-request and routing machinery.
 */
public class MicrobusFragment extends SmartTrafficFragment {
    private static final String TAG = MicrobusFragment.class.getName();
    /**
     * True while the bottom pager panel is slid into view. The tab listeners and onBackPressed
     * check it to slide the panel back down only once.
     */
    private boolean isViewShow = false;
    LinearLayout mCustomInfoView;
    ImageView mIvPagerLeft, mIvPagerRight;
    private ViewPager mViewPager;
    private ArrayList<View> viewsList;

    LinearLayout mTab;
    private Bundle mBundle;
    /**
     * Charging station picked on the search page or passed in the arguments. It stays pending
     * until addToChargeMap finds the marker with the same colonyNo, then it is cleared.
     */
    private ChargeListInfo chargeInfo;

    @Override
    public void initContent() {
        super.initContent();
        mBundle=getArguments();
        mCustomInfoView.setVisibility(View.GONE);
        mTabView.setVisibility(View.VISIBLE);
        // Sizes the bottom panel to 30% of the display height, pinned to the bottom. For example,
        // a 1920-pixel-high display gives a panel 576 pixels high.
        WindowManager wm = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        int high = wm.getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0.3*high));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mCustomInfoView.setLayoutParams(lp);
        mAppId="YOUR_APP_ID";
        mAppKey="YOUR_APP_KEY";
        mTabZuche.setOnClickListener(mZucheOnClickListener);
        mTabChongdian.setOnClickListener(mChongdianOnClickListener);
        mIvPagerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the index, so the left arrow on the first page and the right
                // arrow on the last page leave the page unchanged.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });
        mIvPagerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });
        // Microbus parsing types are the default, matching the microbus request made below when no
        // type argument is given.
        mBaseTypeReference = new TypeReference<TrafficRoot<TrafficList<MicrobusInfoBean>>>() {
        };
        mDetailTypeReference = new TypeReference<TrafficRoot<TrafficList<MicrobusDetailBean>>>() {
        };
        // A "type" argument picks the starting tab by simulating its click. "charge" also keeps
        // the passed station so its marker can be opened once markers are added. Any other value
        // clicks neither tab.
        if(mBundle!=null&&mBundle.getString("type")!=null){
              searchResult=mBundle.getString("type");
              if(searchResult!=null&&searchResult.equals("charge")){
                  mTabChongdian.performClick();
                  chargeInfo= (ChargeListInfo) mBundle.getSerializable("data");
              }else if(searchResult!=null&&searchResult.equals("bus")){
                  mTabZuche.performClick();
              }
             }else{
        // With no type argument, the fragment starts on microbus rental and requests that list
        // without changing the tab colours.
        mShowType=ShowType.rentMicroBus;
        ReqMicrobusData(mShowType);
    }
    }
    @Override
    public void initHeader()
    {
        super.initHeader();
        // The right header button opens the search page in the child container.
        header.showRightBtn("搜索",new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                SearchMapBarFragment smbf = new SearchMapBarFragment();
                // 搜索页选中的充电站带回这里：切到充电页，标注加好后打开该站的信息窗
                smbf.setCustomFragmentBackListener(SearchMapBarFragment.REQUEST_SEARCH, new ICustomFragmentBackListener() {
                    @Override
                    public void OnFragmentBackDataEvent(int requestCode, int resultCode, Object data) {
                        // Results other than RESULT_OK or a ChargeListInfo are ignored. A chosen
                        // station switches to the charging tab, which reloads markers and then
                        // opens that station.
                        if (resultCode == Activity.RESULT_OK && data instanceof ChargeListInfo) {
                            chargeInfo = (ChargeListInfo) data;
                            mTabChongdian.performClick();
                        }
                    }
                });
                replaceChildContainer(smbf,true);
            }
        });
    }

    @Override
    protected void addMarkersToMap() {
        // Clears all overlays, info windows included, before re-adding markers of the current
        // type. The returned marker becomes the route target for that type.
        mBaiduMap.clear();
        if(mShowType.equals(ShowType.chargePiles)){
            mChargeMarker=addToChargeMap(mChargeMarker);
        }else if (mShowType.equals(ShowType.rentMicroBus)){
            mMicrobusMarker=addToMicrobusMap(mMicrobusMarker);
        }
    }

    /**
     * Scale factor applied to both coordinates inside the sine and cosine perturbations of getLat
     * and getLon.
     */
    private static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    /**
     * Treats (x, y) as a point in polar form. The radius gets a small sine term of y and the angle
     * a small cosine term of x, then the sine of the angle gives the first result, shifted by a
     * fixed 0.0060. getLon repeats the same radius and angle but takes the cosine and adds 0.0065.
     */
    public double getLat(double x, double y) {
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        return(z * Math.sin(theta) + 0.0060);
    }

    public double getLon(double x, double y) {
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        return(z * Math.cos(theta) + 0.0065);
    }
   /**
    * Last marker of each kind, either added or tapped. The route buttons use it as the
    * destination, so it must be non-null before they are pressed.
    */
   Marker mMicrobusMarker=null,mChargeMarker=null;
    ArrayList<MicrobusDetailBean>microbusDetailBeen=new ArrayList<>();
    /**
     * Adds one grow-animated, non-draggable marker per microbus station, placed at its rtLat/rtLon
     * strings parsed with Double.valueOf, which throws on non-numeric text. Each station bean is
     * stored under "marker_indo" for showInfoWindow to read back. Returns the last marker added,
     * or M unchanged when the list is empty.
     */
    Marker addToMicrobusMap(Marker M){
        Marker mMarker=M;
        for(MicrobusInfoBean bean :(List<MicrobusInfoBean>)mStationList){
            LatLng ll = new LatLng(Double.valueOf(bean.getRtLat()),
                    Double.valueOf(bean.getRtLon()));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(ll).icon(BitmapDescriptorFactory.fromResource(R.drawable.zuche)).draggable(false);
            markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
             mMarker =(Marker)mBaiduMap.addOverlay(markerOptions);
            Bundle bundle=new Bundle();
            bundle.putSerializable("marker_indo",bean);
            mMarker.setExtraInfo(bundle);
        }
        return mMarker;
    }
    @Override
    protected void refreshInfoWindowToMap_bd(Object data)
    {
        super.refreshInfoWindowToMap_bd(data);
    }

    /**
     * Charging coordinates are converted from the COMMON type before plotting, unlike microbus
     * coordinates. If several stations match the pending chargeInfo, the last match wins. Without
     * a match, the last marker added (or M) is returned.
     */
    Marker addToChargeMap(Marker M){
        Marker mMarker=M;
        Marker selected=null;
        for(ChargeListInfo bean :(List<ChargeListInfo>)mStationList){
            CoordinateConverter converter  = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(new LatLng(Double.valueOf(bean.getLatitude()),Double.valueOf(bean.getLongitude())));
            LatLng desLatLng = converter.convert();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(desLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.dianzhuang)).draggable(false);
            markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
            mMarker =(Marker)mBaiduMap.addOverlay(markerOptions);
            Bundle bundle=new Bundle();
            bundle.putSerializable("marker_indo",bean);
            mMarker.setExtraInfo(bundle);
            if(chargeInfo!=null&&String.valueOf(bean.getColonyNo()).equals(chargeInfo.getColonyNo())){
                selected=mMarker;
            }
        }
        // 搜索选中的充电站：如同点了它的标注
        if(selected!=null){
            // Cleared before opening the window so later marker rebuilds, such as another tab
            // switch, do not reopen the same station.
            chargeInfo=null;
            showInfoWindow(selected);
            return selected;
        }
        return mMarker;
    }
    /**
     * 自定义infowindow对话框
     * @param marker
     */
    @Override
    protected void showInfoWindow(final Marker marker) {
        super.showInfoWindow(marker);
        // Markers without a stored bean get no custom window, and the tracked marker and
        // mClickedMarker stay unchanged.
        if(marker.getExtraInfo()!=null&&marker.getExtraInfo().getSerializable("marker_indo")!=null){
            View view = View.inflate(mContext, R.layout.microbus_station_info, null);
                // Records the tapped marker as the route destination for its kind, then fills the
                // window from the kind-specific builder. That builder also starts the detail
                // request.
                if(mShowType.equals(ShowType.chargePiles)){
                    mChargeMarker=marker;
                     initChargeWindow(marker,view);
                }else if (mShowType.equals(ShowType.rentMicroBus)){
                    mMicrobusMarker=marker;
                    initMicrobuWindow(marker,view);
                }
            mInfoView = view;
            // Both layouts share R.id.zhandian_kezu, so kezuView always points at the count field
            // of the window now shown.
            kezuView=(TextView)mInfoView.findViewById(R.id.zhandian_kezu);
            LatLng ll = marker.getPosition();
            // The negative y offset lifts the window so it sits above the marker icon rather than
            // over it.
            InfoWindow infoWindow = new InfoWindow(mInfoView, ll, -47);
            mBaiduMap.showInfoWindow(infoWindow);

            mClickedMarker = marker;
        }
    }
    TextView kezuView, kezucheliang;
    /**
     * Fills the microbus window with name, address and the available-car count suffixed with "辆".
     * The close label hides the window. It then requests the station's vehicle detail by rtNo,
     * which also becomes mOpenId.
     */
    void initMicrobuWindow(final Marker marker,View view){
        MicrobusInfoBean bean =(MicrobusInfoBean) marker.getExtraInfo().getSerializable("marker_indo");
        TextView zhandian_name = (TextView) view.findViewById(R.id.zhandian_name);
        TextView zhandian_dizhi = (TextView) view.findViewById(R.id.zhandian_dizhi);
        TextView zhandian_kezu = (TextView) view.findViewById(R.id.zhandian_kezu);
        TextView selectBtn = (TextView) view.findViewById(R.id.zhandian_close);
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
            }
        });
        if (bean != null) {
            zhandian_name.setText(bean.getRtName());
            zhandian_dizhi.setText(bean.getRtAddr());
            zhandian_kezu.setText(bean.getRtCarNum()+"辆");//设置可租赁数量
        }else {
            zhandian_name.setText("error");
        }
        ReqDetailData(bean.getRtNo());
        mOpenId=bean.getRtNo();
    }
    /**
     * Keeps the count view in kezucheliang so refreshInfoWindowToMap can overwrite the list's
     * chargers_count with the detail's value. The detail request is keyed by serial_number, while
     * mOpenId takes colonyNo.
     */
    void initChargeWindow(final Marker marker,View view){
        ChargeListInfo bean =(ChargeListInfo) marker.getExtraInfo().getSerializable("marker_indo");
        TextView zhandian_name = (TextView) view.findViewById(R.id.zhandian_name);
        TextView zhandian_dizhi = (TextView) view.findViewById(R.id.zhandian_dizhi);
        TextView zhandian_jiage = (TextView) view.findViewById(R.id.danwei);
        kezucheliang = (TextView) view.findViewById(R.id.zhandian_kezu);
        TextView selectBtn = (TextView) view.findViewById(R.id.zhandian_close);
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
            }
        });
        if (bean != null) {
            zhandian_name.setText(bean.getName());
            zhandian_dizhi.setText(bean.getAddress());
            kezucheliang.setText(bean.getChargers_count()+"个");
        }else {
            zhandian_name.setText("error");
        }
        //请求并显示
        ReqDetailData(bean.getSerial_number());
        mOpenId=bean.getColonyNo();
    }
    @Override
    protected void  ReqDetailData(String openID){
        super.ReqDetailData(openID);
        Map<String,String>map=new HashMap<>();
        if(mShowType.equals(ShowType.chargePiles)){
            String appId="YOUR_CHARGE_APP_ID";
            map.put("appId",appId);
            String data= "{\"serial_number\":\""+openID+"\"}";
            // The signature covers only the day, so the same station on the same day always yields
            // the same "u".
            String dateTime=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            map.put("dateTime",dateTime);
            String encodedData = Base64Coder.encode(data);
            String stringMD5="";
            stringMD5= MD5Confirm.getStringMD5(appId+"YOUR_APP_KEY"+dateTime+encodedData,"UTF-8");
            map.put("u",stringMD5);
            map.put("data",encodedData);
        }else if (mShowType.equals(ShowType.rentMicroBus)){
            String data = "{\"rtNo\":\""+openID+"\",\"type\":\"microBus\"}";
            String appId="YOUR_APP_ID";
            map.put("appId",appId);
            String key="YOUR_APP_KEY";
            String dataTemp = Base64Coder.encode(data);
            map.put("data",dataTemp);
            String dateTime=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            map.put("dateTime",dateTime);
            String stringMD5= MD5Confirm.getStringMD5(appId+key+dateTime+dataTemp,"UTF-8");
            map.put("u",stringMD5);
        }else {
            return;
        }
        // Captures the type at request time. A response arriving after a tab switch is dropped
        // rather than parsed as the other kind's data.
        final ShowType reqType = mShowType;
        RequestCenter.get().create(BaseTraffficService.class).query("http://www.traffic-portal.example/urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do", map).enqueue(new CommonCallback<TrafficRoot>()
        {
            @Override
            public void success(@NonNull TrafficRoot response, @Nullable String msg)
            {
                if (!reqType.equals(mShowType)) {
                    return;
                }
                // root_data is handed on untyped; refreshInfoWindowToMap casts it according to the
                // current tab.
                refreshInfoWindowToMap(response.root_data);
            }
            @Override
            public void fail(int errCode, @Nullable TrafficRoot response, @Nullable String msg)
            {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    @Override
    protected void refreshInfoWindowToMap(Object data) {
        if(mShowType.equals(ShowType.chargePiles)){
            HashMap<String,Object>rootData=(HashMap<String,Object>)data;
            //判断数据是否来自于点图
            if (searchResult ==null && kezucheliang != null){
            kezucheliang.setText(((HashMap) rootData).get("chargers_count")+"个");
             }
            initChargeViewPager(rootData);
        }else if (mShowType.equals(ShowType.rentMicroBus)){
            HashMap<String,Object>rootData=(HashMap<String,Object>)data;
            ArrayList<HashMap> tempdata = (ArrayList<HashMap>) rootData.get("queryList");
            initRentViewPager(tempdata);
        }
    }
    /**
     * Slides the panel up from its measured height to zero and builds one page per charger. If the
     * panel has not been measured yet, the start offset is 0 and there is no visible slide.
     */
    private void initChargeViewPager(final HashMap<String,Object> tempdata) {
        final ArrayList chargers = (ArrayList) tempdata.get("chargers");
        mCustomInfoView.setVisibility(View.VISIBLE);
        isViewShow = true;
        int top = mCustomInfoView.getMeasuredHeight();
        ObjectAnimator.ofFloat(mCustomInfoView, "translationY", top, 0).start();
        mViewPager = (ViewPager) mCustomInfoView.findViewById(R.id.pager);
        viewsList = new ArrayList<View>();
        // All page views are inflated up front so instantiateItem only attaches and fills the view
        // at that position.
        for (int i = 0; i < chargers.size(); i++) {
            View view = View.inflate(mContext, R.layout.microbus_info_item_view, null);
            viewsList.add(view);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return chargers.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewsList.get(position));
                View view = viewsList.get(position);
                final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
                TextView tv_all_num = (TextView) view.findViewById(R.id.tv_all_num);
                TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
                TextView tv_statusName = (TextView) view.findViewById(R.id.tv_statusName);
                TextView tv_voltage = (TextView) view.findViewById(R.id.tv_voltage);
                TextView tv_current = (TextView) view.findViewById(R.id.tv_current);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                Button btn_right = (Button) view.findViewById(R.id.btn_right);
                Button btn_left = (Button) view.findViewById(R.id.btn_left);
                HashMap charger = (HashMap) chargers.get(position);
                tv_name.setText((String) charger.get("name"));
                // status is itself a map, and its "name" entry is the label shown.
                tv_statusName.setText((String) ((HashMap) charger.get("status")).get("name"));
                tv_voltage.setText(charger.get("rated_voltage") + "V");
                tv_current.setText(charger.get("rated_current") + "A");
                // Pages are numbered from one. For example, the first of three chargers shows "1"
                // and "3".
                tv_num.setText((position + 1) + "");
                tv_all_num.setText(chargers.size() + "");

                ArrayList charging_prices = (ArrayList) tempdata.get("charging_prices");
                ArrayList open_times = (ArrayList) tempdata.get("open_times");
                // Only the first price entry is shown, for every charger of the station.
                tv_price.setText(((HashMap) charging_prices.get(0)).get("value") + "/元");
                long currentTime = System.currentTimeMillis();
                Date date = new Date(currentTime);
                SimpleDateFormat weekDay = new SimpleDateFormat("EEEE", Locale.CHINA);
                String dayString = weekDay.format(date);
                // The weekday is formatted in Chinese so it matches the day names below. The
                // weekday slot is at index 0, and index 1 is used only at weekends.
                if (dayString.equals("星期六") || dayString.equals("星期日")) {
                    tv_time.setText((String) ((HashMap) open_times.get(1)).get("value"));
                } else {
                    tv_time.setText((String) ((HashMap) open_times.get(0)).get("value"));
                }
                btn_right.setOnClickListener(mChargeGoBtnOnClickListener);
                btn_left.setOnClickListener(mGoBtnClickListener);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page that instantiateItem returned. isViewFromObject then matches by
                // identity, since the page view is its own key.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

        });
    }

    /**
     * Same sliding panel and pager as the charging one, but with one page per vehicle in
     * queryList, using the rental item layout.
     */
    private void initRentViewPager(final ArrayList<HashMap>tempdata) {
        mCustomInfoView.setVisibility(View.VISIBLE);
        isViewShow = true;
        int top = mCustomInfoView.getMeasuredHeight();
        ObjectAnimator.ofFloat(mCustomInfoView, "translationY", top, 0).start();
        mViewPager = (ViewPager) mCustomInfoView.findViewById(R.id.pager);
        viewsList = new ArrayList<>();
        for (int i = 0; i < tempdata.size(); i++) {
            View view = View.inflate(mContext, R.layout.microbus_zuce_info_item_view, null);
            viewsList.add(view);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tempdata.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewsList.get(position));
                View view = viewsList.get(position);
                HashMap onedata = tempdata.get(position);
                TextView microbus_licenseNo = (TextView) view.findViewById(R.id.microbus_chepaihao);
                microbus_licenseNo.setText((String) onedata.get("licenseNo"));
                TextView microbus_carPower = (TextView) view.findViewById(R.id.microbus_carPower);
                microbus_carPower.setText((String) onedata.get("carPower"));
                TextView microbus_addr = (TextView) view.findViewById(R.id.microbus_addr);
                microbus_addr.setText((String) onedata.get("addr"));
                TextView microbus_carKm = (TextView) view.findViewById(R.id.microbus_carKm);
                // carKm (in km) fills both the mileage and the range fields.
                microbus_carKm.setText(onedata.get("carKm") + "km");
                TextView microbus_kexuhang = (TextView) view.findViewById(R.id.microbus_kexuhang);
                microbus_kexuhang.setText(onedata.get("carKm") + "km");
                TextView tv_indext = (TextView) view.findViewById(R.id.tv_indext);
                TextView microbus_size = (TextView) view.findViewById(R.id.microbus_size);
                tv_indext.setText((position + 1) + "");
                microbus_size.setText(tempdata.size() + "");
                ImageView microbus_img = (ImageView) view.findViewById(R.id.microbu_img);
                Button btn_right = (Button) view.findViewById(R.id.btn_right);
                Button btn_left = (Button) view.findViewById(R.id.btn_left);
                // The right button routes to the last microbus marker; the left one opens the
                // external app.
                btn_right.setOnClickListener(mZucheGoBtnClickListener);
                btn_left.setOnClickListener(mGoBtnClickListener);
                ArrayList carIMg = (ArrayList) onedata.get("carImgList");
                // The image address comes from the first carImgList entry only. A missing or empty
                // list gives a null address, so Glide shows the tingchechang drawable.
                String imageUrl = (carIMg == null || carIMg.isEmpty()) ? null : "http://203.0.113.10/lsmon-server/rest/attachApp/qryAttachInfoid=" + ((HashMap) carIMg.get(0)).get("carImgUrl");
                Glide.with(microbus_img.getContext())
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.tingchechang)
                        .error(R.drawable.tingchechang)
                        .fitCenter()
                        .crossFade()
                        .into(microbus_img);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

        });
    }


    /**
     * Switches to microbus rental. It swaps the list and detail type references the parent parses
     * with, recolours the tabs, slides a shown panel down, clears the map and requests the
     * microbus list.
     */
    private View.OnClickListener mZucheOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mShowType=ShowType.rentMicroBus;
            mBaseTypeReference = new TypeReference<TrafficRoot<TrafficList<MicrobusInfoBean>>>() {
            };
            mDetailTypeReference = new TypeReference<TrafficRoot<TrafficList<MicrobusDetailBean>>>() {
            };
            mTabZuche.setTextColor(getResources().getColor(R.color.green));
            mTabChongdian.setTextColor(getResources().getColor(R.color.gray));
            if (isViewShow) {
                int bottom = mCustomInfoView.getMeasuredHeight();
                ObjectAnimator.ofFloat(mCustomInfoView, "translationY", 0, bottom).start();
                isViewShow = false;
            }
            mBaiduMap.clear();
            ReqMicrobusData(mShowType);
        }
    };
    /**
     * Charging counterpart of the rental tab. Its list parses as a plain ArrayList of
     * ChargeListInfo and its detail as a single ChargeDetailInfoBean, matching the map shapes
     * refreshInfoWindowToMap expects.
     */
    private View.OnClickListener mChongdianOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mShowType=ShowType.chargePiles;
            mBaseTypeReference = new TypeReference<TrafficRoot<ArrayList<ChargeListInfo>>>() {
            };
            mDetailTypeReference = new TypeReference<TrafficRoot<ChargeDetailInfoBean>>() {
            };
            mTabZuche.setTextColor(getResources().getColor(R.color.gray));
            mTabChongdian.setTextColor(getResources().getColor(R.color.green));
            if (isViewShow) {
                int bottom = mCustomInfoView.getMeasuredHeight();
                ObjectAnimator.ofFloat(mCustomInfoView, "translationY", 0, bottom).start();
                isViewShow = false;
            }
            mBaiduMap.clear();
            ReqMicrobusData(mShowType);
        }
    };
    /**
     * Plans a driving route from the user's current location to the last microbus marker. Any
     * previous route overlay is removed first. Nothing is searched while the map has no location
     * fix, and the wait dialog appears only once a search has started.
     */
    private View.OnClickListener mZucheGoBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            route=null;
            if(routeOverlay!=null){
                routeOverlay.removeFromMap();
            }
            if (mBaiduMap.getLocationData() == null) {
                return;
            }
            PlanNode stNode = PlanNode.withLocation(new LatLng(mBaiduMap.getLocationData().latitude, mBaiduMap.getLocationData().longitude));
            PlanNode enNode = PlanNode.withLocation(new LatLng(mMicrobusMarker.getPosition().latitude, mMicrobusMarker.getPosition().longitude));
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
            showWaitDialog();
        }
    };
    /**
     * Same routing as the microbus button, but toward the last charging marker.
     */
    private View.OnClickListener mChargeGoBtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            route=null;
            if(routeOverlay!=null){
                routeOverlay.removeFromMap();
            }
            if (mBaiduMap.getLocationData() == null) {
                return;
            }
            PlanNode stNode = PlanNode.withLocation(new LatLng(mBaiduMap.getLocationData().latitude, mBaiduMap.getLocationData().longitude));
            PlanNode enNode = PlanNode.withLocation(new LatLng(mChargeMarker.getPosition().latitude, mChargeMarker.getPosition().longitude));
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
            showWaitDialog();
        }
    };
    /**
     * Starts another app's activity by explicit component. If startActivity throws, for example
     * when that app is not installed, it opens a URLFragment on a download page instead.
     */
    private View.OnClickListener mGoBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ComponentName componetName = new ComponentName(
                    //这个是另外一个应用程序的包名
                    "com.ls.bs.android.lanzlscar",
                    //这个参数是要启动的Activity
                    "com.ls.bs.android.lanzlscar.LanzWelComeAct");
            try{
                Intent intent = new Intent();
                intent.setComponent(componetName);
                startActivity(intent);
            }catch(Exception e){
                Fragment contentFragment=new URLFragment();
                Bundle bundle = new Bundle();
                bundle.putString("WholeUrl","https://www.feezu.cn/download/app/latest?co=com_10003rrszqm6");
                contentFragment.setArguments(bundle);
                replaceChildContainer(contentFragment,true);
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        if (isViewShow) {
            int top = mCustomInfoView.getMeasuredHeight();
            ObjectAnimator.ofFloat(mCustomInfoView, "translationY", 0, top).start();
            isViewShow = false;
            return true;
        }
        else{
            return super.onBackPressed();
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        mCustomInfoView=(LinearLayout)contentView.findViewById(R.id.info_view);
        mIvPagerLeft = (ImageView) contentView.findViewById(R.id.microbus_left);
        mIvPagerRight = (ImageView) contentView.findViewById(R.id.microbus_right);
        mTab=(LinearLayout)contentView.findViewById(R.id.ll_tab);
    }

    ArrayList<Querylist> querylist=new ArrayList<>();

}
