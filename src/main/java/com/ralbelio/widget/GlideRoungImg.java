package com.ralbelio.widget;

import android.content.Context;

/**
 * Round avatar image: the circle crop of GlideCircleTransform without a border.
 */
public class GlideRoungImg extends GlideCircleTransform {

    public GlideRoungImg(Context context) {
        super(context);
    }
}
