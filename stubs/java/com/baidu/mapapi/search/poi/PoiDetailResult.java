// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: a POI detail answer.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
