/*
 * Lists fee standards in a recycler list. onCreateViewHolder inflates one fee row, and each
 * holder's bindView writes five fields of a CompanyFeesBean into captioned text views. The data
 * list, context and click listener go to the base adapter, which drives binding.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.CompanyFeesBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class CompanyFeesAdapter extends VitoRecycleAdapter<CompanyFeesBean, CompanyFeesAdapter.DocuViewHolder> {

    public CompanyFeesAdapter(ArrayList<CompanyFeesBean> list, Context context, View.OnClickListener listener) {
        super(list, context, listener);
    }

    @Override
    public DocuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_view_fees, parent, false);
        return new DocuViewHolder(view);
    }

    /**
     * Holds the five text views of one fee row, found once per inflated row and reused on every
     * later bind of that row.
     */
    public class DocuViewHolder extends VitoViewHolder<CompanyFeesBean> {
        TextView mTvFessTypeName, mTvFessName, mTvFessType, mTvFess, mTvMoney;

        public DocuViewHolder(View itemView) {
            super(itemView);
            mTvFessTypeName = (TextView) itemView.findViewById(R.id.tv_fess_type_name);
            mTvFessName = (TextView) itemView.findViewById(R.id.fess_name);
            mTvFessType = (TextView) itemView.findViewById(R.id.tv_fees_type);
            mTvFess = (TextView) itemView.findViewById(R.id.tv_fess);
            mTvMoney = (TextView) itemView.findViewById(R.id.tv_money);

        }

        @Override
        public void bindView(CompanyFeesBean data) {
            // Each field follows a fixed caption and is concatenated as returned, so a null field
            // shows as the text "null".
            mTvFessTypeName.setText("收费项名称:" + data.getItemname());
            mTvFessName.setText("收费标准名称:" + data.getStandardname());
            mTvFessType.setText("收费方式:" + data.getStandardtype());
            mTvFess.setText("收费间隔:" + data.getStandardinterval());
            // The price gets a currency sign between caption and value, so a price of 12.5 ends in
            // ￥12.5.
            mTvMoney.setText("单位价格: ￥" + data.getPrice());
        }
    }
}
