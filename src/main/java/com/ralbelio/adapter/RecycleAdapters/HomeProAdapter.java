/*
 * Shows news rows, each with a title and a rounded picture. bindView works out the picture's
 * layout size from the screen width before loading it with Glide, so every row gets the same width
 * and a fixed aspect ratio.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ralbelio.data.PropertyElegant;
import com.ralbelio.property.R;
import com.ralbelio.utils.DensityUtils;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.GlideRoundTransform;

import java.util.ArrayList;

public class HomeProAdapter extends VitoRecycleAdapter<PropertyElegant.DataBean.RowsBean,HomeProAdapter.ViewHolder> {


    public HomeProAdapter(ArrayList<PropertyElegant.DataBean.RowsBean> list, Context context, View.OnClickListener listener) {
        super(list, context, listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_pro, parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends VitoViewHolder<PropertyElegant.DataBean.RowsBean> {

        /**
         * Field initializers run after super(itemView) returns, so itemView is already set when
         * these lookups run.
         */
        private TextView title =  (TextView) itemView.findViewById(R.id.title);
        private ImageView imageView = (ImageView) itemView.findViewById(R.id.image);

        public ViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bindView(PropertyElegant.DataBean.RowsBean data) {

            title.setText(data.getNewsTitle());

            ViewGroup.LayoutParams lp = imageView.getLayoutParams();

            // This is integer arithmetic. If the screen width is 1080 and dppx returns 102, the
            // width is (1080 - 102) / 2 = 489.
            lp.width = (DensityUtils.getScreenWidth(HomeProAdapter.this.mContext) - DensityUtils.dppx(HomeProAdapter.this.mContext,34)) / 2;

            // Height follows width at a ratio of 1.7 and is truncated: 489 / 1.7 = 287.6, stored
            // as 287.
            lp.height = (int)(lp.width/1.7);

            // Writing the params back makes the new size take effect on the next layout pass.
            imageView.setLayoutParams(lp);

            Glide.with(HomeProAdapter.this.mContext)
                    .load("http://images.example/"+ data.getNewsPicPath())
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new BitmapTransformation[]{new CenterCrop(HomeProAdapter.this.mContext), new GlideRoundTransform(HomeProAdapter.this.mContext, 6)})
                    .into(imageView);
        }
    }
}
