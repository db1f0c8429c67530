// Stand-in for Luban 1.1.x (top.zibin.luban), not served by Maven Central: only the members this app calls.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
