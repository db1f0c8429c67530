/*
 * Turns one driving route into overlay options for OverlayManager. The waypoints of every step are
 * joined into one polyline, and the route's start and end nodes become markers. setData only
 * stores the route; getOverlayOptions reads it each time addToMap calls it, so setData must come
 * before addToMap. The click callbacks report a click as handled only when the clicked overlay is
 * one this instance added.
 */
package com.ralbelio.utils.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物：沿各路段途经点的折线，加上起点、终点标注
 */
public class DrivingRouteOverlay extends OverlayManager {

    /**
     * Read by getOverlayOptions on every addToMap call; while null, addToMap removes the old
     * overlays and adds nothing.
     */
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // Returns null rather than an empty list; addToMap treats both the same, after the earlier
        // overlays are already removed.
        if (mRouteLine == null) {
            return null;
        }
        List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();

        // Waypoints of all steps are joined in step order, and steps with a null waypoint list are
        // skipped, so the line runs straight across them.
        List<LatLng> points = new ArrayList<LatLng>();
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // A polyline needs at least two points; with zero or one waypoint only the markers are
        // added.
        if (points.size() >= 2) {
            // Width 10 px; alpha 178 of 255 makes the blue line about 70% opaque.
            overlayOptions.add(new PolylineOptions().points(points).width(10)
                    .color(Color.argb(178, 0, 78, 255)));
        }

        RouteNode starting = mRouteLine.getStarting();
        if (starting != null && starting.getLocation() != null) {
            // Both markers use zIndex 10 and differ only in icon and title.
            overlayOptions.add(new MarkerOptions().position(starting.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
                    .zIndex(10).title("start"));
        }
        RouteNode terminal = mRouteLine.getTerminal();
        if (terminal != null && terminal.getLocation() != null) {
            overlayOptions.add(new MarkerOptions().position(terminal.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.trafficmarker))
                    .zIndex(10).title("end"));
        }
        return overlayOptions;
    }

    /** 点到本路线的起终点时消费这次点击 */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // mOverlayList holds the Overlay objects returned by addOverlay, so a marker added by any
        // other code gives false here.
        return mOverlayList.contains(marker);
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Same membership test for the route polyline.
        return mOverlayList.contains(polyline);
    }
}
