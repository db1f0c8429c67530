/*
 * Binds the replies of an activity detail to RecyclerView rows. onCreateViewHolder inflates
 * rv_activity_detail_reply for every view type, and each ViewHolder looks up its avatar and three
 * text views once so that bindView only has to fill them. bindView starts an asynchronous Glide
 * load for the replier's avatar and turns the decoded bitmap into a circular drawable when it
 * arrives. It sets the name, time and content text straight from the bean. The list, context and
 * click listener are handed to VitoRecycleAdapter, and the inner holder reads that adapter's
 * mContext.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.ActivityDetailReplyBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class ActivityReplyAdapter extends VitoRecycleAdapter<ActivityDetailReplyBean, ActivityReplyAdapter.ViewHolder> {
    public ActivityReplyAdapter(ArrayList<ActivityDetailReplyBean> arrayList, Context context, View.OnClickListener onClickListener) {
        super(arrayList, context, onClickListener);
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.rv_activity_detail_reply, viewGroup, false));
    }

    /**
     * Declared as a non-static inner class so that bindView can reach the enclosing adapter's
     * mContext for both Glide and resources.
     */
    public class ViewHolder extends VitoViewHolder<ActivityDetailReplyBean> {
        ImageView mImageView;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvContent;

        public ViewHolder(View view) {
            super(view);
            this.mImageView = (ImageView) view.findViewById(R.id.tv_image);
            this.mTvName = (TextView) view.findViewById(R.id.tv_name);
            this.mTvTime = (TextView) view.findViewById(R.id.tv_time);
            this.mTvContent = (TextView) view.findViewById(R.id.tv_content);
        }

        /**
         * Logs every bound bean at error level, then builds the avatar URL by appending
         * getUserImg() to a fixed host prefix; if the load fails, sq_loading is shown instead.
         */
        public void bindView(ActivityDetailReplyBean activityDetailReplyBean) {
            Log.e("bindView", "ActivityDetailReplyBean" + activityDetailReplyBean);
            Glide.with(mContext)
                    .load("http://assets.example/" + activityDetailReplyBean.getUserImg())
                    .asBitmap()
                    .centerCrop()
                    .error(R.drawable.sq_loading)
                    .fitCenter()
                    .into(new BitmapImageViewTarget(mImageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // show the avatar as a circle
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            // setCircular makes the corner radius half the smaller side, so a
                            // non-square bitmap is clipped to a circle of that diameter.
                            circularBitmapDrawable.setCircular(true);
                            mImageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            // The text views are set synchronously, so they show before the avatar has finished
            // loading.
            mTvName.setText(activityDetailReplyBean.getReplyUserName());
            mTvTime.setText(activityDetailReplyBean.getReplyTime());
            mTvContent.setText(activityDetailReplyBean.getReplyContent());
        }
    }

}
