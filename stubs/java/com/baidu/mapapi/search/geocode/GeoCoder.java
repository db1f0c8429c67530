// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: reverse geocoding answers, on the main looper,
// the given location with the city and address from the system properties stub.location.city / stub.location.addr
// (default 杭州市 / 杭州市西湖区文三路) and the province / district / street from stub.location.province / .district / .street
// (default 浙江省 / 西湖区 / 文三路).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

public class GeoCoder {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.mAddress = System.getProperty("stub.location.addr", "杭州市西湖区文三路");
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = System.getProperty("stub.location.province", "浙江省");
        detail.city = System.getProperty("stub.location.city", "杭州市");
        detail.district = System.getProperty("stub.location.district", "西湖区");
        detail.street = System.getProperty("stub.location.street", "文三路");
        result.mAddressDetail = detail;
        // 附近兴趣点：只有该地址这一项
        PoiInfo poi = new PoiInfo();
        poi.name = result.mAddress;
        poi.address = result.mAddress;
        poi.city = detail.city;
        poi.location = option.mLocation;
        result.mPoiList.add(poi);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
