/*
 * A LinearLayout row whose two text children, tv_left and tv_right, are looked up on demand. The
 * constructors only pass their arguments through to LinearLayout.
 */
package com.ralbelio.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.property.R;

public class GasBillsItemLayout extends LinearLayout
{
    public GasBillsItemLayout(Context context)
    {
        super(context);
    }

    public GasBillsItemLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GasBillsItemLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * LinearLayout has this four-argument constructor only from Lollipop on, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GasBillsItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TextView getLeftTextView()
    {
        // Searches the view tree on every call and returns null when no child has this id. The
        // children must therefore be inflated before either getter is used.
        return (TextView) findViewById(R.id.tv_left);
    }

    public TextView getRightTextView()
    {
        return (TextView) findViewById(R.id.tv_right);
    }
}
