/*
 * Binds search results in one of two layouts chosen by the search type given at construction. Type
 * 0 shows goods name, shop name and goods thumbnail, and type 1 shows shop name, a formatted goods
 * count and sales line, and the shop logo.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.data.SearchResult.SearchBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class SearchResultViewHolder extends VitoViewHolder<SearchBean> {

    /**
     * Fixed for the holder's lifetime, so one holder always renders the same kind of result.
     */
    private int mSearchType;

    public SearchResultViewHolder(View itemView, int searchType) {
        super(itemView);
        mSearchType = searchType;
        mImageView = (ImageView) itemView.findViewById(R.id.search_item_image);
        mTitleView = (TextView) itemView.findViewById(R.id.search_item_name);
        mInfoView = (TextView) itemView.findViewById(R.id.search_item_info);

    }

    private ImageView mImageView;
    private TextView mTitleView;
    private TextView mInfoView;


    @Override
    public void bindView(SearchBean bean) {
        switch (mSearchType) {
            case 0:
                // goods search result
                mTitleView.setText(bean.getGoodsName());
                mInfoView.setText(bean.getShopName());
                // sq_10 shows while loading and sq_12 replaces the image if loading fails; the
                // shop branch uses the same pair.
                Glide.with(mImageView.getContext())
                        .load(bean.getGoodsThumb())
                        .placeholder(R.drawable.sq_10)
                        .error(R.drawable.sq_12)
                        .fitCenter()
                        .crossFade()
                        .into(mImageView);
                break;

            case 1:
                // shop search result
                mTitleView.setText(bean.getShopName());
                // Fills the count_and_sales format string with the goods count, then the sales.
                mInfoView.setText(String.format(mInfoView.getContext().getString(R.string.count_and_sales), bean.getGoodCount(), bean.getSales()));
                // Removes every compound drawable from the info line in shop mode.
                mInfoView.setCompoundDrawables(null, null, null, null);
                Glide.with(mImageView.getContext())
                        .load(bean.getShopLogo())
                        .placeholder(R.drawable.sq_10)
                        .error(R.drawable.sq_12)
                        .fitCenter()
                        .crossFade()
                        .into(mImageView);
                break;

            default:
                // Any other type writes nothing, so the row keeps whatever it last showed.
                break;
        }
    }
}
