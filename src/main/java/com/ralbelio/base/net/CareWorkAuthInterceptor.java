/*
 * OkHttp interceptor that attaches stored SID and JSESSIONID values as Cookie headers and
 * refreshes them from the response's Set-Cookie headers. Unlike AuthenticationInterceptor, it
 * parses all Set-Cookie headers as one joined string. It updates CookieHelper only when the
 * response host matches. Its resetCookie is an instance method that sets the tokens to null, which
 * the TextUtils.isEmpty checks treat as absent.
 */
package com.ralbelio.base.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.ralbelio.base.Constant;
import com.ralbelio.base.utils.CookieHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Same cookie handling as AuthenticationInterceptor, but with its own static tokens.
 */
public class CareWorkAuthInterceptor implements Interceptor {
    private static final String TAG = CareWorkAuthInterceptor.class.getSimpleName();
    private static String SID_authToken = "";
    private static String JSESSIONID_authToken = "";
    private String attachedHost = "";

    public CareWorkAuthInterceptor(@NonNull String host) {
        attachedHost = host;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request()
                .newBuilder();
        // Any Cookie header from the caller is dropped, so only the stored tokens are sent.
        builder.removeHeader(Constant.NET_HEADER.Cookie);
        // add the stored cookies as request headers
        if (!TextUtils.isEmpty(SID_authToken)) {
            builder.addHeader(Constant.NET_HEADER.Cookie, Constant.Auth.SID + "=" + SID_authToken);
        }
        if (!TextUtils.isEmpty(JSESSIONID_authToken)) {
            builder.addHeader(Constant.NET_HEADER.Cookie, Constant.Auth.JSESSIONID + "=" + JSESSIONID_authToken);
        }
        Response response = chain.proceed(builder.build());
        parseCookie(response, attachedHost);
        return response;
    }

    private void parseCookie(Response response, @NonNull String host) {
        String requestHost = response.request().url().host();
        if (host == null) {
            return;
        }

        // Same two-way substring match as AuthenticationInterceptor, so a full base URL as host
        // matches requests to its host.
        if (requestHost.contains(host) || host.contains(requestHost)) {
            // All Set-Cookie headers, joined with the separator that the split below uses.
            String header = TextUtils.join(";", response.headers(Constant.NET_HEADER.SET_COOKIE));
            if (TextUtils.isEmpty(header)) {
                return;
            }
            Log.d(TAG, "host = :   " + requestHost);
            // The joined headers are split on ';', so attribute segments such as Path are also
            // matched against the cookie names.
            String[] setCookies = header.split("\\;");
            if (setCookies.length <= 0) {
                return;
            }
            // Example: headers "SID=a; Path=/" and "JSESSIONID=b" join to "SID=a;
            // Path=/;JSESSIONID=b" and split into "SID=a", " Path=/" and "JSESSIONID=b", which
            // store "a" as SID and "b" as JSESSIONID.
            for (String setCookie : setCookies) {
                // JSESSIONID is tested first because the text "JSESSIONID" also contains "SID".
                if (setCookie.contains(Constant.Auth.JSESSIONID)) {
                    String[] result = setCookie.split("\\=", 2);
                    JSESSIONID_authToken = result[1];
                } else if (setCookie.contains(Constant.Auth.SID)) {
                    String[] result = setCookie.split("\\=", 2);
                    SID_authToken = result[1];
                }
            }
            CookieHelper.updateCookie(requestHost, SID_authToken, JSESSIONID_authToken, true);
        }


    }

    /**
     * Only the static tokens are cleared; CookieHelper keeps what it was last given.
     */
    public void resetCookie() {
        SID_authToken = null;
        JSESSIONID_authToken = null;
    }
}
