// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Lacks the Baidu option's pageNum; nearby search always answers page one.
 */
public class PoiNearbySearchOption {
    String mKeyword;
    LatLng mLocation;
    int mRadius;
    int mPageCapacity;

    public PoiNearbySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        mRadius = radius;
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        mPageCapacity = pageCapacity;
        return this;
    }
}
