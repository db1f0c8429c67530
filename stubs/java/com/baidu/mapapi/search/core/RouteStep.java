// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: one step of a planned route with its way points.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {
    List<LatLng> mWayPoints = new ArrayList<LatLng>();

    public List<LatLng> getWayPoints() {
        return mWayPoints;
    }

    public void setWayPoints(List<LatLng> wayPoints) {
        mWayPoints = wayPoints;
    }
}
