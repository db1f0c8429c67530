/*
 * Shows a shopping cart as groups, where each group row holds an optional benefit text and a
 * nested vertical RecyclerView of that group's goods, driven by GoodsListAdapter. Both callbacks
 * are handed to the nested adapters at bind time, so they should be set before rows bind. The
 * edit-check callback reaches a nested adapter only when that adapter is created, while the
 * sum-change callback is set again at every bind.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.adapter.GoodsListAdapter;
import com.ralbelio.data.ShopAndGoods.shoppingcart.CartBenifitGroup;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class CartGroupAdapter extends VitoRecycleAdapter<CartBenifitGroup, CartGroupAdapter.CartShopHolder> {
    GoodsListAdapter.GoodsEditCheckCallBack mGoodsEditCheckCallBack;
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;

    public void setmGoodsEditCheckCallBack(GoodsListAdapter.GoodsEditCheckCallBack mGoodsEditCheckCallBack) {
        this.mGoodsEditCheckCallBack = mGoodsEditCheckCallBack;
    }

    public void setmShoppingCartGoodsSumChangeCallBack(ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack) {
        this.mShoppingCartGoodsSumChangeCallBack = mShoppingCartGoodsSumChangeCallBack;
    }

    public CartGroupAdapter(ArrayList<CartBenifitGroup> mList, Context mContext, View.OnClickListener mOnClickListener) {
        super(mList, mContext, mOnClickListener);
    }

    @Override
    public CartShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_shopcart_group, parent, false);
        return new CartShopHolder(itemView);
    }

    /**
     * Empties the group list in place without a notify call.
     */
    @Override
    public void clearData() {
        mList.clear();
    }

    @Override
    public ArrayList getData() {
        return mList;
    }

    /**
     * One group row; its nested adapter is created once per holder and reused when the holder is
     * rebound to another group.
     */
    public class CartShopHolder extends VitoViewHolder<CartBenifitGroup> {

        private RecyclerView mGoodsView;

        GoodsListAdapter mGoodAdapter;
        CartBenifitGroup mGroupBean;
        private TextView mBenefitDesc;

        public CartShopHolder(View itemView) {
            super(itemView);
            mGoodsView = (RecyclerView) itemView.findViewById(R.id.lv_group);
            mBenefitDesc = (TextView) itemView.findViewById(R.id.tv_benefit_desc);
        }

        /**
         * The row listener opens one goods' details, so it goes on the goods rows of the nested
         * list and not on the group row.
         */
        @Override
        public void setOnItemClickListener(View.OnClickListener listener) {
        }

        @Override
        public void bindView(CartBenifitGroup item) {
            mGroupBean = item;
            // A null or empty description hides the text view, so a recycled row never keeps the
            // previous group's text.
            if (mGroupBean.getBenefit_desc() != null && mGroupBean.getBenefit_desc().length() > 0) {
                mBenefitDesc.setText(mGroupBean.getBenefit_desc());
                mBenefitDesc.setVisibility(View.VISIBLE);
            } else {
                mBenefitDesc.setVisibility(View.GONE);
            }
            // An adapter is created only for a group that has goods, but once it exists it is
            // updated even with an empty goods list, so a reused row drops its old goods.
            if (mGroupBean.getGoods().size() > 0 || mGoodAdapter != null) {
                if (mGoodAdapter == null) {
                    // The base adapter's click listener goes to the nested goods rows, matching
                    // the empty setOnItemClickListener above.
                    mGoodAdapter = new GoodsListAdapter((ArrayList) mGroupBean.getGoods(), mContext, mOnClickListener);
                    mGoodAdapter.setmGoodsEditCheckCallBack(mGoodsEditCheckCallBack);
                    mGoodsView.setAdapter(mGoodAdapter);
                    mGoodAdapter.setIsFirst(true);
                    mGoodsView.setLayoutManager(
                            new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                }
                // Runs on every bind, the first included, so the nested list always shows the
                // current group's goods.
                mGoodAdapter.setData((ArrayList) mGroupBean.getGoods());
                mGoodAdapter.notifyDataSetChanged();
                // Set at each bind, so a holder whose adapter was created before this callback was
                // set still receives it.
                mGoodAdapter.setmShoppingCartGoodsSumChangeCallBack(mShoppingCartGoodsSumChangeCallBack);
            }

        }

    }
}
