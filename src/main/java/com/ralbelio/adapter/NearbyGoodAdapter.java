/*
 * Supplies a RecyclerView grid of recommended goods, each cell showing an image sized from half
 * the screen width, a caption and an optional countdown. onCreateViewHolder inflates the cell, and
 * NearbyGoodHelp looks up its views once. bindView runs for each item through VitoRecycleAdapter.
 * It sizes the image, chooses the countdown text and time, and loads or clears the picture.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.data.NearbyBeans.RecommendBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class NearbyGoodAdapter extends VitoRecycleAdapter<RecommendBean,NearbyGoodAdapter.NearbyGoodHelp>{
    /**
     * This field is static, so all instances and holders share one value, and each constructor
     * call overwrites it with half the current screen width. For example, a screen 1080 px wide
     * gives 540.
     */
    private static int imgLen;
    public NearbyGoodAdapter(ArrayList<RecommendBean> data, Context context,View.OnClickListener itemClickListener) {
        super(data,context,itemClickListener);
        imgLen = DensityUtils.getScreenWidth(mContext)/2 ;
    }

    @Override
    public NearbyGoodHelp onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.nearby_gridview_good,viewGroup,false);
        return new NearbyGoodHelp(view);
    }
    public static class ViewHolder {
        public ImageView imageView1;
        public TextView textView1;
        public CountdownView mCountdownView; // 倒计时时间

    }
    public static class NearbyGoodHelp extends VitoViewHolder<RecommendBean> {
        public ImageView imageView1;
        public TextView textView1;
        public TextView countdownTipView;
        public TextView tv_pay;
        public CountdownView mCountdownView; // 倒计时时间
        public NearbyGoodHelp(View itemView) {
            super(itemView);
            imageView1 = (ImageView) itemView.findViewById(R.id.image);
            textView1 = (TextView) itemView.findViewById(R.id.text);
            countdownTipView = (TextView) itemView.findViewById(R.id.tv_time);
            tv_pay = (TextView) itemView.findViewById(R.id.tv_pay);
            mCountdownView = (CountdownView) itemView.findViewById(R.id.count_down);

        }
        @Override
        public void bindView(RecommendBean data) {
            // The image is imgLen wide and half as tall. With imgLen 540 that is 540 by 270
            // pixels, a 2:1 frame.
            ViewGroup.LayoutParams pa = imageView1.getLayoutParams();
            if (pa==null){
                pa = new ViewGroup.LayoutParams(imgLen,imgLen/2);
            }else {
                pa.width =imgLen;
                pa.height =imgLen/2;
            }
            imageView1.setLayoutParams(pa);
            // With neither time set, the tip, the countdown and the pay label are hidden; with
            // either time set, all three are shown.
            if (data.getRecGoodsEndTime() ==null && data.getRecGoodsStartTime() ==null){
                countdownTipView.setVisibility(View.GONE);
                mCountdownView.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);

            } else {

                tv_pay.setVisibility(View.VISIBLE);
                countdownTipView.setVisibility(View.VISIBLE);
                mCountdownView.setVisibility(View.VISIBLE);
                if (data.getRecGoodsEndTime() !=null){
                    countdownTipView.setText("距离本场结束还有");
                    // The time value goes straight from the bean to CountdownView.start as the
                    // span to count down.
                    mCountdownView.start(data.getRecGoodsEndTime());

                }
                // This check runs after the end-time check, so when both times are present the
                // start-time tip and countdown replace the end-time ones.
                if (data.getRecGoodsStartTime() !=null){
                    countdownTipView.setText("距离本场开始还有");
                    mCountdownView.start(data.getRecGoodsStartTime());


                }
            }
            if (data.getRecGoodsImg() != null ) {
                // override decodes the image at the cell's size, so centerCrop fills the 2:1 frame
                // without holding a larger bitmap.
                Glide.with(imageView1.getContext())
                        .load("http://server.example/" + data.getRecGoodsImg())
                        .placeholder(R.drawable.sq_loading)
                        .error(R.drawable.sq_loading)
                        .override(pa.width,pa.height)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .crossFade()
                        .into(imageView1);
            } else {
                // Clearing stops a pending load for an earlier item from landing in this recycled
                // cell.
                Glide.clear(imageView1);
                imageView1.setImageDrawable(null);
            }
        }

    }
}
