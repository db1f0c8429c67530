/*
 * Recycler adapter for forum comments. It inflates item_comment for each holder. The inner holder
 * fills the author name, the comment text, a shortened reply time and a circular avatar. It uses
 * the adapter's mContext for both Glide and resources.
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
import com.ralbelio.data.bbs.BBSCommentsData;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.GlideCircleTransform;

import java.util.ArrayList;

public class BBSCommentAdapter extends VitoRecycleAdapter<BBSCommentsData, BBSCommentAdapter.PartyFeeListHolder> {
    public BBSCommentAdapter(ArrayList<BBSCommentsData> mDataList, Context context, View.OnClickListener onClickListener) {
        super(mDataList, context, onClickListener);
    }

    @Override
    public PartyFeeListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(mContext).inflate(R.layout.item_comment, viewGroup, false);
        return new PartyFeeListHolder(v);
    }

    /**
     * Non-static inner class so bindView can reach the outer adapter's mContext.
     */
    public class PartyFeeListHolder extends VitoViewHolder<BBSCommentsData> {

        private final ImageView ivImage;
        private final TextView tvTime;
        private final TextView tvName;
        private final TextView tvContent;

        public PartyFeeListHolder(View itemView) {
            super(itemView);
            ivImage=  (ImageView) itemView.findViewById(R.id.iv_image);
            tvName= (TextView)itemView.findViewById(R.id.tv_name);
            tvTime= (TextView)itemView.findViewById(R.id.tv_time);
            tvContent= (TextView)itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void bindView(BBSCommentsData data) {
            tvName.setText(data.getReplyName());
            String content="";
            // A floorRep of 0 shows the comment alone. Any other value prefixes it as
            // "<replier>回复了<replied-to>的主题:".
            if(data.getFloorRep()==0){
                content=data.getReplyComment();
            } else {
                content=data.getReplyName()+"回复了"+data.getRepedName()+"的主题:"+data.getReplyComment();
            }
            tvContent.setText(content);
            String replyTime = data.getReplyTime();
            // Keeps the first 11 characters, which for a "yyyy-MM-dd HH:mm:ss" value is the date
            // plus the space. A null or shorter time throws here.
            replyTime = replyTime.substring(0,11);
            tvTime.setText(replyTime);

            // The avatar path is appended to the image host and drawn through GlideCircleTransform
            // with a gray10 colour. sq_loading shows while loading and on error.
            Glide.with(mContext)
                    .load("http://images.example/" + data.getUserImg())
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .fitCenter()
                    .crossFade()
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext, 2, mContext.getResources().getColor(R.color.gray10))})
                    .into(ivImage);
        }
    }
}
