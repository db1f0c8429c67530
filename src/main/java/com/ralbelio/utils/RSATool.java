package com.ralbelio.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
            String pem = readAsset(context, PUBLIC_KEY_ASSET);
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
        return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF8)), Base64.NO_WRAP);
    }

    /**
     * 用指定的密钥解密Base64密文；应用内没有该密钥时返回null
     */
    public static String decrypt(KEYTYPE keyType, String data) throws Exception {
        Key key = keyType == KEYTYPE.PUBLIC ? sPublicKey : null;
        if (key == null) {
            Log.w(TAG, "no " + keyType + " key in app, decrypt skipped");
            return null;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), UTF8);
    }

    private static Key getKey(KEYTYPE keyType) {
        if (keyType != KEYTYPE.PUBLIC || sPublicKey == null) {
            throw new IllegalStateException("no " + keyType + " key loaded, call init first");
        }
        return sPublicKey;
    }

    private static String readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
