/*
 * Lists shops from the user's browsing history. It reuses the tracked-goods row layout but fills
 * in only the shop name. Every other view in that layout keeps its inflated default.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.MyTrackShopBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class MyTrackShopAdapter extends VitoRecycleAdapter<MyTrackShopBean, MyTrackShopAdapter.ViewHolder> {
    public MyTrackShopAdapter(ArrayList<MyTrackShopBean> list, Context context,View.OnClickListener onClickListener) {
        super(list, context, onClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same layout as MyTrackGoodAdapter, so this row has the goods row's views even though
        // only the name is bound.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_view_my_track_good, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends VitoViewHolder<MyTrackShopBean> {

        TextView start_time;
        TextView end_time;
        TextView tv_name;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView)itemView.findViewById(R.id.tv_track_name);
        }

        @Override
        public void bindView(MyTrackShopBean myTrackShopBean) {
            // Only the name view is bound; no image, price or buy action is set for shop rows.
            tv_name.setText(myTrackShopBean.getShopname());
        }
    }
}
