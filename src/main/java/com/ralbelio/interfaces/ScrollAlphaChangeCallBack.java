/*
 * Receives the scrolling view with its new and previous x and y offsets.
 */
package com.ralbelio.interfaces;

import android.view.View;

public interface ScrollAlphaChangeCallBack {
    public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
}
