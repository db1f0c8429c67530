/*
 * Shows a list of charging-station entries handed in through the "ChargeListInfo" argument, on top
 * of the search bar that SearchMapBarFragment provides. initContent builds a
 * SearchMapResultAdapter over that list and passes this fragment as the adapter's click listener,
 * so a tapped row lands in onClick. onClick reads the row's position from the view tag and opens
 * MicrobusFragment with type "charge" and the selected entry. findViews must run before
 * initContent, because initContent uses the views it binds.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.RecycleAdapters.SearchMapResultAdapter;
import com.ralbelio.adapter.RecycleAdapters.ShopGoodsAdapter;
import com.ralbelio.data.traffic.ChargeListInfo;
import com.ralbelio.interfaces.ShopCartOperateCallBack;
import com.ralbelio.property.R;

import java.util.ArrayList;

@Deprecated()
public class SearchResultMapFragment extends SearchMapBarFragment implements View.OnClickListener {

    /**
     * Shown only when the adapter has no rows after initContent.
     */
    private TextView mEmptyView;
    private int pageId = 1;
    private int searchSize = 10;
    private RecyclerView mRecyclerView;
    private ShopGoodsAdapter mSearchComResultAdapter;
    private SearchMapResultAdapter mSearchMapAdapter;
    /**
     * Selects the branch in mOnClickListener: 200 opens goods details and 201 opens a shop; the
     * starting value 1 matches neither.
     */
    private int mSearchType = 1;
    private ShopCartOperateCallBack mShopCartOperateCallBack;
    private EditText inputView;
    private TextView left_view;
    private ArrayList<ChargeListInfo> chargeListInfos;
    private CanRefreshLayout refresh;
    @Override
    public void initHeader() {
        header.setTitle("搜索");
    }
    @Override
    public void onClickActionbarRightBtn(View rightBtn) {
        onClickActionbarLeftBtn(null);
    }

    @Override
    protected void clearSearchResult() {
        if (mSearchMapAdapter != null)
            mSearchMapAdapter.clearData();
    }

    /**
     * Row views carry their adapter position as a tag, and Integer.valueOf parses it, so a tag
     * that is not numeric throws NumberFormatException.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("qh", "onclick item "+v.getTag());
            if (mSearchType == 200) {
                String goodId = mSearchComResultAdapter.getItem(Integer.valueOf(v.getTag().toString())).getGoodId();
                Fragment fragment = new GoodsInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodId);
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, true);
            }
            if (mSearchType == 201) {
                String shopId = mSearchComResultAdapter.getItem(Integer.valueOf(v.getTag().toString())).getShopId();
                Fragment fragment = new ShopFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        mSearchMapAdapter.getItem(Integer.valueOf(v.getTag().toString())).getColonyNo();
        Fragment fragment = new MicrobusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type","charge");
        bundle.putSerializable("data",mSearchMapAdapter.getItem(Integer.valueOf(v.getTag().toString())));
        fragment.setArguments(bundle);
        replaceChildContainer(fragment,true);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_search_map_result,null);
    }

    @Override
    public void findViews() {
        // The base class binds its search-bar views first; the lookups below use the same inflated
        // contentView.
        super.findViews();
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        left_view = (TextView)contentView.findViewById(R.id.left_view);
        refresh = (CanRefreshLayout)contentView.findViewById(R.id.refresh);
        mEmptyView = (TextView) contentView.findViewById(R.id.tv_no_data);
        inputView = (EditText)contentView.findViewById(R.id.et_input);
    }

    @Override
    public void initContent() {
        super.initContent();
        left_view.setVisibility(View.GONE);
        inputView.setHint("请输入充电桩站点名");
        // getArguments() must be non-null here; the list under "ChargeListInfo" goes to the
        // adapter as is, with an unchecked cast.
        chargeListInfos = (ArrayList<ChargeListInfo>) getArguments().getSerializable("ChargeListInfo");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mSearchMapAdapter = new SearchMapResultAdapter(chargeListInfos,getActivity(),this);

        mRecyclerView.setAdapter(mSearchMapAdapter);

        // For example, an argument list with 0 entries gives getItemCount() 0, so the empty text
        // is shown.
        if (mSearchMapAdapter != null && mSearchMapAdapter.getItemCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
