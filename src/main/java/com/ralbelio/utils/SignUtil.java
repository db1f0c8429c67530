package com.ralbelio.utils;

import com.ralbelio.update.MD5Confirm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 参数签名：参数按键名排序拼成 "k1=v1&k2=v2"，再对 "串 + 密钥" 取 MD5（小写十六进制）。
 */
public class SignUtil {

    /**
     * 按键名升序把参数拼成 "k1=v1&k2=v2"；空值和 sign、sign_type 不参与签名。
     */
    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (value == null || value.length() == 0
                    || key.equalsIgnoreCase("sign") || key.equalsIgnoreCase("sign_type")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }

    /**
     * @param text         待签名的串（createLinkString 的结果）
     * @param key          签名密钥
     * @param inputCharset 取字节用的编码，如 "UTF-8"
     * @return MD5(text + key) 的小写十六进制
     */
    public static String sign(String text, String key, String inputCharset) {
        return MD5Confirm.getStringMD5(text + key, inputCharset);
    }
}
