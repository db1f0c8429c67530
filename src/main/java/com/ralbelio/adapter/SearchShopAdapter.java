/*
 * Shows nearby-shop search results in a RecyclerView: the adapter inflates one row layout per
 * holder, and each SearchShopHelp fills its views from a NearbyShopBean in bindView. The list,
 * context and click listener are passed to VitoRecycleAdapter, which supplies the mContext used
 * here. Each bind sets every field again, including the sale line's visibility and the image, so a
 * recycled row keeps nothing from the shop it showed before.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.NearbyBeans.NearbyShopBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;

public class SearchShopAdapter extends VitoRecycleAdapter<NearbyShopBean, SearchShopAdapter.SearchShopHelp> {

    public SearchShopAdapter(ArrayList<NearbyShopBean> list, Context context, View.OnClickListener l) {
        super(list, context, l);
    }

    @Override
    public SearchShopHelp onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against parent for its layout params but not attached, because the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_view_home_nearby, parent,false);

        return new SearchShopHelp(view);
    }

    public class SearchShopHelp extends VitoViewHolder<NearbyShopBean> {

        TextView mGoods, mSale, mTitle,tv_shop_num,tv_shop_Distance,tv_shopCategory,tv_shop_sale,tv_shop_freight,tv_shop_detail;
        ImageView mImageView;
        ProperRatingBar ratingBar_goods ;

        /**
         * Looks up every view once per holder, so bindView only has to set values.
         */
        public SearchShopHelp(View itemView) {
            super(itemView);

            mGoods = (TextView) itemView.findViewById(R.id.search_item_info);
            mImageView = (ImageView) itemView.findViewById(R.id.search_item_image);
            mTitle = (TextView) itemView.findViewById(R.id.search_item_name);
            tv_shop_num= (TextView) itemView.findViewById(R.id.tv_shop_num);
            tv_shop_Distance= (TextView) itemView.findViewById(R.id.tv_shop_Distance);
            tv_shopCategory= (TextView) itemView.findViewById(R.id.tv_shopCategory);
            tv_shop_sale= (TextView) itemView.findViewById(R.id.tv_shop_sale);
            tv_shop_freight= (TextView) itemView.findViewById(R.id.tv_shop_freight);
            tv_shop_detail= (TextView) itemView.findViewById(R.id.tv_shop_detail);
            ratingBar_goods = (ProperRatingBar) itemView.findViewById(R.id.ratingBar_goods);
        }

        @Override
        public void bindView(NearbyShopBean nearbyShopBean) {
            mTitle.setText(nearbyShopBean.getShopName());
            tv_shop_Distance.setText(nearbyShopBean.getGeoDistance());
            tv_shopCategory.setText(nearbyShopBean.getShopCategory());
            tv_shop_detail.setText(nearbyShopBean.getDelivery());
            tv_shop_freight.setText(nearbyShopBean.getAmount());
            // The order count is followed by a fixed suffix text.
            tv_shop_num.setText(nearbyShopBean.getOrderNum() + "人消费过");
            ratingBar_goods.setRating(nearbyShopBean.getShopGrade());
            // A shop with a ticket string shows only its first ';'-separated part, so "A;B" shows
            // "A"; with no ticket the line is hidden so a recycled row does not keep another
            // shop's text.
            if (nearbyShopBean.getTicket() != null) {
                tv_shop_sale.setVisibility(View.VISIBLE);
                String sale = nearbyShopBean.getTicket();
                String[] ticketParts = sale.split(";");
                tv_shop_sale.setText(ticketParts[0]);
            } else {
                tv_shop_sale.setVisibility(View.GONE);
            }
            // The picture path is appended to a fixed image host prefix; the loading drawable
            // shows while the image loads and also when loading fails, and crossFade fades the
            // result in.
            Glide.with(mImageView.getContext())
                    .load("http://images.example/" + nearbyShopBean.getShopPic())
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .fitCenter()
                    .crossFade()
                    .into(mImageView);
        }
    }
}
