/*
 * OkHttp interceptor that keeps a login session as two cookie values, SID and JSESSIONID, in
 * static fields shared by every instance. Before each request it replaces any Cookie headers with
 * the stored values. After the response it reads Set-Cookie headers from a host that matches the
 * attached host and pushes the values to CookieHelper. ReloginInterceptor reads the values through
 * the static getters, feeds a login response in through parseCookie2 and clears everything with
 * resetCookie.
 */
package com.ralbelio.base.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralbelio.base.Constant;
import com.ralbelio.base.utils.CookieHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthenticationInterceptor implements Interceptor {
    private static final String TAG = AuthenticationInterceptor.class.getSimpleName();
    /**
     * Static, so every instance and every caller of the getters sees the same token; an empty
     * string means no token.
     */
    private static String SID_authToken = "";
    private static String JSESSIONID_authToken = "";
    private String attachedHost = "";

    public AuthenticationInterceptor(@NonNull String host) {
        attachedHost = host;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Removing first means a Cookie header set by the caller is never sent, even when both
        // stored tokens are empty.
        builder.removeHeader(Constant.NET_HEADER.Cookie);
        // add the stored cookies as request headers
        if (!TextUtils.isEmpty(SID_authToken)) {
            // Each token goes out as its own Cookie header, and an empty token is left out.
            builder.addHeader(Constant.NET_HEADER.Cookie, Constant.Auth.SID + "=" + SID_authToken);
        }
        if (!TextUtils.isEmpty(JSESSIONID_authToken)) {
            builder.addHeader(Constant.NET_HEADER.Cookie, Constant.Auth.JSESSIONID + "=" + JSESSIONID_authToken);
        }
        Response response = chain.proceed(builder.build());
        parseCookie(response, attachedHost);
        return response;
    }

    private static void parseCookie(Response response, @NonNull String host) {
        String requestHost = response.request().url().host();
        if (host == null) {
            return;
        }

        // Substring match in both directions: RequestCenter passes the whole base URL as host,
        // which contains the request's host name, so the second test matches there.
        if (requestHost.contains(host) || host.contains(requestHost)) {
            for (String header : response.headers(Constant.NET_HEADER.SET_COOKIE)) {
                // Keeps only the name=value part before the first ';', dropping attributes such as
                // Path.
                String setCookie = header.split("\\;")[0];
                // The text "JSESSIONID" itself contains "SID", so this test must exclude it or a
                // JSESSIONID cookie would overwrite the SID token.
                if (setCookie.contains(Constant.Auth.SID) && !setCookie.contains(Constant.Auth.JSESSIONID)
                        && setCookie.length() > 1) {
                    // Limit 2 keeps any '=' inside the value, e.g. "SID=a=b" stores "a=b".
                    String[] result = setCookie.split("\\=", 2);
                    // An empty value such as "SID=" leaves the stored token unchanged.
                    if (result.length > 1 && !result[1].isEmpty()) {
                        SID_authToken = result[1];
                    }
                } else if (setCookie.contains(Constant.Auth.JSESSIONID) && setCookie.length() > 1) {
                    String[] result = setCookie.split("\\=", 2);
                    if (result.length > 1 && !result[1].isEmpty()) {
                        JSESSIONID_authToken = result[1];
                    }
                }
            }
        }

        // Runs for every response, including one from a host that did not match, and records the
        // current tokens under the request's host.
        CookieHelper.updateCookie(requestHost, SID_authToken, JSESSIONID_authToken, true);
    }

    /**
     * 在请求之后解析cookie
     *
     * @param response 请求返回对象
     * @param host     需要解析的目标对象,如果传入的host与原地址匹配,则解析并保存cookie的值
     */
    public static void parseCookie2(retrofit2.Response<?> response, @NonNull String host) {
        // raw() gives the underlying OkHttp response, so the same parsing applies.
        parseCookie(response.raw(), host);
    }

    public static String getCookieId() {
        return SID_authToken;
    }

    public static String getJSCookieId() {
        return JSESSIONID_authToken;
    }

    /**
     * 清空保存的cookie
     */
    public static void resetCookie() {
        SID_authToken = "";
        JSESSIONID_authToken = "";
        CookieHelper.removeAllCookieInfoForRelogin();
    }
}
