// Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: a line overlay (the app only receives it in click callbacks).
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
    Polyline() {
    }
}
