/*
 * Builds and holds the process-wide Retrofit instance. init sets up an OkHttp client with
 * redirects off, fixed timeouts, an optional proxy and, when cookies are enabled, the cookie,
 * relogin, logging and params interceptors in that order. It pairs the client with the RxJava2
 * call adapter and a Jackson converter. get and getCurrentHost read the instance, and release
 * drops it. The other methods build multipart upload parts and show error text as a toast.
 */
package com.ralbelio.base.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralbelio.base.net.login.LoginAction;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.UUidUtils;
import com.ralbelio.encrypt.MD5;

import java.io.File;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Description ：retrofit builders
 */
public class RequestCenter {

    private void RequestCenter() {
    }

    /**
     * Each init call replaces it; services already created from an earlier instance keep using
     * that instance's client.
     */
    private static Retrofit retrofit;

    /**
     * init retrofit implemention
     */
    public static void init(@NonNull String baseUrl, Level level, @NonNull LoginAction loginAction, Proxy proxy, boolean setCokkie) {
        OkHttpClient.Builder builder = setCacheParams(new OkHttpClient.Builder());
        // Redirects are not followed, so a 3xx response reaches the interceptors and the caller
        // unchanged.
        builder.followRedirects(false);
        // When false, no interceptor is added at all, including logging. When true, the same flag
        // becomes ReloginInterceptor's visitor, so relogin is always active whenever the
        // interceptors exist.
        if (setCokkie) {
            builder = addInterceptor(builder, baseUrl, level, loginAction, setCokkie);
        }
        builder = setTimeOutParams(builder);
        if (proxy != null) {
            builder.proxy(proxy);
        }
        // Retrofit rejects a base URL whose path does not end in '/'.
        Retrofit.Builder rBuilder = new Retrofit.Builder().baseUrl(baseUrl);
        Retrofit.Builder builder1 = jsonConfigure(rBuilder);
        builder1.client(builder.build());
        retrofit = builder1.build();
    }

    @NonNull
    private static Retrofit.Builder jsonConfigure(@NonNull Retrofit.Builder rBuilder) {
        //adapter
        rBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return rBuilder.addConverterFactory(JacksonConverterFactory.create(JsonUtils.createObjectMapper()));
    }

    @NonNull
    private static OkHttpClient.Builder setTimeOutParams(OkHttpClient.Builder builder) {
        //time out params
        return builder.writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
    }

    @NonNull
    private static OkHttpClient.Builder addInterceptor(@NonNull OkHttpClient.Builder builder, @NonNull String baseUrl, Level level, @NonNull LoginAction loginAction, boolean setCokkie) {
        //authentication
        AuthenticationInterceptor authInterceptor = new AuthenticationInterceptor(baseUrl);
        ReloginInterceptor reloginInterceptor = new ReloginInterceptor(baseUrl, loginAction, setCokkie);
        //log interceptor
        final HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(level);
        ParamsInterceptor paramsInterceptor = new ParamsInterceptor();
        // OkHttp runs these in the order added, so the auth interceptor sees each request first
        // and each response last. Logging sits before ParamsInterceptor, so it records requests as
        // they are before that interceptor runs.
        return builder
                .addInterceptor(authInterceptor)
                .addInterceptor(reloginInterceptor)
                .addInterceptor(logInterceptor)
                .addInterceptor(paramsInterceptor);
    }

    public static Retrofit get() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit.Builder rBuilder = new Retrofit.Builder();
            rBuilder.client(builder.build());
            retrofit = rBuilder.build();
        }
        return retrofit;
    }

    public static String getCurrentHost() {
        // Null before init or after release.
        if (retrofit == null) return null;
        return retrofit.baseUrl().host();
    }

    public static void release() {
        retrofit = null;
    }

    private static OkHttpClient.Builder setCacheParams(@NonNull OkHttpClient.Builder builder) {
        // Returns the builder unchanged; no cache is configured.
        return builder;
    }

    public static RequestBody parseRequestBody(String param) {
        return RequestBody.create(
                MediaType.parse("text/plain"), param);
    }

    public static RequestBody parseImageRequestBody(File file) {
        return RequestBody.create(
                MediaType.parse("image/*"), file);
    }

    public static RequestBody parseFileRequestBody(File file) {
        // Every file is sent as text/plain, whatever its content.
        return RequestBody.create(
                MediaType.parse("text/plain"), file);
    }

    /**
     * map key of image
     */
    public static String parseImageMapKey(String key, String name) {
        // The embedded quotes splice a filename into Retrofit's part header: key "files" and name
        // "a.txt" give the part header form-data; name="files"; filename="a.txt".
        return key + "\"; filename=\"" + name + "";
    }

    public static Map<String, RequestBody> getUploadParams(@NonNull File file) {
        // A HashMap, so the order of the three parts in the request is not fixed.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("md5", parseRequestBody(MD5.getFileMD5(file)));
        params.put("msgId", parseRequestBody(UUidUtils.getUUID()));
        params.put(parseImageMapKey("files", file.getName()), parseFileRequestBody(file));
        return params;
    }

    public static void showErrorInfo(@Nullable final String errorMsg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastShow.toastShort(errorMsg);
        }
    }
}
