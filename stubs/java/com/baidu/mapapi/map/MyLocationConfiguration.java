// Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: how the own position is shown (the stand-in map
// draws no position icon, so the settings are not kept).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
