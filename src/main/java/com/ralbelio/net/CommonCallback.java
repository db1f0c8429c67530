/*
 * Same routing as BaseCallback, but for any Retrofit body type T: a 2xx response with a body goes
 * whole to success with an empty message, and no server code is checked. By default the instance
 * is its own receiver; the second constructor routes to another VitoRequestCallBack and rejects
 * null. Failures are classified by exception type, and an UnsupportedOperationException counts as
 * a lost login only when its message is ReLogin-11.
 */
package com.ralbelio.net;

import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.utils.ToastShow;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CommonCallback<T> implements Callback<T> , VitoRequestCallBack<T> {

    /**
     * Protected, so subclasses can reach or replace the receiver directly.
     */
    protected VitoRequestCallBack<T> callBack;
    private static final String TAG = CommonCallback.class.getSimpleName();

    public CommonCallback() {
        callBack = this;
    }

    /**
     * Delegating constructor: outcomes go to the given callback, and a null argument throws
     * UnsupportedOperationException, so construction fails.
     */
    public CommonCallback(VitoRequestCallBack callBack) {
        this.callBack = callBack;
        if (callBack == null) {
            throw new UnsupportedOperationException("callback 不能为null");
        }
    }

    /**
     * Empty default: when the instance is its own receiver, auth failures go nowhere unless a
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
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            if (body == null) {
                callBack.fail(ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR, null, "请求结果为空");
                return;
            }
            // The whole body is delivered without reading any server status, so application-level
            // errors inside a 2xx body still reach success.
            callBack.success(body,"");
        } else {
            callBack.fail(ResponceCode.CallbackCode.CODE_NETWORK_ERROR, null, "请检查网络状况");
        }
    }

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected
     * exception occurred creating the request or processing the response.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A cancelled call returns before any toast or receiver callback.
        if(call.isCanceled()){
            Log.d(TAG,"用户主动撤销了网络请求");
            return;
        }
        t.printStackTrace();
        ToastShow.toastShort(t.getMessage());
        Log.e(TAG, "request_host : " + call.request().url().host() + "  \r\nrequest_info:" + call.request().toString() + "\r\n" + t.getMessage());
        if (t instanceof JsonParseException || t instanceof JsonMappingException) {
            // Unlike BaseCallback, a parse failure here carries an empty message.
            callBack.fail(ResponceCode.CallbackCode.CODE_JSON_PARSE_ERROR, null, "");
        } else if (t instanceof HttpException) {
            callBack.fail(ResponceCode.CallbackCode.CODE_HTTP_ERROR, null, "HTTP 错误");
            String message = ((HttpException) t).response().message();
            int code = ((HttpException) t).response().code();
        } else if (t instanceof SocketTimeoutException) {
            callBack.fail(ResponceCode.CallbackCode.CODE_SOCKECT_TIMEOUT_ERROR, null, "网络请求超时");
        } else if (t instanceof NoRouteToHostException || t instanceof ConnectException) {
            callBack.fail(ResponceCode.CallbackCode.CODE_NETWORK_ERROR, null, "请检查网络状况");
        } else if (t instanceof UnsupportedOperationException) {
            // Only a message that is exactly ReLogin-11 means an expired login; any other
            // UnsupportedOperationException falls back to the generic error.
            if ("ReLogin-11".equals(t.getMessage())) {
                callBack.authFail(ResponceCode.CallbackCode.CODE_AUTH_FAIL, "登录信息失效，请重新登录");
            } else {
                callBack.fail(ResponceCode.CallbackCode.CODE_OTHER_ERROR, null, "请求连接出错,请稍后重试");
            }

        } else {
            callBack.fail(ResponceCode.CallbackCode.CODE_OTHER_ERROR, null, "请求连接出错,请稍后重试");
        }
    }


}
