// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: searches the places of
// core.Place (a name holding the keyword, within the city or within the radius of a point, nearest first; or by uid) and
// answers on the main looper, RESULT_NOT_FOUND when no place matches.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Place;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        PoiResult result = new PoiResult();
        for (Place place : Place.all()) {
            if (matches(place, option.mKeyword) && option.mCity != null && place.mPoi.city.startsWith(option.mCity)) {
                result.mPoiList.add(place.mPoi);
            }
        }
        return answer(result, option.mPageNum, 10);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        PoiResult result = new PoiResult();
        for (Place place : Place.nearestFirst(option.mLocation)) {
            if (matches(place, option.mKeyword) && Place.distance(place.mPoi.location, option.mLocation) <= option.mRadius) {
                result.mPoiList.add(place.mPoi);
            }
        }
        return answer(result, 0, option.mPageCapacity > 0 ? option.mPageCapacity : 10);
    }

    private static boolean matches(Place place, String keyword) {
        return keyword != null && keyword.trim().length() > 0 && place.mPoi.name.contains(keyword.trim());
    }

    private boolean answer(final PoiResult result, int pageNum, int pageCapacity) {
        List<PoiInfo> all = result.mPoiList;
        result.mPoiList = all.subList(Math.min(all.size(), pageNum * pageCapacity), Math.min(all.size(), (pageNum + 1) * pageCapacity));
        result.error = result.mPoiList.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        // The answer holds only an error code (NO_ERROR for a known uid, else RESULT_NOT_FOUND),
        // unlike the Baidu detail result, which also gives the place's name, address and location.
        final PoiDetailResult result = new PoiDetailResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (Place place : Place.all()) {
            if (place.mPoi.uid.equals(option.mUid)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiDetailResult(result);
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
