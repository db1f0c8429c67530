/*
 * Resolves a value by getter name against an IPersonalInfo through reflection, encrypting it with
 * 3DES when the name carries the #3DES marker. It also supplies request values: client IP, a
 * paired timestamp, a channel id and a payment signature. All state is static, so every instance
 * and caller shares the registered info and the pending post-step. getValueByFunctionName strips
 * the marker in doBefore, which records DoAfter, fetches the raw value, then applies and clears
 * DoAfter; invoke forwards proxied calls to the same shared info.
 */
package com.ralbelio.data;

import com.ralbelio.utils.DES3Utils;
import com.ralbelio.utils.SignUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class PersonalInfoProxy implements InvocationHandler {
    /**
     * Overwritten by each constructor call and filled by getValueByFunctionName only while still
     * null; getPaySign_system and invoke read it.
     */
    private static IPersonalInfo mInfo;

    public PersonalInfoProxy(IPersonalInfo info) {

        mInfo = info;
    }

    public static String ClientIp = "";
    private static final String SYSTEMFUNFLAG = "_system";

    public static String getClientIp_system() {
        return ClientIp;
    }

    private static String SysDate = null;

    // 两次调用返回同一时间戳，之后重新生成
    public static String getSysDate_system() {
        // getPaySign_system takes one call of a pair, so a caller that reads the timestamp once
        // per signature, before or after signing, gets the value that was signed; one extra read
        // shifts the pairing.
        if (SysDate != null) {
            String temp = SysDate;
            SysDate = null;
            return temp;
        }
        SysDate = "" + System.currentTimeMillis();
        return SysDate;
    }

    private static final String ChannelId = "536774797777537A544E593D";

    public static String getChannelId_system() {
        return ChannelId;
    }

    private static final String EMM_SERVER_ENCODE_KEY = "YOUR_SIGN_KEY";


    /**
     * 得到支付签名
     */
    public static String getPaySign_system() {

        if (mInfo == null) {
            return "";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", "010");
        params.put("customersId", mInfo.getCustomersId());
        params.put("memberNo", mInfo.getMemberNo());
        params.put("userid", mInfo.getUserid());
        params.put("sysdate", PersonalInfoProxy.getSysDate_system());
        return getSignEncode(params);

    }

    /**
     * Joins the map into one string with SignUtil.createLinkString and signs it with
     * EMM_SERVER_ENCODE_KEY using UTF-8.
     */
    public static String getSignEncode(Map<String, String> params) {
        return SignUtil.sign(SignUtil.createLinkString(params), EMM_SERVER_ENCODE_KEY, "UTF-8");
    }

    private static final String DO3DES = "#3DES";

    private static String staticDeal(String methodName) {

        return null;

    }

    /**
     * Calls a no-argument method declared directly on info's own class, so inherited methods are
     * not found. On any reflection failure it logs and returns an empty string.
     */
    private static String infoDeal(IPersonalInfo info, String methoadName) {
        if (info == null) {
            return "";
        }

        Class temp = info.getClass();
        try {
            Method m = temp.getDeclaredMethod(methoadName);

            // A method that does not return a String throws ClassCastException here, which none of
            // the catches handle.
            return (String) m.invoke(info);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        System.out.println(PersonalInfoProxy.class.getName() + "反射调用接口失败");
        return "";
    }


    private static DealDetail DoAfter;

    private static class DealDetail {
        String mType = null;

        public DealDetail(String type) {
            mType = type;
        }

        public String deal(String baseStr) {

            if (mType.equalsIgnoreCase(DO3DES)) {
                try {
                    return DES3Utils.encryptDES(baseStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            return null;
        }

    }

    // 去掉处理标志，并记下取值后要做的处理
    private static String doBefore(String baseStr) {
        // For example "getPhone#3DES" returns "getPhone" and sets DoAfter; any text after the
        // marker is dropped too.
        if (baseStr == null)
            return baseStr;
        if (baseStr.contains(DO3DES)) {
            DoAfter = new DealDetail(DO3DES);
            return baseStr.substring(0, baseStr.indexOf(DO3DES));
        }
        return baseStr;
    }


    public static String getValueByFunctionName(IPersonalInfo info, String methodName) {

        if (methodName == null)
            return "";
        // Names without the get prefix are passed back as literal values, and this check runs
        // before the marker is stripped.
        if (!methodName.startsWith("get")) {
            return methodName;//判断是否带有get 默认方法
        }
        if (mInfo == null) {
            mInfo = info;
        }


        methodName = doBefore(methodName);

        String result = null;
        if (methodName.contains(SYSTEMFUNFLAG)) {
            result = staticDeal(methodName);
        } else {
            // Reflection runs on the info argument, not on the shared mInfo.
            result = infoDeal(info, methodName);
        }

        if (DoAfter != null) {
            result = DoAfter.deal(result);
            // Cleared so the next lookup is not encrypted; a failed encryption leaves the result
            // null.
            DoAfter = null;
        }

        return result;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        Object result = null;

        result = method.invoke(mInfo, args);

        if (method.getName().equals("getId")) {


        }

        return result;
    }


}
