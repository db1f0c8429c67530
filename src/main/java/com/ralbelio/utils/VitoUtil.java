/*
 * Formats phone numbers for display and turns a picked-file Uri into a local path.
 * getFileAbsolutePath returns file paths directly. For content Uris it resolves by document
 * authority or by a media DATA-column query, then checks that the result exists. Otherwise it
 * copies the stream into the app cache directory. Cursors and streams are closed in finally
 * blocks, and query errors are logged and turned into null.
 */
package com.ralbelio.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选文件返回的 Uri 转成文件路径，手机号显示格式。
 */
public class VitoUtil {
    private static final String TAG = "VitoUtil";

    /**
     * 手机号按 3-4-4 分段显示，如 13812345678 显示为 "138 1234 5678"；不是 11 位数字时原样返回。
     */
    public static String getTeldata(String tel) {
        // Exactly eleven digits are required; spaces or a +86 prefix return the input unchanged.
        if (tel == null || !tel.matches("\\d{11}")) {
            return tel;
        }
        return tel.substring(0, 3) + " " + tel.substring(3, 7) + " " + tel.substring(7);
    }

    /**
     * Uri 对应的本地文件的绝对路径：file:// 直接取路径；content:// 先查文档/媒体库的路径列，
     * 查不到时把内容复制到缓存目录，返回副本的路径。
     *
     * @return 路径；读不到时为 null
     */
    public static String getFileAbsolutePath(Context context, Uri fileUri) {
        if (context == null || fileUri == null) {
            return null;
        }
        String scheme = fileUri.getScheme();
        // A Uri without a scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return fileUri.getPath();
        }
        // Schemes other than file and content, such as http, give null.
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, fileUri)) {
            path = getDocumentPath(context, fileUri);
        } else {
            path = getDataColumn(context, fileUri, null, null);
        }
        // The looked-up path may be null, empty or point to a file that does not exist, so
        // existence is checked before falling back to a copy.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        return copyToCache(context, fileUri);
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // External-storage document ids look like "primary:DCIM/a.jpg", giving the external
            // storage directory plus "/DCIM/a.jpg"; other volumes give null here and fall back to
            // copying.
            String[] split = docId.split(":");
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // Download ids prefixed "raw:" already carry the path after the prefix. Numeric ids
            // are looked up in the public downloads table, and any other id gives null.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // Media ids look like "image:42": the type picks the MediaStore table and the number
            // is matched against _ID.
            String[] split = docId.split(":");
            Uri contentUri = null;
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            if (contentUri != null && split.length > 1) {
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            // Only the DATA column is projected; the first row, if any, supplies the path.
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            // Providers may throw for unsupported queries, e.g. a missing column or lacking
            // permission; this is logged and treated as no path.
            Log.e(TAG, "query " + uri + " failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The copy keeps the provider's display name so the file extension survives; a missing
        // name falls back to a millisecond-stamped name.
        String name = queryDisplayName(context, uri);
        if (TextUtils.isEmpty(name)) {
            name = "upload_" + System.currentTimeMillis();
        }
        // A copy with the same name overwrites the earlier one in the cache directory.
        File target = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buf = new byte[8 * 1024];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "copy " + uri + " failed", e);
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static String queryDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                // new File(name).getName() keeps only the last segment, so "a/b.jpg" becomes
                // "b.jpg" and the copy lands directly in the cache directory.
                return name == null ? null : new File(name).getName();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "query name of " + uri + " failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Each stream is closed by its own call, so a failure closing one does not skip the other.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 关闭失败不影响结果
            }
        }
    }
}
