/*
 * Holds one LocationClient built on the application Context, created on the first getInstance call
 * and set up with the default option. start, stop, requestLoc and setLocationOption run under
 * mLock and check isStarted first, so a second start or stop does nothing. Listeners go straight
 * to the client and receive the fixes it delivers.
 */
package com.ralbelio.controller;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralbelio.property.MyApplication;

/**
 * 百度定位服务：全应用共用一个 LocationClient（应用级 Context），
 * 使用者注册自己的监听，再 start / requestLoc / stop。
 */
public class LocationService {

    private static LocationService mThis;
    /**
     * Guards the start, stop, request and option changes on mClient.
     */
    private final Object mLock = new Object();
    private LocationClient mClient;

    public static LocationService getInstance() {
        if (mThis == null) {
            synchronized (LocationService.class) {
                if (mThis == null) {
                    mThis = new LocationService(MyApplication.getAppContext());
                }
            }
        }
        return mThis;
    }

    private LocationService(Context context) {
        synchronized (mLock) {
            mClient = new LocationClient(context);
            mClient.setLocOption(getDefaultLocationClientOption());
        }
    }

    /**
     * 默认参数：高精度、百度经纬度(bd09ll)、单次定位，带地址、地址描述和周边 POI
     */
    public static LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll returns coordinates in Baidu's own latitude and longitude system rather than GPS
        // WGS84.
        option.setCoorType("bd09ll");
        // 0 表示只定位一次
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        return option;
    }

    public void registerListener(BDLocationListener listener) {
        // A null listener is ignored rather than passed to the client.
        if (listener != null) {
            mClient.registerLocationListener(listener);
        }
    }

    /**
     * 设置定位参数；正在定位时先停下，新参数在下次 start 时生效
     */
    public void setLocationOption(LocationClientOption option) {
        if (option == null) {
            return;
        }
        synchronized (mLock) {
            if (mClient.isStarted()) {
                mClient.stop();
            }
            mClient.setLocOption(option);
        }
    }

    public void start() {
        synchronized (mLock) {
            if (!mClient.isStarted()) {
                // With scan span 0 in the default option, starting yields a single fix rather than
                // periodic updates.
                mClient.start();
            }
        }
    }

    /** 已启动时再请求一次位置 */
    public void requestLoc() {
        synchronized (mLock) {
            if (mClient.isStarted()) {
                // Does nothing before start, so a caller that wants a fresh fix must call start
                // first.
                mClient.requestLocation();
            }
        }
    }

    public void stop() {
        synchronized (mLock) {
            if (mClient.isStarted()) {
                mClient.stop();
            }
        }
    }
}
