// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: holds the IM user id; the rest of the login would go to the IM service, so it is not kept.
package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecsdk.ECInitParams;

public class ClientUser {
    private final String mUserId;

    public ClientUser(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserName(String userName) {
    }

    public void setPassword(String password) {
    }

    public void setAppKey(String appKey) {
    }

    public void setAppToken(String appToken) {
    }

    public void setLoginAuthType(ECInitParams.LoginAuthType loginAuthType) {
    }
}
