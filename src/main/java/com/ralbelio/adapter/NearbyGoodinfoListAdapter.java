/*
 * Binds nearby-search goods into a RecyclerView list, one row per NearbyGoodsListBean inflated
 * from the order-status item layout. The holder fills the name, unit, brief, price and thumbnail.
 * It shows either a single price or a promote price with the shop price beside it. Its buy button
 * hands the goods id, group id and a quantity of "1" to the shopping-cart callback, so
 * setmShoppingCartGoodsSumChangeCallBack has to be called before any row's button is tapped.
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
import com.ralbelio.data.NearbyGoodsListBean;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.TextViewDel;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

/**
 * 附近搜索商品adapter
 */
public class NearbyGoodinfoListAdapter extends VitoRecycleAdapter<NearbyGoodsListBean, NearbyGoodinfoListAdapter.MyOrderViewHolder> {
    /**
     * Receives the buy taps of all rows; it is read at click time, not at bind time, so it can be
     * set after binding as long as it is set before the first tap.
     */
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;

    public void setmShoppingCartGoodsSumChangeCallBack(ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack) {
        this.mShoppingCartGoodsSumChangeCallBack = mShoppingCartGoodsSumChangeCallBack;
    }

    public NearbyGoodinfoListAdapter(ArrayList<NearbyGoodsListBean> data, Context context, View.OnClickListener onClickListener) {
        super(data, context, onClickListener);
    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false so the item root gets its layout params from the parent while the
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_status_list, parent, false);
        return new MyOrderViewHolder(view);
    }

    public class MyOrderViewHolder extends VitoViewHolder<NearbyGoodsListBean> {
        TextView tvName, tvMoney, tvUnit, tvDescribe, tv_good_buy;
        TextViewDel tvMoneySale;
        ImageView mImageView;

        public MyOrderViewHolder(View convertView) {
            super(convertView);
            tvName = (TextView) convertView.findViewById(R.id.tv_title);
            tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            tvUnit = (TextView) convertView.findViewById(R.id.tv_unit);
            tvDescribe = (TextView) convertView.findViewById(R.id.tv_describe);
            tv_good_buy = (TextView) convertView.findViewById(R.id.tv_good_buy);
            tvMoneySale = convertView.findViewById(R.id.tv_money_sale);
            mImageView = (ImageView) convertView.findViewById(R.id.imageView);
        }

        @Override
        public void bindView(final NearbyGoodsListBean goodsBean) {
            tvName.setText(goodsBean.getGoodsName());
            // The unit is prefixed with a slash so it reads after the price, e.g. unit "kg" shows
            // as "/kg".
            tvUnit.setText("/" + goodsBean.getGoodsUnit());
            tvDescribe.setText(goodsBean.getGOODSBRIEF());
            // A non-null promote price is the only test. Then the promote price goes to tvMoney
            // and the shop price to tvMoneySale, e.g. shop 10 and promote 8 show 8 in tvMoney and
            // 10 in tvMoneySale, each after the currency sign.
            if (goodsBean.getPromotePrice() != null) {
                tvMoneySale.setVisibility(View.VISIBLE);
                tvMoneySale.setTv(true, R.color.black);
                tvMoneySale.setText(mContext.getResources().getString(R.string.renminbi_sign) + goodsBean.getShopPrice());
                tvMoney.setText(mContext.getResources().getString(R.string.renminbi_sign) + goodsBean.getPromotePrice());
            } else {
                tvMoney.setText(mContext.getResources().getString(R.string.renminbi_sign) + goodsBean.getShopPrice());
                // Hiding the second price view here undoes the VISIBLE set for an earlier promoted
                // row in a reused holder.
                tvMoneySale.setVisibility(View.GONE);
            }
            // The bean's thumb path is appended to a fixed image base address, and the loading
            // drawable shows until the load finishes.
            Glide.with(mContext).load("http://assets.example/"+goodsBean.getGOODSTHUMB()).placeholder(R.drawable.sq_loading).centerCrop().dontAnimate().crossFade().into(mImageView);
            // A new listener is set on each bind so the click captures the bean of the row shown
            // now.
            tv_good_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visitor check runs first and ends the click when it returns true, so no
                    // cart call is made.
                    if (VisitorUtil.visitor(mContext)) {
                        return;
                    }
                    // An empty group id is passed as null, the same as a missing one; the other
                    // arguments are an empty string and quantity "1".
                    if (goodsBean.getGroid() != null && !goodsBean.getGroid().equals("")) {
                        mShoppingCartGoodsSumChangeCallBack.ShoppingGoodSize(goodsBean.getGoodsId(), goodsBean.getGroid(), "", "1");
                    } else {
                        mShoppingCartGoodsSumChangeCallBack.ShoppingGoodSize(goodsBean.getGoodsId(), null, "", "1");
                    }
                }
            });
        }
    }
}
