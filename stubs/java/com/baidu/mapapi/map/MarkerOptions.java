// Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the values a Marker is built from.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType {
        none, drop, grow
    }

    LatLng mPosition;
    BitmapDescriptor mIcon;
    boolean mDraggable;
    int mZIndex;
    Bundle mExtraInfo;
    float mAnchorX = 0.5f;
    float mAnchorY = 1.0f;
    String mTitle;
    MarkerAnimateType mAnimateType = MarkerAnimateType.none;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        mAnchorX = anchorX;
        mAnchorY = anchorY;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        mAnimateType = animateType;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // No check is made here, so a Marker is built even with no position or icon set, whereas
        // the Baidu SDK throws when such a marker is added.
        return new Marker(this);
    }
}
