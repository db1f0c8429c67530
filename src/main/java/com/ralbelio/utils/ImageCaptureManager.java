/*
 * Holds one photo path string and returns it; the field starts as null.
 */
package com.ralbelio.utils;

/**
 * 拍照：记住照片路径。
 */
public class ImageCaptureManager {
    private String mCurrentPhotoPath;

    /**
     * 最近一次拍照的文件路径；还没拍过时为 null。
     */
    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
