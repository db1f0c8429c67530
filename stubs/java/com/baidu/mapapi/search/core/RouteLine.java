// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: a planned route (the stand-in finds none).
package com.baidu.mapapi.search.core;

public class RouteLine {
}
