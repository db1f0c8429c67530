/*
 * A MyViewGroup that fills itself with one label view per string. addItemViews clears the existing
 * children, then adds a centred, padded grey label on the shared bg_choose_size background for
 * each text, in list order.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.ralbelio.property.R;
import com.ralbelio.view.MyViewGroup;

import java.util.ArrayList;

/**
 * 商品属性值的流式标签组：addItemViews 按给出的文字重建全部标签。
 */
public class GoodsViewGroup extends MyViewGroup {

    /**
     * 标签以 Button 显示
     */
    private static final String BTN_MODE = "BTNMODE";

    public GoodsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 列表行复用时会再次调用，所以先清掉旧标签。
     *
     * @param texts 每个标签的文字
     * @param mode  BTNMODE 时标签为 Button，其余（如 TEVMODE）为 TextView
     */
    public void addItemViews(ArrayList<String> texts, String mode) {
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            // Any mode other than exactly BTNMODE, including null, produces plain TextViews.
            TextView item = BTN_MODE.equals(mode) ? new Button(getContext()) : new TextView(getContext());
            item.setText(texts.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(25, 15, 25, 15);
            item.setTextColor(Color.parseColor("#757778"));
            item.setBackgroundResource(R.drawable.bg_choose_size);
            // The tag holds the label's index in texts; for example, the third label gets tag 2.
            item.setTag(i);
            addView(item);
        }
    }
}
