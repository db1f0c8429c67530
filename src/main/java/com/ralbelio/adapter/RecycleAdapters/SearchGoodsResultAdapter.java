/*
 * Lists goods search results using the listitem_search_good layout, gives each holder the
 * adapter's context, and appends further pages.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsResultAdapter extends VitoRecycleAdapter<SearchGoodsBean, SearchGoodsResultViewHolder> {

    @Override
    public SearchGoodsResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_search_good, parent, false);
        // Re-applies the params the inflater took from the parent; the cast requires them to be
        // RecyclerView.LayoutParams.
        itemView.setLayoutParams((RecyclerView.LayoutParams)itemView.getLayoutParams());
        return new SearchGoodsResultViewHolder(itemView,mContext);
    }

    public SearchGoodsResultAdapter(ArrayList<SearchGoodsBean> goodsBeen, Context context, View.OnClickListener onClickListener) {
        super(goodsBeen, context,onClickListener);

    }

    /**
     * Appends a page of results and triggers a full rebind; a null or empty page changes nothing.
     */
    public void addMoreList(List<SearchGoodsBean> moreList) {
        if (moreList != null && !moreList.isEmpty()) {
            mList.addAll(moreList);
            notifyDataSetChanged();
        }
    }
}
