/*
 * Shows nearby-search goods items in a RecyclerView, one NearbyGoodBean per row. Binding loads the
 * thumbnail or clears it, then asks PromoteHelper for promotion info keyed by the bean's promote
 * flag. When there is info, the row shows a promotion badge and the promote price as the main
 * price, with the shop price struck through as a sized span. When there is none, only the shop
 * price shows.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.controller.PromoteHelper;
import com.ralbelio.data.NearbyBeans.NearbyGoodBean;
import com.ralbelio.data.promote.PromoteItemBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近搜索，邻居有好货界面
 */
public class NearbyGoodsAdapter extends VitoRecycleAdapter<NearbyGoodBean, NearbyGoodsAdapter.NearbyGoodHolder> {

    public NearbyGoodsAdapter(ArrayList<NearbyGoodBean> data, Context context, View.OnClickListener onClickListener) {
        super(data, context, onClickListener);
    }

    @Override
    public NearbyGoodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.nearby_goods_item, parent, false);
        return new NearbyGoodHolder(view);
    }

    public class NearbyGoodHolder extends VitoViewHolder<NearbyGoodBean> {
        public ImageView thumbView;
        public TextView nameView;
        public TextView priceView;
        public ImageView promoteView;
        public TextView originalPriceView;

        /**
         * All five views are looked up once here, so bindView only sets their content.
         */
        public NearbyGoodHolder(View convertView) {
            super(convertView);
            thumbView = (ImageView) convertView.findViewById(R.id.img_nearby_good);
            nameView = (TextView) convertView.findViewById(R.id.nearby_good_name);
            priceView = (TextView) convertView.findViewById(R.id.nearby_good_sale);
            promoteView = (ImageView) convertView.findViewById(R.id.iv_promote);
            originalPriceView = (TextView) convertView.findViewById(R.id.nearby_good_shopPrice);
        }

        @Override
        public void bindView(NearbyGoodBean nearbyGoodBean) {
            nameView.setText(nearbyGoodBean.getGoodsName());
            // Only a non-null thumb path is loaded; the loaded image is cached on disk in every
            // form and fitted inside the view.
            if (nearbyGoodBean.getGoodsThumb() != null) {
                Glide.with(thumbView.getContext())
                        .load("http://assets.example/" + nearbyGoodBean.getGoodsThumb())
                        .placeholder(R.drawable.sq_loading)
                        .error(R.drawable.sq_loading)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().crossFade()
                        .into(thumbView);
            } else {
                // Clearing cancels any request still pending for this recycled view, so a late
                // load from an earlier row cannot fill it; the drawable is then emptied.
                Glide.clear(thumbView);
                thumbView.setImageDrawable(null);
            }

            // A null result from getPromoteInfoById means no promotion, and the else branch then
            // hides the badge and the original price.
            PromoteItemBean promoteItemBean = PromoteHelper.getInstance().getPromoteInfoById(nearbyGoodBean.getIsPromote());
            if (promoteItemBean != null) {
                promoteView.setVisibility(View.VISIBLE);
                originalPriceView.setVisibility(View.VISIBLE);
                // The badge image comes from the promotion info, so each promotion can show its
                // own badge.
                promoteView.setImageResource(promoteItemBean.getTitleImageResourceID());
                // The promote price becomes the main price, shown without a currency sign. The
                // shop price moves to originalPriceView as the struck-through original.
                priceView.setText(nearbyGoodBean.getPromotePrice());
                // The original price text is the sign, a space and the shop price; with a
                // one-character sign and shop price "12.50" it is 7 characters long.
                String temp = mContext.getResources().getString(R.string.renminbi_sign) + " " + nearbyGoodBean.getShopPrice();
                List<Map<String, Object>> styleInfoList = new ArrayList<>();
                Map<String, Object> mapSp = new HashMap<>();
                // The first span covers positions 0 to 1, which is the sign when the sign is one
                // character.
                mapSp.put("size_sp", mContext.getResources().getDimensionPixelSize(R.dimen.text_small_m));
                mapSp.put("start_pos", 0);
                mapSp.put("end_pos", 1);

                styleInfoList.add(mapSp);

                Map<String, Object> mapPrice = new HashMap<>();
                mapPrice.put("size_sp", mContext.getResources().getDimensionPixelSize(R.dimen.text_small_m));
                // The second span runs from 1 to the end of the text, covering the space and the
                // price, so in the 7-character example it is 1 to 7. Both spans use the same
                // text_small_m pixel size.
                mapPrice.put("start_pos", 1);
                mapPrice.put("end_pos", temp.length());
                styleInfoList.add(mapPrice);
                // The SPANNABLE buffer type keeps the spans that genMultiSizeSpanable put on the
                // text.
                originalPriceView.setText(StringUtil.genMultiSizeSpanable(styleInfoList, temp), TextView.BufferType.SPANNABLE);
                // Strikes through the original price. In the non-promoted branch
                // originalPriceView is hidden, so its flags do not show.
                originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Both extra views are hidden so a holder reused from a promoted row shows no
                // stale badge or original price.
                promoteView.setVisibility(View.GONE);
                originalPriceView.setVisibility(View.GONE);
                // The shop price is shown as it is, with no currency sign, the same as the promote
                // price in the other branch.
                priceView.setText(nearbyGoodBean.getShopPrice());
            }
        }
    }
}
