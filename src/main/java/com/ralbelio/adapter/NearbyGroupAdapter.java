/*
 * Lists goods of a nearby community shop group in a RecyclerView, one ShopInfoBean per row. Each
 * bind loads the thumbnail, fills the name, shop price, brief and a second price, and sets a buy
 * listener. A tap passes the goods id, or the rec id when the goods id is null, to the cart
 * callback together with the group id. That callback must be set through
 * setmShoppingCartGoodsSumChangeCallBack before any buy button is tapped.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.ShopInfoBean;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.TextViewDel;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

/**
 * 这只附近小区商店adapter
 */
public class NearbyGroupAdapter extends VitoRecycleAdapter<ShopInfoBean, NearbyGroupAdapter.MyOrderViewHolder> {
    /**
     * Shared by all rows and read only when a buy button is clicked.
     */
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;

    public void setmShoppingCartGoodsSumChangeCallBack(ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack) {
        this.mShoppingCartGoodsSumChangeCallBack = mShoppingCartGoodsSumChangeCallBack;
    }

    public NearbyGroupAdapter(ArrayList<ShopInfoBean> data, Context context, View.OnClickListener onClickListener) {
        super(data, context, onClickListener);
    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nearby_shop_group, parent, false);
        return new MyOrderViewHolder(view);
    }

    public class MyOrderViewHolder extends VitoViewHolder<ShopInfoBean> {
        TextView tvName, tvBuy, tv_price;
        ImageView mImageView;
        TextView tv_tittle_intro;
        TextViewDel tv_money_sale;

        public MyOrderViewHolder(View convertView) {
            super(convertView);
            tvName = (TextView) convertView.findViewById(R.id.tv_tittle);
            tvBuy = (TextView) convertView.findViewById(R.id.tv_buy);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_money_sale = convertView.findViewById(R.id.tv_money_sale);
            tv_tittle_intro = (TextView) convertView.findViewById(R.id.tv_tittle_intro);
            mImageView = (ImageView) convertView.findViewById(R.id.iv_image);
        }

        @Override
        public void bindView(final ShopInfoBean shopInfoBean) {
            // The placeholder here is the logo rather than the loading drawable, and the image is
            // fitted inside the view.
            Glide.with(mContext).load("http://assets.example/" + shopInfoBean.getGoodsThumb()).placeholder(R.drawable.logo).fitCenter().dontAnimate().crossFade().into(mImageView);

            tvName.setText(shopInfoBean.getGoodsName());
            // The shop price is shown with no currency sign, while the second price below gets
            // one.
            tv_price.setText(shopInfoBean.getShopPrice());
            // A null brief clears the text the view already holds.
            if (shopInfoBean.getGoodsBrief() != null) {
                tv_tittle_intro.setText(shopInfoBean.getGoodsBrief());
            } else {
                tv_tittle_intro.setText("");
            }
            // Only a non-null price fills tv_money_sale; otherwise it is cleared.
            if (shopInfoBean.getPrice() != null) {
                tv_money_sale.setTv(true, R.color.black);
                // The second price is the renminbi_sign string followed by the price, e.g. price
                // 9.9 shows as that sign then 9.9.
                tv_money_sale.setText(mContext.getResources().getString(R.string.renminbi_sign) + shopInfoBean.getPrice());
            } else {
                tv_money_sale.setText("");
            }

            // A new listener is set on each bind so it captures this row's bean.
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visitor check ends the tap early when it returns true.
                    if (VisitorUtil.visitor(mContext)) {
                        return;
                    }
                    // A null goods id falls back to the rec id. The group id is passed as it is,
                    // even when null, and both trailing arguments are empty strings.
                    if (shopInfoBean.getGoodsId() == null) {
                        mShoppingCartGoodsSumChangeCallBack.ShoppingGoodSize(shopInfoBean.getRecId(), shopInfoBean.getGroId(), "", "");
                    } else {
                        mShoppingCartGoodsSumChangeCallBack.ShoppingGoodSize(shopInfoBean.getGoodsId(), shopInfoBean.getGroId(), "", "");
                    }
                }
            });
        }
    }
}
