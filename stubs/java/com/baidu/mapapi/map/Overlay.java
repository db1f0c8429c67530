// Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: something added to a BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap mMap;
    Bundle mExtraInfo;

    Overlay() {
    }

    /** 从地图上移除 */
    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
    }
}
