/*
 * Keeps one Context for the whole process in a static field. setAppContext stores the application
 * context when there is one, and getAppContext returns null until it has run.
 */
package com.ralbelio.base.utils;

import android.content.Context;

/**
 * 持有应用级Context，BaseApplicaiton启动时设置
 */
public class ContextRefUtil {

    private static Context sAppContext;

    private ContextRefUtil() {
    }

    public static void setAppContext(Context context) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
