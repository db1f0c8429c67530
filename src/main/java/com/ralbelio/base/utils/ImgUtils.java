/*
 * Builds paths under the external storage root: a thumbnail folder, created when missing, and a
 * JPEG named by time in a camera folder. The system camera writes that JPEG through a FileProvider
 * content URI.
 */
package com.ralbelio.base.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照与图片目录
 */
public class ImgUtils {

    private static final String FILE_PROVIDER = "com.ralbelio.property.fileProvider";

    private ImgUtils() {
    }

    /** 压缩图等缩略图的存放目录，不存在时创建 */
    public static String getThumnailDir() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/vito/thumbnail");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 打开系统相机拍照，照片存到 vito/camera 下
     *
     * @return 照片将保存的路径，结果在fragment的onActivityResult(requestCode)中返回
     */
    public static String takePic(Fragment fragment, int requestCode) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/vito/camera/"
                + System.currentTimeMillis() + ".jpg");
        // Creates the camera folder when needed; mkdirs returns false when the folder already
        // exists.
        file.getParentFile().mkdirs();
        // The authority must match a FileProvider declared in the manifest that covers this path,
        // or getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(fragment.getContext(), FILE_PROVIDER, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app write the photo to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        fragment.startActivityForResult(intent, requestCode);
        // With EXTRA_OUTPUT set the result intent usually carries no image, so the caller reads
        // the file at this path.
        return file.getAbsolutePath();
    }
}
