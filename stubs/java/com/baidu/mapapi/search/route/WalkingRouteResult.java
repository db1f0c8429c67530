// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: a walking route answer (never searched by the app).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
