/*
 * Returns a new random UUID on each call, as a 36-character hyphenated string.
 */
package com.ralbelio.base.utils;

import java.util.UUID;

/**
 * 随机UUID（用作请求的msgId等）
 */
public class UUidUtils {

    private UUidUtils() {
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
