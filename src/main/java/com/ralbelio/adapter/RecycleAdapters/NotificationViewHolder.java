/*
 * Fills one notification row with a title, creation time, read badge, a type icon on the left and
 * a remote image on the right.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.data.NotificationBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class NotificationViewHolder extends VitoViewHolder<NotificationBean> {

    private TextView mTitleView;
    private TextView mDate;
    private ImageView mImageViewLeft;
    private ImageView mImageViewRight;
    private ImageView mImageViewBadge;

    public NotificationViewHolder(View itemView) {
        super(itemView);

        mTitleView = (TextView) itemView.findViewById(R.id.item_title);
        mDate = (TextView) itemView.findViewById(R.id.item_date);
        mImageViewLeft = (ImageView) itemView.findViewById(R.id.item_image_left);
        mImageViewRight = (ImageView) itemView.findViewById(R.id.item_image_right);
        mImageViewBadge = (ImageView) itemView.findViewById(R.id.iv_badge);
    }

    @Override
    public void bindView(NotificationBean item) {
        this.mTitleView.setText(item.getTitle());
        this.mDate.setText(item.getCreateTime());

        // Only the exact string "false" marks an item unread, which shows the badge and a black
        // title; any other value hides the badge and greys the title. Both branches set the
        // visibility and the colour, because a recycled holder keeps the previous item's state.
        if(item.getIsRead().equals("false")){
            mImageViewBadge.setVisibility(View.VISIBLE);
            mTitleView.setTextColor(ContextCompat.getColor(mItemView.getContext(), android.R.color.black));
        }else{
            mImageViewBadge.setVisibility(View.GONE);
            mTitleView.setTextColor(ContextCompat.getColor(mItemView.getContext(), android.R.color.darker_gray));
        }

        // The type "system" picks notification_1, and every other type picks notification_0; both
        // branches set the drawable, so a recycled row never keeps the old icon.
        if(item.getType().equals("system")){
            mImageViewLeft.setImageDrawable(mImageViewLeft.getContext().getResources().getDrawable(R.drawable.notification_1));
        }else{
            mImageViewLeft.setImageDrawable(mImageViewLeft.getContext().getResources().getDrawable(R.drawable.notification_0));
        }

        // The image URL is loaded exactly as the item gives it, center-cropped, with a cross-fade.
        Glide.with(mImageViewRight.getContext())
                .load(item.getImageUrl())
                .centerCrop().crossFade()
                .into(mImageViewRight);
    }
}
