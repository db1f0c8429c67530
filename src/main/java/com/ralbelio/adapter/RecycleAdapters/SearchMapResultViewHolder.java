/*
 * Holds a map search result row and shows only each item's colony name, writing it into the title
 * view that the constructor looks up once.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelio.data.traffic.ChargeListInfo;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class SearchMapResultViewHolder extends VitoViewHolder<ChargeListInfo> {


    private ImageView mImageView;
    private TextView mTitleView;
    private TextView mInfoView;
    private TextView mMoneyView;

    public SearchMapResultViewHolder(View itemView) {
        super(itemView);
        mTitleView = (TextView) itemView.findViewById(R.id.search_item_name);
    }

    @Override
    public void bindView(ChargeListInfo bean) {
        // Overwrites the title on every bind, so a recycled row never keeps an older name.
        mTitleView.setText(bean.getColonyName());
    }
}
