// Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: an icon given by its resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
