/*
 * Subclasses AppCompatTextView without adding behaviour, offering only a context-only constructor.
 */
package com.ralbelio.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

public class TextDrawableTop extends AppCompatTextView {


    public TextDrawableTop(Context context) {
        super(context);
    }
}
