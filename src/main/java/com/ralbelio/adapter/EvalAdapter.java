/*
 * Shows product reviews in a recycler list, each row with date, star rating, text, the reviewer's
 * first character, optional photos and an optional reply. On bind, each holder builds image URLs
 * from the review's image list and, if there are any, gives a nested grid RecyclerView its own
 * adapter. Tapping a thumbnail opens a photo viewer on it. Rows with no images or no reply hide
 * those sections, so a recycled row drops the previous review's photos and reply.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.RateGoodsAdapter;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.ShopAndGoods.GoodsRateBean;
import com.ralbelio.fragments.PhotoViewActivity;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.viewholder.VitoViewHolder;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EvalAdapter extends VitoRecycleAdapter<GoodsRateBean, EvalAdapter.ViewHolder> {

    public EvalAdapter(ArrayList<GoodsRateBean> list, Context context, View.OnClickListener listener) {
        super(list, context, listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_goodsinfo_rate, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches each sub-view of a review row once, including the dividers and the reply container
     * whose visibility bindView toggles.
     */
    public class ViewHolder extends VitoViewHolder<GoodsRateBean> {
        TextView textGoodscontent;
        TextView textCommenttime, textName, textReply;
        ProperRatingBar ratingGoodspoint;
        RecyclerView mImageRecycleView;
        View view, view_top;
        LinearLayout ll_rely;

        public ViewHolder(View itemView) {
            super(itemView);
            textGoodscontent = (TextView) itemView.findViewById(R.id.tv_content);
            textCommenttime = (TextView) itemView.findViewById(R.id.tv_createtime);
            ratingGoodspoint = (ProperRatingBar) itemView.findViewById(R.id.ratingBar_goods);
            mImageRecycleView = (RecyclerView) itemView.findViewById(R.id.gird_view_nearby);
            textName = (TextView) itemView.findViewById(R.id.tv_name);
            view = itemView.findViewById(R.id.view);
            view_top = itemView.findViewById(R.id.view_top);
            textReply = (TextView) itemView.findViewById(R.id.tv_reply);
            ll_rely = (LinearLayout) itemView.findViewById(R.id.ll_rely);
        }

        @Override
        public void bindView(GoodsRateBean data) {
            textCommenttime.setText(data.getCommenttime());
            ratingGoodspoint.setRating(data.getGoodspoint());
            textGoodscontent.setText(data.getGoodscontent());
            // Needs a non-empty username, since substring(0, 1) throws on an empty string.
            textName.setText(data.getUsername().substring(0, 1));
            view.setVisibility(View.VISIBLE);
            view_top.setVisibility(View.GONE);
            final List<String> paths = new ArrayList<>();
            // Each image entry is a map whose IMGURL value is a relative path appended to a fixed
            // host prefix.
            for (Map<String, String> img : data.getImplist()) {
                paths.add("http://wy.bkvito.com/" + img.get("IMGURL"));
            }

            if (paths.size() > 0) {
                mImageRecycleView.setVisibility(View.VISIBLE);
                // A new image adapter is made on every bind, so a recycled row is repointed at
                // this review's paths.
                RateGoodsAdapter picAdapter = new RateGoodsAdapter((ArrayList<String>) paths, mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);// 查看大图
                        intent.putExtra("list", (ArrayList<String>) paths);
                        // The thumbnail's tag must be an Integer, used as the viewer's start index
                        // into the same path list.
                        intent.putExtra("id", (int) v.getTag());
                        mContext.startActivity(intent);
                    }
                });
                mImageRecycleView.setLayoutManager(new GridLayoutManager(mContext, Comments2.RATE_IMG_COL_MAX));
                mImageRecycleView.setAdapter(picAdapter);
            } else {
                mImageRecycleView.setVisibility(View.GONE);
            }

            // A null or empty reply hides the whole reply block instead of showing an empty box.
            if (data.getReplycontent() != null && data.getReplycontent().length() > 0) {
                textReply.setText(data.getReplycontent());
                ll_rely.setVisibility(View.VISIBLE);

            } else {
                ll_rely.setVisibility(View.GONE);
            }
        }
    }

}
