package com.ralbelio.utils;

/**
 * MyHttpUtils 的结果回调，在主线程调用。
 */
public interface CallBack {
    /**
     * @param resultBeans 按请求时给出的类解析出的响应体
     */
    void onSuccess(Object resultBeans);

    void onFailed(Exception e);
}
