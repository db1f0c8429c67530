package com.ralbelio.interfaces;

import android.view.View;

public interface ScrollAlphaChangeCallBack {
    /**
     * i to i3 keep the scroll source's argument order and are unnamed.
     */
    public void onScrollChanged(View scrollView, int i, int i1, int i2, int i3);
}
