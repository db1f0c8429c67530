/*
 * Supplies a RecyclerView grid of category cells. onCreateViewHolder inflates each cell, and
 * NearbyQuickHelp looks up its image and text views once. NearbyQuickHelp's bindView writes the
 * category name into the caption.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.NearbyBeans.CategoryBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class NearbyGoodTypeAdapter extends VitoRecycleAdapter<CategoryBean,NearbyGoodTypeAdapter.NearbyQuickHelp>{

    Context mContext;
    public NearbyGoodTypeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public NearbyQuickHelp onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each cell is inflated against the RecyclerView without attaching, so the cell layout
        // keeps its XML params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.nearby_list_view_grid,viewGroup,false);
        return new NearbyQuickHelp(view);
    }

    @Override
    public void onBindViewHolder(NearbyQuickHelp quickHelp, int i) {
    }

    public static class NearbyQuickHelp extends VitoViewHolder<CategoryBean> {
        public ImageView imageView1;
        public TextView textView1;
        /**
         * Views are looked up once for each holder, so later binds make no findViewById calls.
         */
        public NearbyQuickHelp(View itemView) {
            super(itemView);
            imageView1 = (ImageView) itemView.findViewById(R.id.image);
            textView1 = (TextView) itemView.findViewById(R.id.text);
        }

        @Override
        public void bindView(CategoryBean data) {
            textView1.setText(data.getCategoryName());
            data.getPic();

        }
    }
}
