// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: a POI search answer.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> mPoiList = new ArrayList<PoiInfo>();

    public List<PoiInfo> getAllPoi() {
        return mPoiList;
    }
}
