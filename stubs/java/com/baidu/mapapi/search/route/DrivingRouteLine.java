// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: a driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {
}
