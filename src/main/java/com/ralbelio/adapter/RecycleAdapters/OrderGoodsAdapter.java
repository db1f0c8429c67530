/*
 * Adapter for order goods rows. It registers itself as the click listener on every row it inflates
 * and forwards each click, with a position, to an optional MyItemClickListener.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.ShopAndGoods.GoodsBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class OrderGoodsAdapter extends VitoRecycleAdapter<GoodsBean,OrderGoodsHolder> implements View.OnClickListener {
    private MyItemClickListener mListener;
    /**
     * Passed to each new holder, which uses it to hide the title, price and quantity views.
     */
    boolean mIsOnlyPic = false;

    public OrderGoodsAdapter(ArrayList<GoodsBean> list, Context context, View.OnClickListener listener, boolean isOnlyPic) {
        super(list, context, listener);
        mIsOnlyPic = isOnlyPic;
    }

    @Override
    public OrderGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_goods_item, parent, false);
        view.setOnClickListener(this);
        return new OrderGoodsHolder(view,mIsOnlyPic);
    }

    /**
     * 这里把OnItemClickListener对象传递进来
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The clicked view's tag must hold an Integer position, or the cast fails. With no
            // listener set, the click is ignored.
            mListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    // 点击事件需要
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

}
