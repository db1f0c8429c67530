/*
 * Holds shared preference keys, a request timeout value and mutable static strings for the sign-in
 * points, the sign-in status text and the user's score.
 */
package com.ralbelio.base.utils;

public class Const {

    public static final String KEY_FIRSTBOOT = "_VITO_KEY_FIRSTBOOT_";//首次启动程序
    public static final String PREFER_NAME_GUIDE = "_VITO_PREFER_NAME_GUIDE_";//引导页记录
    public static final int HTTP_RQUEST_TIMEOUT = 10000;//请求的统一超时时间

    /**
     * 签到的积分
     */
    public static String SIGNINTEGERAL;
    /**
     * 签到的状态
     */
    public static String STATE = "今天还没签到";
    /**
     * 我的积分
     */
    public static String SCORE = "0";
}
