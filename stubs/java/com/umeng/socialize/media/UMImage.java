// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by Maven Central: an image (file or bitmap) to share, with its thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final File mFile;
    private Bitmap mBitmap;
    private UMImage mThumb;

    public UMImage(Context context, File file) {
        mFile = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mFile = null;
        mBitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
