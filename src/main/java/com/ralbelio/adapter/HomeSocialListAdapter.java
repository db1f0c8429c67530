/*
 * Binds community activity rows: a rounded cover image, a title, a participant count, "new" and
 * status badges, and a horizontal strip of participant entries. On each bind the row's nested
 * RecyclerView gets a fresh ActivityImageAdapter built from at most the first five entries of the
 * bean's participant list. A "more" label appears when that list holds more than five entries.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.SocialListbean;
import com.ralbelio.data.SocialPartyLsitBean;
import com.ralbelio.fragments.ActivityImageAdapter;
import com.ralbelio.property.R;
import com.ralbelio.utils.RoundCornerImageView;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class HomeSocialListAdapter extends VitoRecycleAdapter<SocialListbean, HomeSocialListAdapter.ViewHolder> {
    boolean mIsHome = true;

    public HomeSocialListAdapter(ArrayList<SocialListbean> data, Context context, View.OnClickListener listener) {
        super(data, context, listener);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the XML root's layout_ attributes are dropped, and RecyclerView
        // supplies default layout params when it attaches the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_social_list, null);
        return new ViewHolder(view);
    }

    public void setIsHome(boolean isHome) {
        mIsHome = isHome;
    }

    /**
     * Looks up the row's child views once; the cover is cast to RoundCornerImageView from the
     * layout.
     */
    public class ViewHolder extends VitoViewHolder<SocialListbean> {
        RoundCornerImageView mImageView;
        ImageView mStyleView;
        TextView mTitleView;
        ImageView mImageNoView;
        TextView mNumView;
        RecyclerView mRvView;
        TextView mImageMoreView;
        ImageView mNewView;


        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (RoundCornerImageView) itemView.findViewById(R.id.iv_item);
            mNewView = (ImageView) itemView.findViewById(R.id.iv_is_new);
            mStyleView = (ImageView) itemView.findViewById(R.id.iv_style);
            mImageNoView = (ImageView) itemView.findViewById(R.id.iv_no_data);
            mRvView = (RecyclerView) itemView.findViewById(R.id.rv_item);
            mTitleView = (TextView) itemView.findViewById(R.id.tv_activity_title);
            mNumView = (TextView) itemView.findViewById(R.id.tv_num);
            mImageMoreView = (TextView) itemView.findViewById(R.id.tv_image_more);

        }

        @Override
        public void bindView(SocialListbean socialListbean) {
            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            // Only "1" shows the new badge.
            if("1".equals(socialListbean.getIsNew())){
                mNewView.setVisibility(View.VISIBLE);
            }else{
                mNewView.setVisibility(View.GONE);
            }
            // Marks "1" to "3" show the badge with different drawables. "4", "5" and any other
            // value leave the badge hidden. A null mark throws in the switch.
            mStyleView.setVisibility(View.GONE);
            // Both visibility and background are cleared first. A recycled row then carries no
            // badge from its previous item when the mark falls to a case that does nothing.
            mStyleView.setBackground(null);
            switch (socialListbean.getPostMark()) {
                case "1":
                    mStyleView.setVisibility(View.VISIBLE);
                    mStyleView.setBackground(mContext.getResources().getDrawable(R.drawable.activity_end));
                    break;
                case "2":
                    mStyleView.setVisibility(View.VISIBLE);
                    mStyleView.setBackground(mContext.getResources().getDrawable(R.drawable.activity_stop));
                    break;
                case "3":
                    mStyleView.setVisibility(View.VISIBLE);
                    mStyleView.setBackground(mContext.getResources().getDrawable(R.drawable.activity_full));
                    break;
                case "4":
                    break;
                case "5":
                    break;
                default:
                    break;
            }
            mImageView.setLayoutParams(params);
            mTitleView.setText(socialListbean.getActivityTitle());
            mNumView.setText("已有" + socialListbean.getPartCounts() + "人参加");
            Glide.with(mContext).load("http://app.property.example/" + socialListbean.getActivityImg()).dontAnimate().error(R.drawable.bg_activity).centerCrop().crossFade().into(mImageView);
            ArrayList<SocialPartyLsitBean> datalist = socialListbean.getPartList();
            // The strip takes at most five entries. Six or more are cut to the first five, and
            // five or fewer are copied whole: 7 entries show 5, and 3 show 3.
            ArrayList<SocialPartyLsitBean> showdatalist = new ArrayList<>();
            if (datalist.size() >= 6) {
                for (int i = 0; i < 5; i++) {
                    showdatalist.add(datalist.get(i));
                }
            } else {
                for (int i = 0; i < datalist.size(); i++) {
                    showdatalist.add(datalist.get(i));
                }
            }
            // The "more" label matches the cut above: 6 entries show it, and 5 do not.
            if (datalist != null) {
                if (datalist.size() > 5) {
                    mImageMoreView.setVisibility(View.VISIBLE);
                }else{
                    mImageMoreView.setVisibility(View.GONE);
                }
            } else {
                mImageMoreView.setVisibility(View.GONE);
            }
            if (showdatalist.size() != 0) {
                mImageNoView.setVisibility(View.GONE);
            } else {
                mImageNoView.setVisibility(View.INVISIBLE);
            }
            // A new nested adapter is built on every bind from the trimmed copy, and its click
            // listener has an empty onClick.
            ActivityImageAdapter adapter = new ActivityImageAdapter(showdatalist, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // A fresh horizontal layout manager and adapter replace whatever the reused nested
            // RecyclerView held for its previous item.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mRvView.setLayoutManager(linearLayoutManager);

            mRvView.setAdapter(adapter);
        }
    }
}
