/*
 * Lists GuessGoodsBean items using view_guess_goods_item. Each row shows the goods name, the shop
 * price converted with String.valueOf, and a thumbnail loaded by Glide. The holder is an inner
 * class that finds its three views once, in its constructor.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.data.ShopAndGoods.GuessGoodsBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class GuessGoodsAdapter extends VitoRecycleAdapter<GuessGoodsBean,GuessGoodsAdapter.GuessGoodsHolder> {
    public GuessGoodsAdapter(ArrayList<GuessGoodsBean> list, Context context, View.OnClickListener listener) {
        super(list, context, listener);
    }

    @Override
    public GuessGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView= LayoutInflater.from(mContext).inflate(R.layout.view_guess_goods_item,parent,false);
        return new GuessGoodsHolder(mItemView);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to the adapter that created it.
     */
    public class GuessGoodsHolder extends VitoViewHolder<GuessGoodsBean>{
           private ImageView mImageView;
           private TextView mPriceView;
           private TextView mTitleView;
        public GuessGoodsHolder(View itemView) {
            super(itemView);
            mImageView=(ImageView)itemView.findViewById(R.id.iv_image);
            mTitleView=(TextView) itemView.findViewById(R.id.tv_tittle);
            mPriceView=(TextView) itemView.findViewById(R.id.tv_price);
        }

        @Override
        public void bindView(GuessGoodsBean mData) {
            mTitleView.setText(mData.getGoodsName());
            // String.valueOf prints the price in its default string form, with no currency sign
            // and no rounding added.
            mPriceView.setText(String.valueOf(mData.getShopPrice()));
            // The thumbnail path is appended to a fixed host prefix. The loading drawable shows
            // while the request runs and again if it fails, and crossFade fades the result in.
            Glide.with(mImageView.getContext())
                    .load("http://images.example/"+mData.getGoodsThumb())
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .fitCenter()
                    .crossFade()
                    .into(mImageView) ;
        }
    }
}
