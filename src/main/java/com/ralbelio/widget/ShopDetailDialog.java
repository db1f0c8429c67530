/*
 * Full-window dialog anchored to the bottom that shows one ShopDetailBean: name, grade, sales
 * count, business hours, description and a list of benefits. onCreate sizes the window, finds the
 * views and wires the exit icon, then fills the views only if a bean was given. The benefit list
 * uses an inline adapter that calls getShopbenefit() on every call, so each drawn row reads the
 * bean's current list.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbelio.data.ShopAndGoods.ShopDetailBean;
import com.ralbelio.property.R;

import io.techery.properratingbar.ProperRatingBar;

public class ShopDetailDialog extends Dialog {

    private BaseAdapter mAdapter;

    private Context          mContext;
    private ListView         mLvContent;
    private ShopDetailBean   mShopDetailBean;
    private TextView         mTvDivider01;
    private TextView         mTvDivider02;
    private TextView         mTvNotice;
    private TextView         mTvSell;
    private TextView         mTvTime;
    private TextView         mTvTitle;
    private ImageView        mIvExit;
    private ProperRatingBar  mRatingBar;

    /**
     * Only this constructor stores the context and the bean. With the other constructors both stay
     * null, and onCreate stops after wiring the exit icon.
     */
    public ShopDetailDialog(Context context, ShopDetailBean shopDetailBean) {
        super(context);
        mContext = context;
        mShopDetailBean = shopDetailBean;
    }

    public ShopDetailDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ShopDetailDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_detail);
        Window win = this.getWindow();
        // Zero decor padding, together with the MATCH_PARENT width and height set below, lets the
        // layout reach the window edges.
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = win.getAttributes();

        getWindow().setBackgroundDrawableResource(R.drawable.bg_shop_dialog);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        win.setAttributes(lp);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSell = (TextView) findViewById(R.id.tv_sell);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvNotice = (TextView) findViewById(R.id.tv_notice);
        mTvDivider02 = (TextView) findViewById(R.id.tv_divider_02);
        mTvDivider01 = (TextView) findViewById(R.id.tv_divider_01);
        mLvContent = (ListView) findViewById(R.id.lv_content);
        mIvExit = (ImageView) findViewById(R.id.iv_exit);
        mIvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRatingBar = (ProperRatingBar) findViewById(R.id.ratingBar_goods);

        // Without a bean, the dialog shows the bare layout and only the exit icon responds.
        if (mShopDetailBean == null) {
            return;
        }

        // Drawable alpha runs from 0 to 255, so 100 dims the divider backgrounds to about 39%
        // opacity.
        mTvDivider01.getBackground().setAlpha(100);
        mTvDivider02.getBackground().setAlpha(100);

        mRatingBar.setRating(mShopDetailBean.getShopgrade());
        mRatingBar.setClickable(false);

        mTvTitle.setText(mShopDetailBean.getShopname());
        // Appends the unit 件 to the sales count.
        mTvSell.setText(mShopDetailBean.getSalesnum() + "件");
        mTvTime.setText(mShopDetailBean.getBusinesstime());
        mTvNotice.setText(mShopDetailBean.getShopdesc());

        mLvContent.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // getShopbenefit() must return a list from here on, since the count and every row
                // are read from it.
                return mShopDetailBean.getShopbenefit().size();
            }

            @Override
            public Object getItem(int i) {
                return mShopDetailBean.getShopbenefit().get(i);
            }

            @Override
            public long getItemId(int i) {
                // The row position also serves as its id.
                return i;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewgroup) {
                DialogViewHolder holder = null;
                if (view == null) {
                    view = View.inflate(mContext, R.layout.listitem_shop_info, null);
                    holder = new DialogViewHolder();
                    // This view is looked up inside the row, so it is the row's own divider and
                    // not the dialog view with the same id.
                    holder.tv3 = (TextView) view.findViewById(R.id.tv_divider_02);
                    holder.tv1 = (TextView) view.findViewById(R.id.shop_info_title);
                    holder.tv2 = (TextView) view.findViewById(R.id.shop_info_detail);
                    view.setTag(holder);
                } else {
                    holder = (DialogViewHolder) view.getTag();
                }
                // Each row's divider is dimmed to the same alpha as the dialog dividers.
                holder.tv3.getBackground().setAlpha(100);
                // bType chooses the label and colour. "2" gives 立减 on green, "1" gives 折扣 on
                // light_blue3, and any other value gives 满减 on light_blue1.
                if (mShopDetailBean.getShopbenefit().get(i).getbType().equals("2")) {
                    holder.tv1.setText("立减");
                    holder.tv1.setBackgroundColor(mContext.getResources().getColor(R.color.green));
                } else {
                    holder.tv1.setText((mShopDetailBean.getShopbenefit().get(i).getbType().equals
                            ("1") ? "折扣" : "满减"));
                    holder.tv1.setBackgroundColor(mContext.getResources().getColor(mShopDetailBean
                            .getShopbenefit().get(i).getbType().equals
                                    ("1") ? R.color.light_blue3 : R.color.light_blue1));
                }
                // The benefit's name fills the detail text.
                holder.tv2.setText(mShopDetailBean.getShopbenefit().get(i).getbName());

                return view;
            }

            // Cached views of one row, kept in the row's tag between calls.
            class DialogViewHolder {
                TextView tv1;
                TextView tv2;
                TextView tv3;
            }

        });
    }
}
