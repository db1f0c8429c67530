/*
 * Sends GET requests through one shared OkHttp client with 10-second connect and read timeouts,
 * appending params as query parameters and BC.cookies as a Cookie header. The call runs
 * asynchronously, and a Jackson ObjectMapper maps its response body into the caller's class. Every
 * outcome reaches the CallBack on the main thread: network error, non-2xx status, parse error or
 * success. It goes through the activity when one is given, or through the main-looper Handler
 * otherwise.
 */
package com.ralbelio.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbelio.base.utils.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 直接用 OkHttp 发的请求（不走 RequestCenter）：参数拼在 url 上，带上 BC.cookies，
 * 响应体 JSON 解析成调用方给的类，结果在主线程回调。
 */
public class MyHttpUtils {
    private static MyHttpUtils sInstance;

    private final OkHttpClient mClient;
    private final ObjectMapper mMapper;
    private final Handler mMainHandler;

    private MyHttpUtils() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        mMapper = JsonUtils.createObjectMapper();
        // Bound to the main looper, so posted callbacks run on the UI thread even when no activity
        // is passed.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized MyHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new MyHttpUtils();
        }
        return sInstance;
    }

    /**
     * GET url?key=value&...，成功时把响应体解析成 clazz 交给 callBack.onSuccess。
     */
    public <T> void get(String url, HashMap<String, String> params, final CallBack callBack,
                        final Class<T> clazz, final FragmentActivity activity) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for a malformed or non-http(s) url; failing early here still
        // reports through onFailed instead of throwing.
        if (httpUrl == null) {
            deliverFailed(activity, callBack, new IOException("bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The builder percent-encodes keys and values; a HashMap gives no fixed parameter
                // order.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build()).get();
        if (BC.cookies != null && !TextUtils.isEmpty(BC.cookies)) {
            requestBuilder.header("Cookie", BC.cookies.toString());
        }
        mClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailed(activity, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Statuses outside 200 to 299 are reported as failures carrying the code, e.g.
                    // "HTTP 404", and the body is not parsed.
                    if (!response.isSuccessful()) {
                        deliverFailed(activity, callBack, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Jackson parse errors are IOExceptions too, so a body that does not fit clazz
                    // lands in the catch below and reaches onFailed.
                    final T result = mMapper.readValue(response.body().string(), clazz);
                    runOnMain(activity, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                        }
                    });
                } catch (IOException e) {
                    deliverFailed(activity, callBack, e);
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early failure return.
                    response.close();
                }
            }
        });
    }

    private void deliverFailed(FragmentActivity activity, final CallBack callBack, final Exception e) {
        runOnMain(activity, new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(e);
            }
        });
    }

    /**
     * Uses the activity's UI thread when one is given; runOnUiThread runs the task at once if the
     * caller is already on that thread.
     */
    private void runOnMain(FragmentActivity activity, Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            mMainHandler.post(runnable);
        }
    }
}
