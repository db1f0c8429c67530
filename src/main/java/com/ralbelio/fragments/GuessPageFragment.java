/*
 * Shows the guessed goods passed in the good_list argument as a grid whose height is set to fit
 * every row, and opens the goods detail screen for a tapped item. initContent reads the argument
 * and hands the list to intViews, which sets the adapter, the layout manager and a fixed height.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.adapter.RecycleAdapters.GuessGoodsAdapter;
import com.ralbelio.adapter.RecycleAdapters.ShopGoodsAdapter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.Util;
import com.ralbelio.data.ShopAndGoods.GuessGoodsBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

public class GuessPageFragment extends BaseFragment {

    int tabId;
    private RecyclerView mRecyclerView;
    ShopGoodsAdapter mShopGoodsAdapter;
    ArrayList<GuessGoodsBean> mGoodsList;
    int mListPageNum = 0;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext)
                .inflate(R.layout.fg_goods_list, null);
    }

    @Override
    public void findViews() {

        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        // Without the argument the method returns early and the grid stays empty.
        if (getArguments() == null || getArguments().getSerializable("good_list") == null) {
            return;
        }

        mGoodsList = (ArrayList<GuessGoodsBean>) getArguments().getSerializable("good_list");
        Log.i("guess",mGoodsList + "...");
        intViews(mGoodsList);
    }

    @Override
    public void setListener() {

    }


    void intViews(final ArrayList<GuessGoodsBean> beans) {
        int count = beans.size();
        mRecyclerView.setLayoutManager(
                new GridLayoutManager(getActivity(), 4));
        // The tap listener reads the item position from the clicked view's tag, which the adapter
        // is expected to set, and opens GoodsInfoFragment with that item's goods id.
        mRecyclerView.setAdapter(new GuessGoodsAdapter(mGoodsList, getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GuessGoodsBean bean = beans.get((int) v.getTag());
                        GoodsInfoFragment goodsInfoFragment = new GoodsInfoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", bean.getGoodsId());
                        goodsInfoFragment.setArguments(bundle);
                        replaceChildContainer(goodsInfoFragment, true);
                    }
                }));

        // This second layout manager replaces the four-column one set above, so the column count
        // comes from Comments2.GUESS_COLUM_NUM.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), Comments2.GUESS_COLUM_NUM));
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        // 行数 = 整行数 + 是否有不满一行的余数
        int total = beans.size() / Comments2.GUESS_COLUM_NUM
                + (beans.size() % Comments2.GUESS_COLUM_NUM > 0 ? 1 : 0);
        // The height is the row count times 160dp, plus 10dp; the row count is the list size
        // divided by the column count, rounded up. If the column count were 4, nine items would
        // give 2 + 1 = 3 rows and a height of 490dp. An empty list gives zero rows and a 10dp
        // height.
        params.height = total * Util.dpToPx(getResources(), 160) +
                Util.dpToPx(getResources(), 10);
        mRecyclerView.setLayoutParams(params);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }
}
