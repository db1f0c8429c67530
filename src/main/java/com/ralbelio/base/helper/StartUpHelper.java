/*
 * Answers two startup questions against the application context. The first is whether this is the
 * first launch, kept as a flag in a private preferences file. The second is the installed version
 * name, read from the package manager.
 */
package com.ralbelio.base.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ralbelio.base.utils.Const;

/**
 * 启动相关：首次启动标记、当前版本名
 */
public class StartUpHelper {
    private static final String TAG = "StartUpHelper";
    private final Context mContext;

    private StartUpHelper(Context context) {
        // Keeps the application context so the helper holds no Activity, and falls back to the
        // given context when getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 每次按调用方的Context取，不缓存（Context不跨越其Application） */
    public static StartUpHelper getInstance(Context context) {
        return new StartUpHelper(context);
    }

    /**
     * 是否第一次打开应用；第一次查询后即记为已打开，之后返回false
     */
    public boolean isFirstOpen() {
        SharedPreferences sp = mContext.getSharedPreferences(Const.PREFER_NAME_GUIDE, Context.MODE_PRIVATE);
        boolean isFirst = sp.getBoolean(Const.KEY_FIRSTBOOT, true);
        if (isFirst) {
            // apply writes to disk later, but the in-memory preferences already hold false, so a
            // second call in the same process returns false.
            sp.edit().putBoolean(Const.KEY_FIRSTBOOT, false).apply();
        }
        return isFirst;
    }

    /** 清单中的versionName，取不到时为空串 */
    public String getVersionName() {
        try {
            String name = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, so callers never get null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getVersionName fail", e);
            return "";
        }
    }
}
