// Stand-in for Luban 1.1.x (top.zibin.luban), not served by Maven Central: only the members this app calls.
package top.zibin.luban;

import android.content.Context;

import java.io.File;

/**
 * Image compression builder. This stand-in does not compress: launch() hands the loaded file
 * back through the listener (onStart, then onSuccess), so ignoreBy and the target dir have no effect.
 */
public class Luban {
    private File mFile;
    private OnCompressListener mCompressListener;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    public Luban ignoreBy(int size) {
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mCompressListener = listener;
        return this;
    }

    public void launch() {
        mCompressListener.onStart();
        mCompressListener.onSuccess(mFile);
    }
}
