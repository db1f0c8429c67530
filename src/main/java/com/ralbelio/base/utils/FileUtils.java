/*
 * Reads a whole asset or raw resource into a UTF-8 string through readStream, which copies it in 4
 * KB chunks into memory and then closes the stream. The two readers log failures and return an
 * empty string, so callers cannot tell a missing file from an empty one.
 */
package com.ralbelio.base.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets与raw中的文本文件（UTF-8）
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * 读取assets下的文件，如 "json/vitoAd.json"；读取失败返回空串
     */
    public static String convertLocalJson2Str(String assetPath) {
        try {
            // Uses the stored application context, so ContextRefUtil must be set before this runs.
            return readStream(ContextRefUtil.getAppContext().getAssets().open(assetPath));
        } catch (IOException e) {
            Log.e(TAG, "read asset fail: " + assetPath, e);
            return "";
        }
    }

    /**
     * 读取res/raw下的文件；读取失败返回空串
     */
    public static String readFromRaw(Context context, int rawId) {
        try {
            return readStream(context.getResources().openRawResource(rawId));
        } catch (Exception e) {
            Log.e(TAG, "read raw fail: " + rawId, e);
            return "";
        }
    }

    /** 读完并关闭流，按UTF-8返回文本 */
    public static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading fails, so the stream is never left open.
            in.close();
        }
    }
}
