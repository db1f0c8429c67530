/*
 * Sends one file as a blocking multipart POST. It resolves the target address against
 * RequestCenter's Retrofit base URL when the address is relative, then runs the request on that
 * Retrofit instance's call factory, so the same client settings apply as for the app's other
 * requests. It returns the response body text, or null on a missing file, an unresolvable address,
 * a non-2xx status or an I/O error.
 */
package com.ralbelio.utils;

import android.util.Log;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.UUidUtils;
import com.ralbelio.encrypt.MD5;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * 网页 JS 调用的同步文件上传：交给 RequestCenter 的 OkHttp（带会话 cookie）发出。
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";

    /**
     * 以 multipart 上传 file（字段 files，另带 md5、msgId，与 App 其他上传一致）。
     * 须在非主线程调用。
     *
     * @param file       要上传的文件
     * @param requestURL 上传地址，可以是完整 url，或相对 RequestCenter 当前主机的路径
     * @return 服务端返回的响应体；失败时为 null
     */
    public static String uploadFile(File file, String requestURL) {
        // No request is made for a null or missing file or a null address.
        if (file == null || !file.exists() || requestURL == null) {
            return null;
        }
        Retrofit retrofit = RequestCenter.get();
        // HttpUrl.parse returns null for anything without a scheme, and that address is then
        // resolved like a link. A path starting with "/" replaces the base path, and one without
        // it is placed after the base's last slash.
        HttpUrl url = HttpUrl.parse(requestURL);
        if (url == null) {
            url = retrofit.baseUrl().resolve(requestURL);
        }
        if (url == null) {
            return null;
        }
        // md5 is computed over the file contents, and msgId is a new UUID on each call.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("md5", MD5.getFileMD5(file))
                .addFormDataPart("msgId", UUidUtils.getUUID())
                .addFormDataPart("files", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        Response response = null;
        try {
            // execute blocks the calling thread until the whole response arrives or an I/O error
            // is thrown.
            response = retrofit.callFactory().newCall(request).execute();
            if (!response.isSuccessful()) {
                Log.e(TAG, "upload failed: HTTP " + response.code());
                return null;
            }
            // string() reads the entire body into memory.
            return response.body().string();
        } catch (IOException e) {
            Log.e(TAG, "upload failed", e);
            return null;
        } finally {
            // Closing in finally releases the connection on the success, HTTP-error and exception
            // paths.
            if (response != null) {
                response.close();
            }
        }
    }
}
