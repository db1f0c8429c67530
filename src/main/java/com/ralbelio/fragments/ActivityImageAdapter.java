/*
 * Binds participants to the round avatars in the activity detail's horizontal row. Each holder
 * loads the user's image path, appended to a fixed host, as a bitmap with center crop and the
 * sq_loading image on error, then draws the loaded bitmap as a circle.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.SocialPartyLsitBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class ActivityImageAdapter extends VitoRecycleAdapter<SocialPartyLsitBean,ActivityImageAdapter.ViewHolder> {

    public ActivityImageAdapter(ArrayList<SocialPartyLsitBean> dataList, Context context, View.OnClickListener listener) {
        super(dataList, context, listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the item view
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_activity_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Non-static inner class, so each holder is tied to its adapter instance.
     */
    public class ViewHolder extends VitoViewHolder<SocialPartyLsitBean> {
        ImageView mImageView;
        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_activity_item);
        }

        @Override
        public void bindView(SocialPartyLsitBean socialPartyLsitBean) {
            // Logs every bound item at error level.
            Log.e("bindView", "socialPartyLsitBean" + socialPartyLsitBean);
            Glide.with(mContext).load("http://app.service.example/" + socialPartyLsitBean.getUserImg()).asBitmap().centerCrop().error(R.drawable.sq_loading).into(new BitmapImageViewTarget(mImageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Only a successfully loaded bitmap passes through here. It is wrapped in a
                    // circular drawable, while the error image is set by Glide elsewhere and stays
                    // square.
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mImageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }
}
