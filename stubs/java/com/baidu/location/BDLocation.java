// Stand-in for the Baidu location SDK (com.baidu.location), not served by Maven Central: a location fix as LocationClient reports it.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    double mLatitude;
    double mLongitude;
    float mRadius;
    String mAddrStr;
    String mCity;
    int mLocType;
    List<Poi> mPoiList = new ArrayList<Poi>();

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public String getCity() {
        return mCity;
    }

    public int getLocType() {
        return mLocType;
    }

    public List<Poi> getPoiList() {
        return mPoiList;
    }
}
