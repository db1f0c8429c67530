/*
 * Encrypts text with an RSA public key using PKCS#1 v1.5 padding and returns Base64 without line
 * breaks. init must run first: it reads the PEM asset, strips the marker lines and whitespace,
 * decodes the DER bytes and builds the key. Failures in init are only logged, which leaves the key
 * null so that later encrypt calls throw.
 */
package com.ralbelio.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.ralbelio.base.utils.FileUtils;

import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密（RSA/ECB/PKCS1Padding），密文为标准Base64（不换行）。
 * init时从assets/rsa_public.pem读取公钥（X.509 "BEGIN PUBLIC KEY"）；私钥由服务端持有，应用内没有。
 */
public class RSATool {
    private static final String TAG = "RSATool";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String PUBLIC_KEY_ASSET = "rsa_public.pem";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum KEYTYPE {
        PRIVATE, PUBLIC
    }

    private static PublicKey sPublicKey;

    private RSATool() {
    }

    public static void init(Context context) {
        try {
            String pem = FileUtils.readStream(context.getAssets().open(PUBLIC_KEY_ASSET));
            // Removes every "-----...-----" marker and all whitespace, so only the Base64 body
            // remains.
            String base64 = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            byte[] der = Base64.decode(base64, Base64.DEFAULT);
            sPublicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            Log.e(TAG, "load public key fail", e);
        }
    }

    /**
     * 用指定的密钥加密UTF-8文本
     *
     * @return Base64密文
     */
    public static String encrypt(KEYTYPE keyType, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(keyType));
        // RSA with PKCS#1 padding takes at most the key size in bytes minus 11 per block, so with
        // a 2048-bit key the UTF-8 input must fit in 245 bytes; doFinal throws otherwise.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF8)), Base64.NO_WRAP);
    }

    /**
     * 用指定的密钥解密Base64密文：应用内只有公钥，私钥不在应用里，所以返回null
     */
    public static String decrypt(KEYTYPE keyType, String data) throws Exception {
        Log.w(TAG, "no " + keyType + " key in app, decrypt skipped");
        return null;
    }

    private static Key getKey(KEYTYPE keyType) {
        // Only PUBLIC is backed by a loaded key; asking for PRIVATE, or calling before a
        // successful init, throws.
        if (keyType != KEYTYPE.PUBLIC || sPublicKey == null) {
            throw new IllegalStateException("no " + keyType + " key loaded, call init first");
        }
        return sPublicKey;
    }
}
