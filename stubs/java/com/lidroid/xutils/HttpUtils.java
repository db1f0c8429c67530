// Stand-in for xUtils 2 (com.lidroid.xutils), not served by Maven Central: send() hands the request to OkHttp on a
// background thread and posts onSuccess / onFailure (the body as a String) to the main looper. Cookies go through the
// CookieStore of the DefaultHttpClient that getHttpClient() returns: sent when they match the URL, stored when received.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.IOException;
import java.util.Date;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient sClient = new OkHttpClient();
    private final DefaultHttpClient mHttpClient = new DefaultHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        mHttpClient.setCookieStore(cookieStore);
        return this;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long expiryMillis) {
        // The expiry is ignored and nothing is cached here, while xUtils keeps GET responses in
        // its HttpCache for this many milliseconds.
        return this;
    }

    public HttpClient getHttpClient() {
        return mHttpClient;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Only onSuccess or onFailure is ever called, once, on the main looper. xUtils also calls
     * onStart before the request and onLoading while it runs.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        // Each request gets a new daemon thread with no limit on how many run at once, whereas
        // xUtils runs requests on its own thread pool.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                execute(method, url, params, callBack);
            }
        }, "xutils-http");
        thread.setDaemon(true);
        thread.start();
    }

    @SuppressWarnings("unchecked")
    private <T> void execute(HttpRequest.HttpMethod method, String url, RequestParams params,
                             final RequestCallBack<T> callBack) {
        try {
            HttpUrl httpUrl = HttpUrl.get(url);
            if (params != null) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (NameValuePair pair : params.getQueryStringParams()) {
                    urlBuilder.addQueryParameter(pair.getName(), pair.getValue());
                }
                httpUrl = urlBuilder.build();
            }
            Request.Builder builder = new Request.Builder().url(httpUrl);
            if (method == HttpRequest.HttpMethod.POST) {
                // POST always goes out with an empty body. Body parameters, which xUtils would
                // send as a form, are never read; only the query-string ones added above reach the
                // server.
                builder.post(RequestBody.create(null, new byte[0]));
            }
            String cookieHeader = cookieHeader(httpUrl);
            if (cookieHeader.length() > 0) {
                builder.header("Cookie", cookieHeader);
            }
            Response response = sClient.newCall(builder.build()).execute();
            try {
                for (Cookie cookie : Cookie.parseAll(httpUrl, response.headers())) {
                    BasicClientCookie clientCookie = new BasicClientCookie(cookie.name(), cookie.value());
                    clientCookie.setDomain(cookie.domain());
                    clientCookie.setPath(cookie.path());
                    if (cookie.persistent()) {
                        clientCookie.setExpiryDate(new Date(cookie.expiresAt()));
                    }
                    mHttpClient.getCookieStore().addCookie(clientCookie);
                }
                final int code = response.code();
                if (response.isSuccessful()) {
                    final String body = response.body() == null ? "" : response.body().string();
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>((T) body, code));
                        }
                    });
                } else {
                    final String message = response.message();
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(code, message, null), message);
                        }
                    });
                }
            } finally {
                response.close();
            }
        } catch (final IOException | IllegalArgumentException e) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(new HttpException(0, e.getMessage(), e), e.getMessage());
                }
            });
        }
    }

    /** 取出与该地址相符、未过期的 Cookie */
    private String cookieHeader(HttpUrl url) {
        StringBuilder header = new StringBuilder();
        Date now = new Date();
        for (org.apache.http.cookie.Cookie cookie : mHttpClient.getCookieStore().getCookies()) {
            String domain = cookie.getDomain();
            String path = cookie.getPath() == null ? "/" : cookie.getPath();
            boolean domainMatches = domain == null || url.host().equals(domain) || url.host().endsWith("." + domain);
            if (!cookie.isExpired(now) && domainMatches && url.encodedPath().startsWith(path)) {
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(cookie.getName()).append('=').append(cookie.getValue());
            }
        }
        return header.toString();
    }

    private void postToMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
