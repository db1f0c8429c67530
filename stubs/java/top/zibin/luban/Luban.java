// Stand-in for Luban 1.1.x (top.zibin.luban), not served by Maven Central: only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression builder. launch() calls onStart, then compresses on the calling thread: a file larger than ignoreBy KB
 * is decoded with the smallest power-of-two inSampleSize that brings its longer side to at most 1280 px and written as a
 * JPEG (quality 80) under a new name in the target dir (the context's cache dir when none is set), and that file goes to
 * onSuccess; a smaller file goes to onSuccess unchanged. A file that cannot be decoded or written goes to onError.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context mContext;
    private File mFile;
    private int mIgnoreBy = 100;
    private String mTargetDir;
    private OnCompressListener mCompressListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    /** 不大于 size KB 的文件不压缩 */
    public Luban ignoreBy(int size) {
        mIgnoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mCompressListener = listener;
        return this;
    }

    public void launch() {
        mCompressListener.onStart();
        File result;
        try {
            result = compress();
        } catch (IOException e) {
            mCompressListener.onError(e);
            return;
        }
        mCompressListener.onSuccess(result);
    }

    private File compress() throws IOException {
        if (mFile.length() <= (long) mIgnoreBy * 1024) {
            return mFile;
        }
        String path = mFile.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        try {
            File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = File.createTempFile("luban_", ".jpg", dir);
            try (FileOutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                    throw new IOException("cannot write " + out);
                }
            }
            return out;
        } finally {
            bitmap.recycle();
        }
    }
}
