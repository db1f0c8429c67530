/*
 * Adds a msgId to outgoing OkHttp requests. A form body is rebuilt with the id appended as its
 * last field, and other non-multipart requests get it as a query parameter. A request whose form
 * or URL already carries msgId goes through unchanged.
 */
package com.ralbelio.base.net;

import com.ralbelio.base.utils.UUidUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 给每个请求加上公共参数msgId（一次请求一个UUID，服务端在返回中原样带回）：
 * 表单请求加在表单里，其余请求加在URL上；已带有msgId的请求（如上传）不变
 */
public class ParamsInterceptor implements Interceptor {
    private static final String KEY_MSG_ID = "msgId";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            // FormBody cannot be changed, so every field is copied into a new builder; addEncoded
            // keeps names and values that are already encoded from being encoded twice.
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < formBody.size(); i++) {
                if (KEY_MSG_ID.equals(formBody.name(i))) {
                    // Sends the untouched request and drops the partly filled builder.
                    return chain.proceed(request);
                }
                builder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            builder.add(KEY_MSG_ID, UUidUtils.getUUID());
            // Keeps the original method and swaps in only the new body.
            request = request.newBuilder().method(request.method(), builder.build()).build();
        } else if (!(body instanceof MultipartBody) && request.url().queryParameter(KEY_MSG_ID) == null) {
            HttpUrl url = request.url().newBuilder().addQueryParameter(KEY_MSG_ID, UUidUtils.getUUID()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
