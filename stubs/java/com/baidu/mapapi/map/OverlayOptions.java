// Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the description an Overlay is built from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
