/*
 * Shows toasts through the application Context, so callers need no Activity. A call made off the
 * main thread posts itself to the main looper and runs again there, where it shows the toast.
 */
package com.ralbelio.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 全局Toast，使用应用Context；非主线程调用时转到主线程显示
 */
public class ToastShow {

    private static Handler sMainHandler;

    private ToastShow() {
    }

    public static void toastShow(final CharSequence text, final int duration) {
        // Looper.myLooper() is null on a thread without a looper, which also differs from the main
        // looper and so takes the posting path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    toastShow(text, duration);
                }
            });
            return;
        }
        Toast.makeText(ContextRefUtil.getAppContext(), text, duration).show();
    }

    public static void toastShow(int resId, int duration) {
        // The text is read from resources on the calling thread, before any hand-off to the main
        // thread.
        toastShow(ContextRefUtil.getAppContext().getText(resId), duration);
    }

    public static void toastShort(CharSequence text) {
        toastShow(text, Toast.LENGTH_SHORT);
    }

    public static void toastShort(int resId) {
        toastShow(resId, Toast.LENGTH_SHORT);
    }

    public static void toastLong(CharSequence text) {
        toastShow(text, Toast.LENGTH_LONG);
    }
}
