package com.ralbelio.encrypt;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 字符串（UTF-8）的标准Base64编码，不换行
 */
public class Base64Coder {

    /**
     * Private, so the class is used only through its static method.
     */
    private Base64Coder() {
    }

    public static String encode(String str) {
        // A null str throws NullPointerException at getBytes.
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
