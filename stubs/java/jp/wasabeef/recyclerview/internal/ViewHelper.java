// Stand-in for recyclerview-animators (jp.wasabeef.recyclerview.internal; the served 4.x is androidx-based): only the members this app calls.
package jp.wasabeef.recyclerview.internal;

import android.view.View;

public final class ViewHelper {

    /** Puts the view back to its plain state after an item animation. */
    public static void clear(View v) {
        v.setAlpha(1);
        v.setScaleY(1);
        v.setScaleX(1);
        v.setTranslationY(0);
        v.setTranslationX(0);
        v.setRotation(0);
        v.setRotationY(0);
        v.setRotationX(0);
    }
}
