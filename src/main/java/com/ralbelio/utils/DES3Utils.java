/*
 * Encrypts a string with triple DES, using the UTF-8 bytes of SECRET_KEY as the key, and returns
 * the result as single-line Base64. Each call builds the key and cipher again, so calls share no
 * state.
 */
package com.ralbelio.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES（DESede/ECB/PKCS5Padding）加密，结果为 Base64 文本。
 */
public class DES3Utils {
    /**
     * 3DES 密钥（24 字节）。代码里没有给出真实密钥，这里是占位值，须换成服务端约定的密钥。
     */
    private static final String SECRET_KEY = "YOUR_3DES_KEY_24_BYTES__";
    private static final String ENCODING = "UTF-8";

    public static String encryptDES(String plainText) throws Exception {
        // DESedeKeySpec uses the first 24 bytes and throws InvalidKeyException if there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING));
        Key desKey = SecretKeyFactory.getInstance("DESede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, desKey);
        // PKCS5 padding rounds up to whole 8-byte blocks. For example, 10 input bytes give 16
        // output bytes, which become 24 Base64 characters.
        byte[] encryptData = cipher.doFinal(plainText.getBytes(ENCODING));
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }
}
