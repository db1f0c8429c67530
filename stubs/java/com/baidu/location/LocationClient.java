// Stand-in for the Baidu location SDK (com.baidu.location), not served by Maven Central: reports a fixed position.
// The position comes from the system properties stub.location.lat / stub.location.lng (default 30.2741, 120.1551),
// the city and address from stub.location.city / stub.location.addr (default 杭州市 / 杭州市西湖区文三路).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Options are dropped. The real client repeats fixes every scan span of 1000 ms or more; this
     * one reports only on start() or requestLocation().
     */
    public void setLocOption(LocationClientOption option) {
    }

    /** 开始定位：在主线程上把一次固定位置报给所有已注册的监听 */
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        postFix();
    }

    /** 已开始定位时再要一次位置，同样在主线程上报给所有监听；未开始时返回 1 */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        postFix();
        return 0;
    }

    private void postFix() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = fixedLocation();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    private static BDLocation fixedLocation() {
        BDLocation location = new BDLocation();
        location.mLatitude = Double.parseDouble(System.getProperty("stub.location.lat", "30.2741"));
        location.mLongitude = Double.parseDouble(System.getProperty("stub.location.lng", "120.1551"));
        location.mRadius = 10f;
        location.mCity = System.getProperty("stub.location.city", "杭州市");
        location.mAddrStr = System.getProperty("stub.location.addr", "杭州市西湖区文三路");
        location.mLocType = BDLocation.TypeGpsLocation;
        // 附近兴趣点：只有定位地址这一项
        location.mPoiList.add(new Poi(location.mAddrStr));
        return location;
    }
}
