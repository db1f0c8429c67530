// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by Maven Central: an image file to share, with its thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final File mFile;
    private UMImage mThumb;

    public UMImage(Context context, File file) {
        mFile = file;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
