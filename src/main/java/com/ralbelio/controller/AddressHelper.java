/*
 * Keeps one shared location lookup on top of LocationService. A lookup starts the service, stores
 * the accepted GPS or network fix and the name of its first POI, stops the service and notifies a
 * registered callback. getCurrentAddress either answers from the stored fix or starts a new
 * lookup, and isLocing marks a lookup in progress. The callback is held through a weak reference,
 * so the helper does not keep the caller alive.
 */
package com.ralbelio.controller;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.lang.ref.WeakReference;

public class AddressHelper {


    private static AddressHelper mThis;
    private BDLocation mBDLocation; // 必须是baidu地址
    /**
     * True from a request in getCurrentAddress until the listener receives any result, accepted or
     * not.
     */
    private boolean isLocing; // 正在定位中
    private String mPoiStr; // 百度详细地址

    public void setmBDLocation(BDLocation mBDLocation) {
        this.mBDLocation = mBDLocation;
    }

    public void setmPoiStr(String mPoiStr) {
        this.mPoiStr = mPoiStr;
    }

    public void setLocing(boolean locing) {
        isLocing = locing;
    }

    public boolean isLocing() {
        return isLocing;
    }

    public String getmPoiStr() {
        return mPoiStr;
    }

    public BDLocation getmBDLocation() {
        return mBDLocation;
    }

    public void setmAddressHelperCallBack(AddressHelperCallBack mAddressHelperCallBack) {
        this.mAddressHelperCallBack = new WeakReference<>(mAddressHelperCallBack);
    }

    /**
     * setmAddressHelperCallBack must have been called first, since the reference field starts
     * null. After that, the result is null once the callback has been garbage-collected.
     */
    public AddressHelperCallBack getmAddressHelperCallBack() {
        return mAddressHelperCallBack.get();
    }

    private WeakReference<AddressHelper.AddressHelperCallBack> mAddressHelperCallBack;

    public interface AddressHelperCallBack{
        void getDeliveryAddressCallBack();
    }

    public static AddressHelper getInstance() {
        if (mThis == null) {
            synchronized (AddressHelper.class) {
                if (mThis == null) {
                    mThis = new AddressHelper();
                }
            }
        }

        return mThis;
    }

    /**
     * The listener field is assigned by its initializer before this constructor body runs, so a
     * non-null listener is registered here. The service field has no initializer and is first
     * assigned here.
     */
    private AddressHelper() {
        if (mLocationService == null) {
            mLocationService = LocationService.getInstance();
        }
        mLocationService.setLocationOption(LocationService.getDefaultLocationClientOption());
        mLocationService.registerListener(mListener);
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            isLocing = false;

            // 只接受GPS定位或网络定位的结果
            if (location != null && location.getLocType() != BDLocation.TypeServerError
                    && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                mBDLocation = location;
                Log.e("AddressHelper", "类:AddressHelper.方法:onReceiveLocation.行:101:  mBDLocation=" + mBDLocation.getLatitude() + mBDLocation.getLongitude() );

                if (mBDLocation != null && mBDLocation.getPoiList() != null && mBDLocation.getPoiList().size() > 0) {
                    // The first POI is taken as the readable address. Without POIs, the previous
                    // name stays.
                    mPoiStr = mBDLocation.getPoiList().get(0).getName();
                }
            }

            // Result types other than GPS or network keep the previous fix and POI name. The
            // service is stopped after every result, so each request yields one fix, and the
            // callback is told even when the result was rejected.
            stopLocService();

            if (mAddressHelperCallBack != null && mAddressHelperCallBack.get() != null) {
                mAddressHelperCallBack.get().getDeliveryAddressCallBack();
            }
        }
    };

    private LocationService mLocationService;

    /**
     * 获取当前时间地址
     * @param isForce true强制重新获取位置
     */
    public void getCurrentAddress(boolean isForce) {
        // The stored address is reused only when the call is not forced, a fix and a non-empty POI
        // name exist, and the callback is still alive. If any of these is missing, a new lookup
        // starts.
        if (!isForce && mBDLocation != null && mPoiStr != null && !mPoiStr.isEmpty()
                && mAddressHelperCallBack != null && mAddressHelperCallBack.get() != null) {
            mAddressHelperCallBack.get().getDeliveryAddressCallBack();
        }else {
            isLocing = true;

            startLocService();
            mLocationService.requestLoc();
        }
    }

    public boolean checkPermission(Activity activity) {
        int writeStorageState = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readStorageState = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        int coarseLocationState = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION");
        int fineLocationState = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION");

        // If any one permission is missing, all four storage and location permissions are
        // requested together with request code 0. The outcome arrives in the activity's
        // permission-result callback.
        if (writeStorageState != PackageManager.PERMISSION_GRANTED || readStorageState != PackageManager.PERMISSION_GRANTED
                || coarseLocationState != PackageManager.PERMISSION_GRANTED || fineLocationState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"}, 0);
            return false;
        }else {
            return false;
        }

    }

    public void startLocService() {
        // Both service helpers do nothing if the service was never obtained.
        if (mLocationService != null) {
            mLocationService.start();
        }
    }

    public void stopLocService() {
        if (mLocationService != null) {
            mLocationService.stop();
        }
    }


}
