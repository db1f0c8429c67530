// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served by Maven Central: only the login enums the app passes on.
package com.yuntongxun.ecsdk;

public class ECInitParams {
    public enum LoginAuthType {
        NORMAL_AUTH
    }

    public enum LoginMode {
        FORCE_LOGIN
    }
}
