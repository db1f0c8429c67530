/*
 * Runs user login against the server in two forms. The asynchronous path goes from CheckLogin to
 * AutoLogin to prepareLogin, which keeps the credentials in fields and fetches a server timestamp;
 * only that callback sends the login request, and each outcome goes to the static
 * LoginResultCallBack. The blocking login() from LoginAction makes the same two requests in order
 * on the calling thread, using credentials saved in LoginInfo. Both paths record success in the
 * LoginResult singleton, and both hash the password with the timestamp in getLoginCall.
 */
package com.ralbelio.account;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.login.LoginAction;
import com.ralbelio.base.utils.Util;
import com.ralbelio.encrypt.MD5;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.login.LoginService;
import com.ralbelio.net.login.TimeStampService;
import com.ralbelio.net.push.UpdatePushTokenService;
import com.ralbelio.property.MyApplication;
import com.yuntongxun.ecdemo.controller.JsonLoader;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class LoginManager implements LoginAction {
    private static final String TAG = "LoginManager";
    private String timestamp;
    private String loginname;
    private String loginpwd;

    private static LoginManager mSingle;
    /**
     * Static, so a listener stays registered until removeListener, or until CheckLogin or
     * AutoLogin drops it after reporting a local failure.
     */
    private static LoginResultCallBack mCallBack;

    JsonLoader mLoader;

    public static LoginManager getInstance() {
        if (mSingle == null) {
            mSingle = new LoginManager();
        }
        return mSingle;
    }


    public void setLoginListener(LoginResultCallBack callback) {
        mCallBack = callback;
    }

    public void removeListener() {
        mCallBack = null;
    }

    /**
     * 检查是否可以自动登录
     */
    public void CheckLogin() {
        //是否自动登录
        if (LoginInfo.getInstance().isAutoLogin()) {//选择自动登录
            AutoLogin();
        } else {
            if (null != mCallBack) {
                mCallBack.LoginFail("no_auto");
            }
            // Drops the listener after the no_auto report, so a caller must register again to hear
            // the result of a later attempt.
            mCallBack = null;
        }
    }

    /**
     * 准备自动登录
     */
    public void AutoLogin() {

        String loginName = LoginInfo.getInstance().getUsername();
        String password = LoginInfo.getInstance().getPassword();
        //不是第一次登录
        if (!TextUtils.isEmpty(loginName)) {
            //开始登录,获取时间戳后登录
            prepareLogin(loginName, password);
        } else {//没登录过，改为手动登录
            if (null != mCallBack) {
                mCallBack.LoginFail("first");
            }
            // Reached when the stored name is null or empty, for example after clearUserInfo; the
            // listener is dropped after this report too.
            mCallBack = null;
        }
    }

    /**
     * 准备执行登录操作
     *
     * @param loginName
     * @param password
     */
    public void prepareLogin(String loginName, String password) {
        // Kept in fields because the timestamp callback, not this method, starts the login;
        // calling again before that callback arrives replaces the credentials it will use.
        this.loginname = loginName;
        this.loginpwd = password;
        //开始登录,获取时间戳后登录
        getTimeStamp();
    }

    private void login(String loginname, String loginpwd, String timestamp) {
        // Returns with neither a request nor any listener call when any of the three values is
        // null.
        if (loginname == null || loginpwd == null || timestamp == null) {
            return;
        }
        getLoginCall(loginname, loginpwd, timestamp).enqueue(new BaseCallback<LoginInfoBean>() {
            @Override
            public void success(@NonNull LoginInfoBean data, @Nullable String msg) {
                Log.e(TAG, "登陆成功");
                LoginResult.getInstance().setLoginData(data);
                LoginResult.getInstance().setIsLoginOK(true);
                if (null != mCallBack) {
                    mCallBack.LoginSuccess(data.getUserId());
                }
            }

            @Override
            public void fail(int code, @Nullable LoginInfoBean data, @Nullable String msg) {
                Log.e(TAG, "登陆失败");
                if (null != mCallBack) {
                    mCallBack.LoginFail(msg);
                }
            }
        });
    }

    private Call<VitoJsonTemplateBean<LoginInfoBean>> getLoginCall(String loginname, String loginpwd, String timestamp) {
        TelephonyManager tm = (TelephonyManager) MyApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        Log.i(TAG, "deviceid: " + deviceId);
        // The password is sent as MD5(MD5(password) + timestamp): with password abc and timestamp
        // T the request carries the MD5 of (MD5 of abc, followed by T), so each timestamp yields a
        // different value.
        String temp = MD5.getMD5(loginpwd);
        // Reassigns only the local parameter; the loginpwd field keeps the unhashed password.
        loginpwd = MD5.getMD5(temp + timestamp);
        //登录请求
        return RequestCenter.get().create(LoginService.class)
                .login(timestamp, deviceId, Util.getPhoneBrand() + "/" + Util.getPhoneModel(), loginpwd, "RTYPE_OWNER", loginname);
    }

    /**
     * 获取时间戳
     */
    private void getTimeStamp() {
        RequestCenter.get().create(TimeStampService.class).getTimeStamp().enqueue(new BaseCallback<String>() {
            @Override
            public void success(@NonNull String timestamp, @Nullable String msg) {
                Log.e(TAG, "获取时间戳成功");
                // Saved on the instance, then the login request uses the credentials prepareLogin
                // left in the fields.
                LoginManager.this.timestamp = timestamp;
                login(loginname, loginpwd, LoginManager.this.timestamp);
            }

            @Override
            public void fail(int code, @Nullable String data, @Nullable String msg) {
                Log.e(TAG, "获取时间戳失败");
                if (null != mCallBack) {
                    mCallBack.LoginFail(msg);
                }
            }
        });
    }

    //update push device token, only when logged in
    public void updatePushDeviceToken(String DeviceToken) {
        // Sends the token only after a login recorded in LoginResult and only when the token is
        // non-empty; both outcomes of the request are ignored.
        if (!LoginResult.getInstance().isLoginOK()) {
            return;
        }
        if (TextUtils.isEmpty(DeviceToken)) {
            return;
        }
        RequestCenter.get().create(UpdatePushTokenService.class)
                .update(DeviceToken, "android", "swwy_yz").enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String msg) {

            }

            @Override
            public void fail(int code, @Nullable Object data, @Nullable String msg) {

            }
        });
    }

    @Override
    @WorkerThread
    public Response login() {
        // Both requests use execute and block, so this must run off the main thread, as the
        // annotation marks.
        Response<VitoJsonTemplateBean<String>> timestampResponse = null;
        try {
            timestampResponse = RequestCenter.get().create(TimeStampService.class).getTimeStamp().execute();
            if (timestampResponse != null) {
                VitoJsonTemplateBean<String> timestampBean = timestampResponse.body();
                // A response without a body ends the attempt with null; no path of this method
                // calls the listener.
                if (timestampBean == null) return null;
                String timestamp = timestampBean.getData();
                // Passes the raw password stored by saveUserInfo; getLoginCall hashes it with this
                // timestamp.
                Response<VitoJsonTemplateBean<LoginInfoBean>> response = getLoginCall(LoginInfo
                        .getInstance().getUsername(), LoginInfo.getInstance().getPassword(), timestamp).execute();
                VitoJsonTemplateBean<LoginInfoBean> bean = response.body();
                // Success is judged only by a body with non-null data; otherwise null is returned
                // and LoginResult is left unchanged.
                if (bean != null && bean.getData() != null) {
                    LoginResult.getInstance().setLoginData(bean.getData());
                    LoginResult.getInstance().setIsLoginOK(true);
                    return response;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;

    }
}
