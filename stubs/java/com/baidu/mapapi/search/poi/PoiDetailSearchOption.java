// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String mUid;

    public PoiDetailSearchOption poiUid(String uid) {
        mUid = uid;
        return this;
    }
}
