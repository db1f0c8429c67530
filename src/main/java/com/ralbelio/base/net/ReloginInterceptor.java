/*
 * OkHttp interceptor that detects an expired session and logs in again without the caller
 * noticing. It peeks at the start of each response body without consuming it. If that parses as
 * JSON with code 11, the body is closed and, under a write lock, AuthenticationInterceptor's
 * cookies are cleared and the login action runs. The request is then resent once with the SID and
 * JSESSIONID that AuthenticationInterceptor now holds. When visitor is false, no login runs and
 * the retry uses whatever cookies are already stored.
 */
package com.ralbelio.base.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ralbelio.base.Constant;
import com.ralbelio.base.net.login.LoginAction;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * Description ：interceptor for relogin runner .
 * <ul>
 * <li>{@link RequestCenter}：construct a retrofit implemention</li>
 * <li>{@link LoginAction}：login action functional interface</li>
 * </ul>
 */
public class ReloginInterceptor implements Interceptor {
    private static final String TAG = ReloginInterceptor.class.getSimpleName();
    /**
     * 64 * 1024 = 65536 bytes.
     */
    private static final long MAX_CHECKED_BODY = 64 * 1024;
    private Boolean needRelogin = false;
    private LoginAction loginAction;
    private String attachHost;
    private boolean visitor;
    /**
     * Only the write lock is taken, so requests that hit code 11 at the same time log in one after
     * another.
     */
    private ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    private ReloginInterceptor() {
    }

    public ReloginInterceptor(@NonNull String host, @NonNull LoginAction loginAction, boolean visitor) {
        this.attachHost = host;
        this.loginAction = loginAction;
        this.visitor = visitor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        String resposeBodyStr = getResponseStr(originalResponse);
        if (isTokenExpired(resposeBodyStr)) {
            // The expired reply's body is not passed back to the caller, so it is closed here.
            originalResponse.body().close();
            needRelogin = true;
            readWriteLock.writeLock().lock();
            try {
                if (visitor && needRelogin) {
                    // Clearing first means an empty SID after the login shows the login set no new
                    // SID, rather than leaving the old one in place.
                    AuthenticationInterceptor.resetCookie();
                    printStartReLogin();
                    String newSid = refreashToken();
                    if (!TextUtils.isEmpty(newSid)) {
                        printEndRelogin();
                    } else {
                        // UnsupportedOperationException is unchecked, so it leaves the OkHttp call
                        // as a runtime exception rather than an IOException.
                        throw new UnsupportedOperationException("ReLogin-11");
                    }
                }
                needRelogin = false;
            } finally {
                readWriteLock.writeLock().unlock();
            }

            // Read after the lock is released. When visitor is false these are the tokens already
            // stored, for example by another request's relogin.
            String sid = AuthenticationInterceptor.getCookieId();
            String jsessionid = AuthenticationInterceptor.getJSCookieId();

            if (TextUtils.isEmpty(sid)) {
                throw new UnsupportedOperationException("ReLogin-11");
            }
            // Only one retry is made, and its response is not checked for code 11 again.
            return retryRequest(chain, request, originalResponse, sid, jsessionid);
        }
        return originalResponse;
    }

    @NonNull
    private String getResponseStr(Response originalResponse) throws IOException {
        // 获得返回的body
        ResponseBody responseBody = originalResponse.body();
        // request() pulls up to the limit into the source's buffer, and clone() below reads a
        // copy, so those bytes stay for the caller to read.
        BufferedSource source = responseBody.source();
        // Buffers at most about MAX_CHECKED_BODY bytes: a code-11 reply is short, and a longer body
        // such as a file download is then read as an unparsable prefix and streams on as it is.
        source.request(MAX_CHECKED_BODY);
        Buffer buffer = source.buffer();
        Charset UTF8 = Charset.forName("UTF8");

        MediaType contentType = responseBody.contentType();

        Charset charset = null;
        if (contentType != null) {
            // Uses the Content-Type charset parameter, falling back to UTF-8 when the header has
            // none.
            charset = contentType.charset(UTF8);
        } else {
            charset = UTF8;
        }

        // 读取服务器返回的结果
        return buffer.clone().readString(charset);
    }

    private void printStartReLogin() {
        Log.i("ReLogin", "start...");
    }

    private void printEndRelogin() {
        Log.i("ReLogin", "end...");
    }

    /**
     * Only a JSON object whose integer field code equals CODE_AUTH_FAIL (11) counts as expired;
     * non-JSON text, a cut-off prefix or a missing code all give false.
     */
    private boolean isTokenExpired(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            int code = jsonObject.getInt("code");
            if (code == ResponceCode.CallbackCode.CODE_AUTH_FAIL) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Nullable
    private String refreashToken() throws IOException {
        // A null result here makes intercept throw "ReLogin-11".
        if (loginAction == null) return null;
        long t1 = System.nanoTime();
        retrofit2.Response<?> response = loginAction.login();
        long t2 = System.nanoTime();
        // Nanoseconds divided by 1e6 give milliseconds, e.g. 250000000 ns prints "250.0ms".
        Log.d("ReLogin", String.format("---Relogin in %.1fms", (t2 - t1) / 1e6d));
        if (response == null) {
            return null;
        }
        // Stores the login response's cookies when its host matches attachHost, then returns the
        // SID, which is empty if none arrived.
        AuthenticationInterceptor.parseCookie2(response, attachHost);
        return AuthenticationInterceptor.getCookieId();
    }

    /**
     * 重试请求
     */
    private Response retryRequest(Chain chain, Request request, Response originalResponse, String sid, String jsessionid) throws IOException {
        // 添加新的cookie
        // Replaces the Cookie headers; JSESSIONID is sent even when empty, e.g. "JSESSIONID=".
        Request.Builder builder = chain.request().newBuilder().removeHeader(Constant.NET_HEADER.Cookie);
        // These headers go out through the later interceptors only. AuthenticationInterceptor
        // parses the retried response's cookies when this interceptor returns to it.
        builder.addHeader(Constant.NET_HEADER.Cookie, Constant.Auth.SID + "=" + sid);
        builder.addHeader(Constant.NET_HEADER.Cookie, Constant.Auth.JSESSIONID + "=" + jsessionid);
        // Closed before the new request is sent, so the old body is released first.
        originalResponse.body().close();
        // 创建一个新的请求
        Request newRequest = builder.build();
        // 发起请求
        return chain.proceed(newRequest);
    }
}
