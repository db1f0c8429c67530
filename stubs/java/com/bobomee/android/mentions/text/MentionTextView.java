// Stand-in for MentionTextView (com.bobomee.android.mentions, bobomee/MentionEditText), not served by Maven Central: only the members this app calls.
package com.bobomee.android.mentions.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView for text with mentions; the app only sets plain text on it. */
public class MentionTextView extends TextView {

    public MentionTextView(Context context) {
        super(context);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
