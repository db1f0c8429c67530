// Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: keeps the overlays added, the listeners,
// the location data and the map status; status changes and their listener calls run on the main looper.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView mMapView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapStatusChangeListener mOnMapStatusChangeListener;
    private MyLocationData mLocationData;
    private View mInfoWindowView;
    MapStatus mMapStatus = new MapStatus.Builder().build();

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * Empty, unlike the real map, which draws its own-location layer from the location data.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    /**
     * No animation: the status is applied at once, exactly as setMapStatus does, and the three
     * listener calls follow in one posted run.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeMapStatus(update);
    }

    private void changeMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
        final MapStatus status = mMapStatus;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mOnMapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /** The listener a tap on a marker would reach (the stand-in draws no markers to tap). */
    public OnMarkerClickListener getOnMarkerClickListener() {
        return mOnMarkerClickListener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mOnMapStatusChangeListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        overlay.mMap = null;
    }

    /** The overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(mOverlays);
    }

    /** 清空地图上的所有覆盖物和信息窗 */
    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.mMap = null;
        }
        mOverlays.clear();
        hideInfoWindow();
    }

    /**
     * The view is centred in the MapView, ignoring the position and yOffset that the real map uses
     * to place it.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        View view = infoWindow.mView;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mMapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mInfoWindowView = view;
    }

    public void hideInfoWindow() {
        if (mInfoWindowView != null) {
            mMapView.removeView(mInfoWindowView);
            mInfoWindowView = null;
        }
    }

    public Projection getProjection() {
        return new Projection(this);
    }
}
