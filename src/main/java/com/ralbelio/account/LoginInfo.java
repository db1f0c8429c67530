/*
 * Persists the remembered account, password and the remember-password and auto-login flags in the
 * SharedPreferences file named by PREFRENCEFILE, reading and writing each value through
 * SharedPreferenceUtil. Every method passes the static mContext, so init must run before any
 * getter or setter. No instance holds its own state, so the lazily created singleton and any
 * directly constructed instance read and write the same stored values.
 */
package com.ralbelio.account;

import android.content.Context;
import android.util.Log;

import com.ralbelio.base.utils.SharedPreferenceUtil;

/**
 * 用户登录信息
 *
 */
public class LoginInfo {

    private final String PREFRENCEFILE = "UserData";
    private static Context mContext;
    private static LoginInfo mInstance;


    public LoginInfo() {
    }


    public static synchronized LoginInfo getInstance() {
        if (mInstance == null) {
            mInstance = new LoginInfo();
        }
        return mInstance;
    }

    /**
     * Stores the context shared by all instances; calling it again replaces the context used for
     * every later read and write.
     */
    public static void init(Context context) {
        mContext = context;
    }



    public String getUsername(){
        return SharedPreferenceUtil.getStringInfoFromSharedPreferences(mContext,
                PREFRENCEFILE, "telnumber");
    }
    public String getPassword(){
        return  SharedPreferenceUtil.getStringInfoFromSharedPreferences(mContext,
                PREFRENCEFILE, "password");
    }
    /**
     * Reads the same isAutoLogin key with the same false default as isAutoLogin, so both return
     * identical results.
     */
    public boolean getAutoLogin(){
       return SharedPreferenceUtil.getBoolInfoFromSharedPreferences(mContext,
               PREFRENCEFILE, "isAutoLogin", false);
    }
    public void saveUserInfo(String athNo, String psw) {
        // Logs the account only; the password is replaced by asterisks in the message.
        Log.i("userinfo", athNo + ", ***, ");
        SharedPreferenceUtil.setStringInfoFromSharedPreferences(mContext,
                PREFRENCEFILE, "telnumber", athNo);
        SharedPreferenceUtil.setStringInfoFromSharedPreferences(mContext,
                PREFRENCEFILE, "password", psw);
    }

    public void rememberPassword(boolean is) {
        SharedPreferenceUtil.setBoolInfoFromSharedPreferences(mContext,
                PREFRENCEFILE, "isRememberPassword", is);
    }

    public void autoLogin(boolean is) {
        SharedPreferenceUtil.setBoolInfoFromSharedPreferences(mContext,
                PREFRENCEFILE, "isAutoLogin", is);
    }

    public boolean isRememberPassword() {
        return SharedPreferenceUtil.getBoolInfoFromSharedPreferences(
                mContext, PREFRENCEFILE, "isRememberPassword", false);
    }

    public boolean isAutoLogin() {
        return SharedPreferenceUtil.getBoolInfoFromSharedPreferences(
                mContext, PREFRENCEFILE, "isAutoLogin", false);
    }

    /**
     * 清除用户名和密码信息
     */
    public void clearUserInfo() {
        // Stores empty strings rather than removing the keys, so a later AutoLogin finds an empty
        // name through TextUtils.isEmpty and reports a first login.
        saveUserInfo("", "");
    }

    /**
     * 登出时清除用户信息
     */
    public void clearUserByLogiinOut(){
        //不清除用户名,只清除密码
        SharedPreferenceUtil.setStringInfoFromSharedPreferences(mContext,
                PREFRENCEFILE, "password", "");
        //同时关闭自动登录
        autoLogin(false);

    }
}
