/*
 * Holds map-search state shared across screens and wraps point-of-interest search and reverse
 * geocoding. The selected PoiInfo, a temporary PoiInfo and the last reverse-geocode result are
 * plain get/set slots for other code; for example, NearbyShopCtrller prefers getmPoiInfo over the
 * device location. Each search call discards the previous PoiSearch before creating a new one. A
 * single GeoCoder made in the constructor serves every address lookup.
 */
package com.ralbelio.controller;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

public class PoiSearchHelper {
    private static PoiSearchHelper mThis = null;
    private PoiInfo mPoiInfo;
    private ReverseGeoCodeResult mReverseGeoCodeResult;
    private GeoCoder mGeoCoder;
    private PoiInfo mTempPoiInfo;




    public PoiInfo getmPoiInfo() {
        return mPoiInfo;
    }

    public void setmPoiInfo(PoiInfo mPoiInfo) {
        this.mPoiInfo = mPoiInfo;
    }

    public ReverseGeoCodeResult getmReverseGeoCodeResult() {
        return mReverseGeoCodeResult;
    }

    public void setmReverseGeoCodeResult(ReverseGeoCodeResult mReverseGeoCodeResult) {
        this.mReverseGeoCodeResult = mReverseGeoCodeResult;
    }

    public PoiInfo getmTempPoiInfo() {
        return mTempPoiInfo;
    }

    public void setmTempPoiInfo(PoiInfo mTempPoiInfo) {
        this.mTempPoiInfo = mTempPoiInfo;
    }


    /**
     * At most one PoiSearch is held; each search destroys the previous instance before creating
     * its replacement.
     */
    private PoiSearch mPoiSearch;

    private PoiSearchHelper() {
        mGeoCoder = GeoCoder.newInstance();
    }

    public static PoiSearchHelper getInstance() {
        if (mThis == null) {
            mThis = new PoiSearchHelper();
        }
        return mThis;
    }
    public void searchInCity(String key, String cityName,OnGetPoiSearchResultListener listenser){
        if (mPoiSearch != null) mPoiSearch.destroy();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(listenser);
        // Only the first result page (page 0) is requested.
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(cityName)
                .keyword(key)
                .pageNum(0));
    }
    public void searchDetail(String uid,OnGetPoiSearchResultListener listenser){
        if (mPoiSearch != null) mPoiSearch.destroy();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(listenser);
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(uid));
    }

    /**
     * Sends the same request as searchDetail: a detail lookup by uid.
     */
    public void search(String uid,OnGetPoiSearchResultListener listenser){
        if (mPoiSearch != null) mPoiSearch.destroy();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(listenser);
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(uid));
    }




    /**
     * LatLng takes latitude first, matching the parameter order. The listener is set on the shared
     * GeoCoder after the request is issued, and it replaces any listener from an earlier call.
     */
    public void getAddress(double latitude,double longtitude,OnGetGeoCoderResultListener listenser){
        LatLng ptCenter = new LatLng(latitude, longtitude);
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(ptCenter);
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
        mGeoCoder.setOnGetGeoCodeResultListener(listenser);
    }
}
