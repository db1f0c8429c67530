/*
 * Keeps one batch of map overlays together. A subclass supplies option objects; addToMap turns
 * each into an overlay and records it, removeFromMap removes exactly the recorded ones, and
 * zoomToSpan fits the map to them. mOverlayList is the state these methods share, and only
 * addToMap fills it, so zoomToSpan does nothing before addToMap. Calling addToMap again replaces
 * the batch rather than stacking a second copy.
 */
package com.ralbelio.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组覆盖物的管理：子类给出覆盖物参数，这里负责一起加到地图、一起移除、把地图缩放到能看全它们。
 * 点击回调由使用者通过 BaiduMap.setOnMarkerClickListener(overlayManager) 接上。
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    /**
     * May be null; addToMap and zoomToSpan then return without doing anything.
     */
    protected BaiduMap mBaiduMap;
    /** 已加到地图上的覆盖物 */
    protected List<Overlay> mOverlayList = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /** 要添加的覆盖物参数 */
    public abstract List<OverlayOptions> getOverlayOptions();

    /** 先移除自己之前加的，再把 getOverlayOptions() 的全部加到地图上 */
    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        // Removing first is what lets repeated calls replace the previous batch instead of drawing
        // duplicates.
        removeFromMap();
        List<OverlayOptions> overlayOptions = getOverlayOptions();
        // A null list means nothing to show; the old overlays are already gone by this point.
        if (overlayOptions == null) {
            return;
        }
        for (OverlayOptions option : overlayOptions) {
            // The returned Overlay is kept, not the options, because only it can later be removed
            // or read back for zoomToSpan.
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    /** 从地图上移除自己加的全部覆盖物 */
    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        // Cleared so a second call removes nothing twice and zoomToSpan stops seeing overlays no
        // longer on the map.
        mOverlayList.clear();
    }

    /** 把地图移到能包含全部标注点和折线点的范围 */
    public void zoomToSpan() {
        // With no overlays the bounds builder would have no points to include.
        if (mBaiduMap == null || mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mOverlayList) {
            // A marker adds one point, a polyline adds every vertex; other overlay types are
            // ignored.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            } else if (overlay instanceof Polyline && ((Polyline) overlay).getPoints() != null) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                }
            }
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }
}
