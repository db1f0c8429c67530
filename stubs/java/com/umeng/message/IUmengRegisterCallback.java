// Stand-in for the Umeng push SDK (com.umeng.message); the served com.umeng.umsdk:push jar throws VerifyError on this JVM.
// Plain callback interface of PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
