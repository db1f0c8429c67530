// Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: with no rendered map, every screen point
// maps to the map's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap mMap;

    Projection(BaiduMap map) {
        mMap = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return mMap.mMapStatus.target;
    }
}
