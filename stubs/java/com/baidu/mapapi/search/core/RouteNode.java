// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: the start or end node of a planned route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {
    LatLng mLocation;

    public LatLng getLocation() {
        return mLocation;
    }

    public void setLocation(LatLng location) {
        mLocation = location;
    }
}
