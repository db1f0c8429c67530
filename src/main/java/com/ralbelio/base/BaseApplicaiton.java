/*
 * Application subclass that runs before any activity. onCreate builds a main-thread Handler,
 * stores the app context in ContextRefUtil, and sets up the cookie helper and the default image
 * loader. runOnUIThread then lets any thread hand work to the main thread.
 */
package com.ralbelio.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralbelio.base.utils.ContextRefUtil;
import com.ralbelio.base.utils.CookieHelper;

/**
 * 应用基类：保存全局Context，并提供切换到主线程执行的入口
 */
public class BaseApplicaiton extends Application {

    private Handler mUIHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mUIHandler = new Handler(Looper.getMainLooper());
        ContextRefUtil.setAppContext(this);
        // 登录标识（cookie）文件的位置；应用启动时初始化
        CookieHelper.init(this, null);
        // 图片加载（UniversalImageLoader）的默认配置
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 在主线程执行；当前已是主线程时直接执行
     */
    public void runOnUIThread(Runnable runnable) {
        // On the main thread the runnable runs inline, so it completes before runOnUIThread
        // returns instead of waiting behind queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Creates the handler on demand in case this is called before onCreate has built it.
            if (mUIHandler == null) {
                mUIHandler = new Handler(Looper.getMainLooper());
            }
            mUIHandler.post(runnable);
        }
    }
}
