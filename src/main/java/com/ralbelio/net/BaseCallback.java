/*
 * Turns Retrofit callbacks for a VitoJsonTemplateBean body into success, fail or authFail on a
 * VitoRequestCallBack; by default that receiver is the instance itself, so subclasses supply
 * success and fail. onResponse logs the request, reports a missing body or a non-2xx status as a
 * failure, and hands the body to parseResponceCode to route by the server's code. onFailure skips
 * cancelled calls, toasts the exception message and maps the exception type to a failure code.
 */
package com.ralbelio.net;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.utils.ToastShow;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<VitoJsonTemplateBean<T>>, VitoRequestCallBack<T> {

    /**
     * Receiver of every outcome; it is this instance unless the BaseCallback method below replaces
     * it.
     */
    private VitoRequestCallBack<T> callBack;
    private static final String TAG = BaseCallback.class.getSimpleName();

    public BaseCallback() {
        callBack = this;
    }

    /**
     * Declared void, so this is an ordinary method, not a constructor. Calling it swaps the
     * receiver, and a null argument is stored before the check throws, leaving the receiver null.
     */
    public void BaseCallback(VitoRequestCallBack callBack) {
        this.callBack = callBack;
        if (callBack == null) {
            throw new UnsupportedOperationException("callback 不能为null");
        }
    }

    /**
     * Empty default: when the instance is its own receiver, an auth failure does nothing unless a
     * subclass overrides this.
     */
    @Override
    public void authFail(int state, String strDecr) {
    }

    /**
     * Invoked for a received HTTP response.<p>
     * <p>
     * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
     * Call {@link Response#isSuccessful()} to determine if the response indicates success.
     */
    @Override
    public void onResponse(Call<VitoJsonTemplateBean<T>> call, Response<VitoJsonTemplateBean<T>> response) {
        try {
            Log.d(TAG, "请求路径：" + URLDecoder.decode(call.request().url().encodedPath(), "UTF-8")
                    + "请求状态码：code:" + response.code() + "  msg:" + response.message());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // isSuccessful covers statuses 200 to 299; anything else, for example 404 or 500, becomes
        // CODE_NETWORK_ERROR with the network-check message.
        if (response.isSuccessful()) {
            VitoJsonTemplateBean<T> vitoJsonTemplateBean = response.body();
            // A 2xx response with no body, such as a 204, is reported as a data error instead of
            // passing null data on.
            if (vitoJsonTemplateBean == null) {
                callBack.fail(ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR, null, "请求结果为空");
                return;
            }
            parseResponceCode(vitoJsonTemplateBean);
        } else {
            callBack.fail(ResponceCode.CallbackCode.CODE_NETWORK_ERROR, null, "请检查网络状况");
        }
    }

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected
     * exception occurred creating the request or processing the response.
     */
    @Override
    public void onFailure(Call<VitoJsonTemplateBean<T>> call, Throwable t) {
        // A cancelled call reaches no receiver method at all, so callers that cancel get no fail
        // callback.
        if(call.isCanceled()){
            Log.d(TAG,"用户主动撤销了网络请求");
            return;
        }
        t.printStackTrace();
        ToastShow.toastShort(t.getMessage());
        Log.e(TAG, "request_host : " + call.request().url().host() + "  \r\nrequest_info:" + call.request().toString() + "\r\n" + t.getMessage());
        if (t instanceof JsonParseException || t instanceof JsonMappingException) {
            callBack.fail(ResponceCode.CallbackCode.CODE_JSON_PARSE_ERROR, null, "数据解析异常");
        } else if (t instanceof HttpException) {
            callBack.fail(ResponceCode.CallbackCode.CODE_HTTP_ERROR, null, "HTTP 错误");
            String message = ((HttpException) t).response().message();
            int code = ((HttpException) t).response().code();
        } else if (t instanceof SocketTimeoutException) {
            callBack.fail(ResponceCode.CallbackCode.CODE_SOCKECT_TIMEOUT_ERROR, null, "网络请求超时");
        } else if (t instanceof NoRouteToHostException || t instanceof ConnectException) {
            callBack.fail(ResponceCode.CallbackCode.CODE_NETWORK_ERROR, null, "请检查网络状况");
        } else if (t instanceof UnsupportedOperationException) {
            // Any UnsupportedOperationException, whatever its message, is treated as an expired
            // login here; CommonCallback instead checks the message.
            callBack.authFail(ResponceCode.CallbackCode.CODE_AUTH_FAIL, "登录信息失效，请重新登录");
        } else {
            callBack.fail(ResponceCode.CallbackCode.CODE_OTHER_ERROR, null, "请求连接出错,请稍后重试");
        }
    }

    /**
     * Routes on the server's code field. The success code calls success with data and msg.
     * CODE_AUTH_FAIL calls authFail with a fixed message and drops the server's msg.
     * CODE_COMMON_10_CODE and every other code call fail with the server's code, data and msg.
     */
    private void parseResponceCode(@NonNull VitoJsonTemplateBean<T> vitoJsonTemplateBean) {
        if (vitoJsonTemplateBean.getCode() == ResponceCode.CODE_COMMON_SUCESS) {
            callBack.success(vitoJsonTemplateBean.getData(), vitoJsonTemplateBean.getMsg());
        } else if (ResponceCode.CODE_COMMON_10_CODE == vitoJsonTemplateBean.getCode()) {
            callBack.fail(ResponceCode.CODE_COMMON_10_CODE, vitoJsonTemplateBean.getData(), vitoJsonTemplateBean.getMsg());
        } else if (ResponceCode.CallbackCode.CODE_AUTH_FAIL == vitoJsonTemplateBean.getCode()) {
            callBack.authFail(ResponceCode.CallbackCode.CODE_AUTH_FAIL, "登录信息失效，请重新登录");
        } else {
            callBack.fail(vitoJsonTemplateBean.getCode(), vitoJsonTemplateBean.getData(), vitoJsonTemplateBean.getMsg());
        }
    }

}
