/*
 * Row holder that shows a CostBean's cost name in the item title view, found once at construction
 * and reused on every bind.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.TextView;

import com.ralbelio.data.PropertyCost.CostBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class CostViewHolder extends VitoViewHolder<CostBean> {

    TextView mTitleView;

    public CostViewHolder(View itemView) {
        super(itemView);

        mTitleView=(TextView)itemView. findViewById(R.id.item_title);
    }

    @Override
    public void bindView(CostBean mBean) {
        mTitleView.setText(mBean.getCostname());
    }
}
