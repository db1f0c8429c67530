/*
 * Wraps SharedPreferences reads and writes keyed by file name and key. Every call opens the named
 * file in private mode, and every write goes through apply(), so the in-memory value changes at
 * once while the disk write happens in the background. The list setter only writes: it joins the
 * strings and stores them through the string setter under the same key.
 */
package com.ralbelio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

/**
 * 按文件名与键读写SharedPreferences；字符串列表以逗号连接后保存
 */
public class SharedPreferenceUtil {

    private SharedPreferenceUtil() {
    }

    private static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolInfoFromSharedPreferences(Context context, String fileName, String key,
                                                           boolean defValue) {
        return getPreferences(context, fileName).getBoolean(key, defValue);
    }

    public static void setBoolInfoFromSharedPreferences(Context context, String fileName, String key,
                                                        boolean value) {
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    /** 没有保存过时返回空串 */
    public static String getStringInfoFromSharedPreferences(Context context, String fileName, String key) {
        return getPreferences(context, fileName).getString(key, "");
    }

    public static void setStringInfoFromSharedPreferences(Context context, String fileName, String key,
                                                          String value) {
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    /** 列表以 "a,b,c" 形式保存，用getStringInfoFromSharedPreferences读出后按逗号拆分 */
    public static void setStringListFromSharedPreferences(Context context, String fileName, String key,
                                                          List<String> values) {
        // A null list and an empty list both become "", the same value
        // getStringInfoFromSharedPreferences returns when nothing was saved; ["a", "b"] becomes
        // "a,b".
        String joined = values == null ? "" : TextUtils.join(",", values);
        setStringInfoFromSharedPreferences(context, fileName, key, joined);
    }
}
