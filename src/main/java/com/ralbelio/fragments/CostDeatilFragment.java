/*
 * Inflates the cost detail layout and keeps a reference to its RecyclerView; the header, content
 * and listener hooks do nothing, and onBackPressed returns false.
 */
package com.ralbelio.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

public class CostDeatilFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_cost_detail, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = contentView.findViewById(R.id.recycler);
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
