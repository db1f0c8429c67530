/*
 * Feeds shop search results to SearchShopResultViewHolder rows inflated from listitem_search_shop,
 * and lets callers append further pages to the shown list.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.SearchResult.SearchShopBean;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

public class SearchShopResultAdapter extends VitoRecycleAdapter<SearchShopBean, SearchShopResultViewHolder> {

    public SearchShopResultAdapter(ArrayList<SearchShopBean> list, Context context, View.OnClickListener clickListener) {
        super(list, context, clickListener);
    }

    @Override
    public SearchShopResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_search_shop, parent, false);
        // The inflated root already carries params made for the parent; this cast sets those same
        // params back on the view.
        view.setLayoutParams((RecyclerView.LayoutParams) view.getLayoutParams());
        return new SearchShopResultViewHolder(view);

    }


    /**
     * A null or empty list returns early with no refresh. Otherwise the items are appended and
     * notifyDataSetChanged redraws every row.
     */
    public void addMoreList(List<SearchShopBean> list) {
        if (list == null || list.isEmpty()) return;
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
