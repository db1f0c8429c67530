/*
 * Shows company entries in a recycler list. The base adapter receives the data list, context and
 * click listener. onCreateViewHolder inflates one company row, and each holder copies a bean's
 * department name, area name and phone into its text views when bound.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.CompanyDetailBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class CompanyDetailAdapter extends VitoRecycleAdapter<CompanyDetailBean, CompanyDetailAdapter.DocuViewHolder> {

    public CompanyDetailAdapter(ArrayList<CompanyDetailBean> list, Context context, View.OnClickListener listener) {
        super(list, context, listener);
    }

    @Override
    public DocuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row to parent itself rather than the
        // inflater doing it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_view_company, parent, false);
        return new DocuViewHolder(view);
    }

    /**
     * Finds the row's text views once at construction so bindView only sets text; the name view
     * shows getDeptname and the address view shows getAreaname.
     */
    public class DocuViewHolder extends VitoViewHolder<CompanyDetailBean> {
        TextView mTvName, mTvPeople, mTvAddress, mTvTel;

        public DocuViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_company_name);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_company_address);
            mTvTel = (TextView) itemView.findViewById(R.id.tv_company_tel);
        }

        @Override
        public void bindView(CompanyDetailBean data) {
            mTvAddress.setText(data.getAreaname());
            mTvName.setText(data.getDeptname());
            mTvTel.setText(data.getPhone());
        }
    }
}
