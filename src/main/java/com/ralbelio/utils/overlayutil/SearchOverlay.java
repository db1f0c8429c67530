/*
 * Turns a list of points of interest into map marker options. The caller sets mPoiList, then
 * getOverlayOptions builds one marker per entry, carrying the entry's name and address in its
 * extra info bundle. Marker clicks always return true and polyline clicks false, with no other
 * action taken.
 */
package com.ralbelio.utils.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.ralbelio.property.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *         智能搜索覆盖物
 * 
 */
public class SearchOverlay extends OverlayManager {

	/**
	 * Must be set through setmPoiList before getOverlayOptions runs, because the loop reads it
	 * directly.
	 */
	List<PoiInfo> mPoiList;

	public List<PoiInfo> getmPoiList() {
		return mPoiList;
	}

	public void setmPoiList(List<PoiInfo> mPoiList) {
		this.mPoiList = mPoiList;
	}

	public SearchOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();

		for (PoiInfo poiInfo : mPoiList) {

			LatLng latLng = poiInfo.location;
			Bundle extInfo = new Bundle();
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", poiInfo.name);
			map.put("address", poiInfo.address);
			// The name and address map is stored under the key "marker_indo", so any code reading
			// a marker's extra info has to use that exact key.
			extInfo.putSerializable("marker_indo", (Serializable) map);
			// An anchor of (0.5, 1.0) puts the bottom centre of the icon on the location. All
			// markers share the same zIndex, title and icon.
			overlayOptions
					.add(new MarkerOptions()
							.position(latLng)
							.anchor(0.5f, 1.0f)
							.zIndex(10)
							.extraInfo(extInfo)
							.title("search")
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.trafficmarker)));
		}

		return overlayOptions;

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return true;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}

}
