// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: the IM app key and token come from the
// system properties stub.im.appkey / stub.im.apptoken, or fixed placeholders.
package com.yuntongxun.ecdemo.common.utils;

public class FileAccessor {
    public static String getAppKey() {
        return System.getProperty("stub.im.appkey", "stub-app-key");
    }

    public static String getAppToken() {
        return System.getProperty("stub.im.apptoken", "stub-app-token");
    }
}
