/*
 * Binds the tab variant of the community activity rows: a cover image, a title, a participant
 * count, "new" and status badges, and a horizontal strip of participant entries. Unlike the home
 * list, the cover is a plain ImageView and the strip entries overlap. The overlap comes from an
 * item decoration that each holder adds once when it is created. On each bind a new
 * ActivityImageAdapter and layout manager are built from at most five participants. A "more" label
 * appears when more than five exist.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.data.SocialListbean;
import com.ralbelio.data.SocialPartyLsitBean;
import com.ralbelio.fragments.ActivityImageAdapter;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class HomeTabSocialListAdapter extends VitoRecycleAdapter<SocialListbean,HomeTabSocialListAdapter.ViewHolder> {
    boolean mIsHome = true;

    public HomeTabSocialListAdapter(ArrayList<SocialListbean> data, Context context, View.OnClickListener listener) {
        super(data, context, listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root drops the XML root's layout_ attributes; RecyclerView applies default layout
        // params when it attaches the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_tab_item_social_list,null);
        return new ViewHolder(view);
    }
    public void setIsHome(boolean isHome) {
        mIsHome = isHome;
    }

    /**
     * Finds the row's child views once and adds the overlap decoration, so bindView only refreshes
     * content.
     */
    public class ViewHolder extends VitoViewHolder<SocialListbean> {

        ImageView mImageView;
        ImageView mImageNewView;
        ImageView mStyleView;
        TextView mTitleView;
        ImageView mImageNoView;
        TextView mNumView;
        RecyclerView mRvView;
        TextView mImageMoreView;

        public ViewHolder(View itemView) {
            super(itemView);

            mImageView = (ImageView) itemView.findViewById(R.id.iv_item);
            mImageNewView = (ImageView) itemView.findViewById(R.id.iv_is_new);
            mStyleView = (ImageView) itemView.findViewById(R.id.iv_style);
            mImageNoView = (ImageView) itemView.findViewById(R.id.iv_no_data);
            mRvView = (RecyclerView) itemView.findViewById(R.id.rv_item);
            mTitleView = (TextView) itemView.findViewById(R.id.tv_activity_title);
            mNumView = (TextView) itemView.findViewById(R.id.tv_num);
            mImageMoreView = (TextView) itemView.findViewById(R.id.tv_image_more);
            // Adding the decoration in the constructor rather than in bindView keeps it from
            // stacking up on each rebind.
            mRvView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    Log.e("zk", "" + ((Integer) view.getTag()).intValue());
                    // Every item except the last overlaps the next one
                    if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
                        // A negative right offset makes the next item start inside this one by
                        // that amount. With 4 entries, the first three get the offset and the last
                        // gets none.
                        outRect.right = -DensityUtils.dppx(mContext, 15);
                    }
                }
            });
        }

        @Override
        public void bindView(SocialListbean socialListbean) {
            // Only "1" shows the new badge.
            if("1".equals(socialListbean.getIsNew())){
                mImageNewView.setVisibility(View.VISIBLE);
            }else{
                mImageNewView.setVisibility(View.GONE);
            }
            mImageView.getLayoutParams();
            // Marks "1" to "3" show a badge; "4", "5" and any other value hide it. A null mark throws
            // in the switch.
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
                // The hiding cases leave the previous background in place on the hidden badge; a
                // later mark of "1" to "3" replaces it before it is shown again.
                case "4":
                    mStyleView.setVisibility(View.GONE);
                    break;
                case "5":
                    mStyleView.setVisibility(View.GONE);
                    break;
                default:
                    mStyleView.setVisibility(View.GONE);
                    break;
            }
            mTitleView.setText(socialListbean.getActivityTitle());
            mNumView.setText("已有"+socialListbean.getPartCounts()+"人参加");
            Glide.with(mContext).load("http://app.property.example/"+socialListbean.getActivityImg()).dontAnimate().error(R.drawable.bg_activity).centerCrop().crossFade().into(mImageView);
            ArrayList<SocialPartyLsitBean> datalist = socialListbean.getPartList();
            ArrayList<SocialPartyLsitBean> showdatalist = new ArrayList<>();
            // More than five entries are cut to the first five; five or fewer are copied whole, so
            // 8 entries give 5 and 4 give 4.
            if(datalist.size()>5){
                for(int i=0;i<5;i++){
                    showdatalist.add(datalist.get(i));
                }
            }else{
                for(int i=0;i<datalist.size();i++){
                    showdatalist.add(datalist.get(i));
                }
            }
            // The "more" label follows the same threshold: 6 entries show it, and 5 do not.
            if(datalist!=null){
                if(datalist.size()>5){
                    mImageMoreView.setVisibility(View.VISIBLE);
                }else{
                    mImageMoreView.setVisibility(View.GONE);
                }
            }else{
                mImageMoreView.setVisibility(View.GONE);
            }
            if(showdatalist.size()==0){
                mImageNoView.setVisibility(View.GONE);
            }else{
                mImageNoView.setVisibility(View.GONE);
            }
            // A new nested adapter is created each bind from the trimmed copy, with a click
            // listener whose onClick is empty.
            ActivityImageAdapter adapter = new ActivityImageAdapter(showdatalist,mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // A fresh horizontal layout manager replaces the one the reused nested RecyclerView
            // held for its previous item; the adapter is set after it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvView.setLayoutManager(linearLayoutManager);
            mRvView.setAdapter(adapter);
        }

    }
}
