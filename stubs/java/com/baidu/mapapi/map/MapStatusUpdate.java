// Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: a change of the map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus mStatus;
    private final LatLngBounds mBounds;
    private final float mZoomBy;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, float zoomBy) {
        mStatus = status;
        mBounds = bounds;
        mZoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        if (mStatus != null) {
            return mStatus;
        }
        MapStatus.Builder builder = new MapStatus.Builder().target(current.target)
                .zoom(Math.max(3f, Math.min(21f, current.zoom + mZoomBy)));
        if (mBounds != null) {
            builder.target(mBounds.getCenter());
        }
        return builder.build();
    }
}
