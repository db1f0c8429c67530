package com.ralbelio.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * success always gets non-null data. fail may pass null data, and authFail passes only a code and
 * a message.
 */
public interface VitoRequestCallBack<T> {
    /**
     * 请求成功的回调
     *
     * @param data 后台返回的数据的包装bean
     * @param msg  后台返回的信息
     */
    void success(@NonNull T data, @Nullable String msg);

    /**
     * 请求失败，业务逻辑错误
     *
     * @param data 后台返回的数据的包装bean
     * @param msg  后台返回的错误信息
     */
    void fail(int t, @Nullable T data, @Nullable String msg);


    /**
     * 授权码过期
     *
     * @param t   授权过期状态码
     * @param msg 错误提示信息
     */
    void authFail(int t, String msg);

}
