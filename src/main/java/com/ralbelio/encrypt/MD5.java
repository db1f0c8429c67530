/*
 * A thin static facade. Each method passes straight to MD5Confirm, and the String-path overload
 * wraps the path in a File and reuses the File version, so both file forms give the same result.
 */
package com.ralbelio.encrypt;

import com.ralbelio.update.MD5Confirm;

import java.io.File;

/**
 * 小写十六进制MD5；计算交给 com.ralbelio.update.MD5Confirm
 */
public class MD5 {

    private MD5() {
    }

    /** 字符串（UTF-8）的MD5 */
    public static String getMD5(String str) {
        return MD5Confirm.getStringMD5(str, "UTF-8");
    }

    /** 文件内容的MD5，读取失败为空串 */
    public static String getFileMD5(File file) {
        return MD5Confirm.getFileMD5(file);
    }

    public static String getFileMD5(String path) {
        return getFileMD5(new File(path));
    }
}
