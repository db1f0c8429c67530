// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: a geocoding answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    String mAddress;

    public String getAddress() {
        return mAddress;
    }
}
