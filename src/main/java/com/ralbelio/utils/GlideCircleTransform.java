package com.ralbelio.utils;

import android.content.Context;

/**
 * The circle crop of com.ralbelio.widget.GlideCircleTransform, under the name the utils callers use.
 */
public class GlideCircleTransform extends com.ralbelio.widget.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
