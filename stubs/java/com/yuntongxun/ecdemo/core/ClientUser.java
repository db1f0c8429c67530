// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: holds the IM login of the user.
package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecsdk.ECInitParams;

public class ClientUser {
    private final String mUserId;
    private String mUserName;
    private String mPassword;
    private String mAppKey;
    private String mAppToken;
    private ECInitParams.LoginAuthType mLoginAuthType;

    public ClientUser(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public void setAppToken(String appToken) {
        mAppToken = appToken;
    }

    public void setLoginAuthType(ECInitParams.LoginAuthType loginAuthType) {
        mLoginAuthType = loginAuthType;
    }
}
