/*
 * Measures and empties the app's cache folders. getTotalCacheSize and clearAllCache both walk the
 * internal cache directory, and the external cache directory only while external storage is
 * mounted, using the recursive helpers getFolderSize and deleteContents. getFormatSize turns the
 * byte total into the text the caller shows.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理：统计缓存大小、清空缓存目录、清空指定目录下的文件。
 */
public class DataCleanManager {

    /**
     * 内部缓存目录加外部缓存目录的大小，如 "1.25MB"、"0.00B"。
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 删除内部缓存目录和外部缓存目录里的所有内容（目录本身保留）。
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * 删除 filePath 目录下的所有内容（目录本身保留）。
     */
    public static void cleanCustomCache(String filePath) {
        if (filePath == null) {
            return;
        }
        deleteContents(new File(filePath));
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes, and a folder that cannot be listed adds
        // nothing to the total.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before it is deleted, because File.delete removes a directory
            // only once it is empty.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * 字节数写成 B/KB/MB/GB/TB，保留两位小数。
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or the unit reaches TB; for example,
        // 1,310,720 bytes becomes 1280 KB, then 1.25 MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // new BigDecimal(double) takes the exact binary value of the double, which is then rounded
        // half up to two places.
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
