/*
 * Shows a list of houses in a RecyclerView with one text row per HouseBean, giving each row the
 * bean's community name. The list, context and click listener go to VitoRecycleAdapter, which
 * handles the item count and calls bindView for each position.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.HouseBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

/**
 * Row type list_view_name; the base adapter receives the shared click listener, and no other
 * member of this class reads it.
 */
public class HouseAdapter extends VitoRecycleAdapter<HouseBean,HouseAdapter.DocuViewHolder> {
    public HouseAdapter(ArrayList<HouseBean> list, Context context, View.OnClickListener listener) {
        super(list, context,listener);
    }

    @Override
    public DocuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row use the RecyclerView's
        // layout params; the RecyclerView attaches the view itself later.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_view_name, parent, false);
        return new DocuViewHolder(inflate);
    }

    public class DocuViewHolder extends VitoViewHolder<HouseBean>{
        TextView mTvName;

        public DocuViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so later binds only set text.
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindView(HouseBean houseBean) {
            mTvName.setText(houseBean.getCommunityname());
        }
    }

}
