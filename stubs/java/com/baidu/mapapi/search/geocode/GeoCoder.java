// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: reverse geocoding answers,
// on the main looper, the address and address parts of the place of core.Place nearest to the given point (at the
// located position, the address of the stub.location.* settings) and the places within 1000 metres, nearest first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Place;

import java.util.List;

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
        List<Place> places = Place.nearestFirst(option.mLocation);
        Place nearest = places.get(0);
        result.mAddress = nearest.mPoi.address;
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = nearest.mProvince;
        detail.city = nearest.mPoi.city;
        detail.district = nearest.mDistrict;
        detail.street = nearest.mStreet;
        result.mAddressDetail = detail;
        // 附近兴趣点：1000 米内的地点，由近及远
        for (Place place : places) {
            if (place == nearest || Place.distance(place.mPoi.location, option.mLocation) <= 1000) {
                result.mPoiList.add(place.mPoi);
            }
        }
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

    /** 释放：此后不再回调监听 */
    public void destroy() {
        mListener = null;
    }
}
