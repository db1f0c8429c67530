/*
 * Text view that masks mobile numbers. When StringUtil.isMobileNO accepts the text, setTextPhone
 * replaces the characters at indices 3 through 6 with asterisks; otherwise it shows the text
 * unchanged, including null.
 */
package com.ralbelio.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewPhone extends AppCompatTextView {

    public TextViewPhone(Context context) {
        super(context);
    }

    public TextViewPhone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextViewPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextPhone(CharSequence text) {
        String phone = text == null ? null : text.toString();
        StringBuilder stringBuilder = new StringBuilder();
        // The null check comes first, so isMobileNO only ever receives non-null text.
        if (text != null && StringUtil.isMobileNO(phone)) {
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                // Example: 12345678901 is shown as 123****8901. Only characters outside indices
                // 3..6 are copied as they are.
                if (i >= 3 && i <= 6) {//3到6位是****显示
                    stringBuilder.append('*');
                } else {
                    stringBuilder.append(c);
                }
            }
            setText(stringBuilder);
        } else {
            setText(text);
        }
    }
}
