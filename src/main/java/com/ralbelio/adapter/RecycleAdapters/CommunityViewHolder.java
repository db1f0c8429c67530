/*
 * Row holder that writes a LinkageBean's text into the community name view, which it looks up once
 * when the holder is created.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.TextView;

import com.ralbelio.data.MyInfoBeans.LinkageBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class CommunityViewHolder extends VitoViewHolder<LinkageBean> {
    TextView mNameView;

    public CommunityViewHolder(View itemView) {
        super(itemView);
        mNameView=(TextView)itemView.findViewById(R.id.community_name);
    }

    @Override
    public void bindView(LinkageBean mBean) {
        mNameView.setText(mBean.getText());
    }
}
