package com.ralbelio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照：建好照片文件，经 FileProvider 交给相机，并记住照片路径。
 */
public class ImageCaptureManager {
    public static final int REQUEST_TAKE_PHOTO = 1;
    private static final String AUTHORITY = "com.ralbelio.property.fileProvider";

    private final Context mContext;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/vito/camera/");
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("cannot create " + storageDir);
        }
        File image = new File(storageDir, "JPEG_" + timeStamp + ".jpg");
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 相机的 Intent，照片写入新建的文件；用 startActivityForResult(intent, REQUEST_TAKE_PHOTO) 启动。
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        Uri photoUri = FileProvider.getUriForFile(mContext, AUTHORITY, photoFile);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        return takePictureIntent;
    }

    /**
     * 最近一次拍照的文件路径；还没拍过时为 null。
     */
    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
