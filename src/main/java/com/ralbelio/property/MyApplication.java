/*
 * Application object set up before any activity. attachBaseContext enables multidex and Tinker
 * patching, then onCreate records the static instance and sets up xUtils, the project plugin
 * manager, the vibrator service and logging. It also keeps process-wide static state that other
 * classes read: the isLogin flag that MainActivity sets on login and logout, and the current
 * activity that MainActivity registers.
 */
package com.ralbelio.property;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.beta.Beta;
import com.ralbelio.PluginManager;
import com.ralbelio.base.BaseApplicaiton;

import org.xutils.x;

public class MyApplication extends BaseApplicaiton {

    private static final String TAG = "MyApplication";
    /**
     * Set in onCreate and null before then.
     */
    private static MyApplication instance;
    /**
     * Static, so setActivity on any instance replaces the one value shared across the process.
     */
    private static Activity mActivity;
    public static Boolean isLogin = false;//登录状态的判定

    public static MyApplication getAppContext() {
        return instance;
    }

    public Vibrator mVibrator;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //初始化xutils
        x.Ext.init(this);
        x.Ext.setDebug(false);//是否输出debug日志，开启debug会影响性能
        PluginManager.inseential(this);
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        initLog();
    }

    private void initLog() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(true).methodCount(1).methodOffset(5).tag("Test").build();
        // isLoggable returns false for every call, so this adapter prints nothing and Logger
        // output is dropped.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });

    }


    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes in secondary dex files can be loaded from then
        // on.
        MultiDex.install(base);
        Beta.installTinker();
    }
}
