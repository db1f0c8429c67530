// Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: a marker overlay holding its options.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final MarkerOptions mOptions;

    Marker(MarkerOptions options) {
        mOptions = options;
        mExtraInfo = options.mExtraInfo;
    }

    public LatLng getPosition() {
        return mOptions.mPosition;
    }

    public String getTitle() {
        return mOptions.mTitle;
    }
}
