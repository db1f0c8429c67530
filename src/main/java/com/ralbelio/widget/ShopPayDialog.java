/*
 * Confirmation dialog with a title and two buttons. Confirm runs the ShopCallBack and then closes
 * the dialog. Cancel closes it without calling the callback. onCreate sets the layout and
 * background and shows the title passed to the constructor.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.property.R;

public class ShopPayDialog extends Dialog {
    ShopCallBack mShopCallBack;
    String       mTitle;
    Context      mContext;

    public ShopPayDialog(@NonNull Context context, String title, ShopCallBack shopCallBack) {
        super(context);
        mShopCallBack = shopCallBack;
        mContext = context;
        mTitle = title;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_pay);
        getWindow().setBackgroundDrawableResource(R.drawable.background_dialog_shop);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Computes the width as 78% of the screen width, truncated. For example, 1080px gives
        // 842px.
        params.width = (int) (DensityUtils.getScreenWidth(mContext) * 0.78);

        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView textView = (TextView) findViewById(R.id.tv_title);

        textView.setText(mTitle);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the caller's work starts while the dialog
                // is still showing.
                mShopCallBack.callBack();

                dismiss();
            }
        });

    }

    /**
     * Called only when the confirm button is tapped.
     */
    public interface ShopCallBack {
        void callBack();
    }
}
