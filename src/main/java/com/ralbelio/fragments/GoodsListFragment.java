/*
 * Shows the goods list passed in the arguments under "goods_list" and opens a detail screen for a
 * tapped item. initContent reads the list and only then calls intViews to attach the adapter. If
 * the arguments or the list are missing, it returns early and the recycler stays without an
 * adapter. Tapped rows come back through onItemClick, which passes the item's goods_id to
 * GoodsInfoFragment.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.adapter.RecycleAdapters.OrderGoodsAdapter;
import com.ralbelio.adapter.RecycleAdapters.ShopGoodsAdapter;
import com.ralbelio.adapter.VitoSpaceItemDecoration;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.Util;
import com.ralbelio.data.ShopAndGoods.GoodsBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

// 商品列表页
public class GoodsListFragment extends BaseFragment
        implements OrderGoodsAdapter.MyItemClickListener {
    private RecyclerView mRecyclerView;


    /**
     * Stays null until initContent finds "goods_list". Both the adapter and onItemClick index into
     * it by position.
     */
    ArrayList<GoodsBean> mGoodsList ;
    int mListPageNum = 0;
    int tabId;
    ShopGoodsAdapter mShopGoodsAdapter;


    /**
     * Needs mRecyclerView from findViews and mGoodsList from initContent, so it is called only at
     * the end of initContent.
     */
    void intViews() {
        // A vertical list that is not reversed. The divider added below is 1 dp converted to
        // pixels with the current resources.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // 条目间分割线
        mRecyclerView.addItemDecoration(new VitoSpaceItemDecoration(R.color.content_cutoff_color, Util.dpToPx(getResources(), 1)));

        // onItemClick uses adapter positions directly as indexes into mGoodsList, so the adapter's
        // rows must keep that list's order.
        OrderGoodsAdapter mAdapter = new OrderGoodsAdapter(mGoodsList, mContext, null, false);


        mRecyclerView.setAdapter(mAdapter);
        // 点击响应
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {

        String goodsID = mGoodsList.get(position).getGoods_id();
        // 点击商品查看详情
        Fragment fragment = new GoodsInfoFragment();
        // GoodsInfoFragment receives only the goods id, under the key "goods_id".
        Bundle mBundle = new Bundle();
        mBundle.putString("goods_id", mGoodsList.get(position).getGoods_id());

        fragment.setArguments(mBundle);
        // 传递商品ID
        replaceChildContainer(fragment, true);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_goods_list, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.goods_list);
    }

    @Override
    public void initContent() {
        Bundle mBundle = getArguments();
        // Both the missing-arguments case and the missing-list case skip intViews, so nothing is
        // shown and no click listener is set.
        if (mBundle == null || mBundle.getSerializable("goods_list") == null) {
            return;
        }
        mGoodsList = (ArrayList<GoodsBean>)mBundle.getSerializable("goods_list");
        intViews();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }
}
