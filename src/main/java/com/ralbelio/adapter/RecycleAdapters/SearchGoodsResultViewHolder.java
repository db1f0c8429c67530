/*
 * Renders one goods search result row: name, shop and price text, an optional promotion badge with
 * a struck-through original price, and a Glide thumbnail. bindView resets the promotion views,
 * then uses the bean's isPromote, promoteShow and date fields to decide whether to call
 * setGroPrice. The Context given at construction is used only by setGroPrice, to read a dimension
 * resource.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.viewholder.VitoViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGoodsResultViewHolder extends VitoViewHolder<SearchGoodsBean> {


    private ImageView mImageView;
    private TextView mTitleView;
    private TextView mInfoView;
    private TextView mMoneyView;
    private TextView mOriPrice;
    private TextView mGoodBenifit;

    private Context context;

    public SearchGoodsResultViewHolder(View itemView, Context context) {
        super(itemView);
        mImageView = (ImageView) itemView.findViewById(R.id.search_item_image);
        mTitleView = (TextView) itemView.findViewById(R.id.search_item_name);
        mInfoView = (TextView) itemView.findViewById(R.id.search_item_info);
        mMoneyView = (TextView) itemView.findViewById(R.id.search_unit_price);
        mOriPrice = (TextView) itemView.findViewById(R.id.tv_orignprice);
        mGoodBenifit = (TextView) itemView.findViewById(R.id.tv_good_benifit);

        this.context = context;

    }

    @Override
    public void bindView(SearchGoodsBean bean) {
        mTitleView.setText(bean.getGoodsName());
        mInfoView.setText(bean.getShopName());
        mMoneyView.setText(String.valueOf(bean.getShopPrice()));

        // Hiding both promotion views first keeps a badge or struck price set for an earlier bean
        // from carrying over when this holder is bound again.
        mGoodBenifit.setVisibility(View.GONE);
        mOriPrice.setVisibility(View.GONE);


        // An isPromote of "1" skips all promotion handling and leaves the plain shop price. Both
        // flags are compared by calling equals on them, so they must not be null.
        if (!bean.getIsPromote().equals("1")) {
            // When promoteShow is "1" the promotion depends on the clock; otherwise setGroPrice
            // runs with no date check.
            if (bean.getPromoteShow().equals("1")) {

                long currentTime = System.currentTimeMillis();
                // Both dates are parsed as longs and compared with System.currentTimeMillis(), so
                // they must be millisecond timestamps. Non-numeric text makes parseLong throw
                // NumberFormatException, and a time equal to either bound counts as outside.
                long endtime = Long.parseLong(bean.getPromoteEndDate());
                long startime = Long.parseLong(bean.getPromoteStartDate());

                // promotion price only applies inside the promotion window
                if (currentTime > startime && currentTime < endtime) {
                    setGroPrice(bean);
                } else {
                    mGoodBenifit.setVisibility(View.GONE);
                    mOriPrice.setVisibility(View.GONE);
                    mMoneyView.setText(String.valueOf(bean.getShopPrice()));

                }
            } else {
                setGroPrice(bean);
            }
        }


        // Drops the first character of the thumb path before appending it to the image host, so
        // "/images/a.jpg" becomes "images/a.jpg". An empty path makes substring throw.
        String url="http://img.example/"+bean.getGoodsThumb().substring(1);
        Glide.with(mImageView.getContext())
                .load(url)
                .placeholder(R.drawable.sq_loading)
                .error(R.drawable.sq_loading)
                .fitCenter()
                .crossFade()
                .into(mImageView);
    }


    private void setGroPrice(SearchGoodsBean bean) {
        mGoodBenifit.setVisibility(View.VISIBLE);

        // For this code promotePrice is a reduction: 99.0 - 20.0 shows "79.00", and 0.5 shows "0.50".
        // Any other code clears the badge text and leaves the price as bindView set it.
        if (bean.getIsPromote().equals("10000101")) {
            Double shopPrice = bean.getShopPrice();
            Double discount = bean.getPromotePrice();
            mMoneyView.setText(new DecimalFormat("0.00").format(shopPrice - discount));
            mGoodBenifit.setText("直降");
        } else if (bean.getIsPromote().equals("10000102")) {
            mGoodBenifit.setText("秒杀");
            mMoneyView.setText(String.valueOf((bean.getPromotePrice())));

        } else {
            mGoodBenifit.setText("");
        }

        // Two ranges, each a map with size_sp, start_pos and end_pos keys and both using the
        // text_small_l pixel size, go to StringUtil.genMultiSizeSpanable.
        List<Map<String, Object>> txSpanArray = new ArrayList<>();

        Map<String, Object> mRTxSizePrice = new HashMap<>();

        mRTxSizePrice.put("size_sp", context.getResources().getDimensionPixelSize(R.dimen.text_small_l));
        mRTxSizePrice.put("start_pos", 0);
        mRTxSizePrice.put("end_pos", 1);
        txSpanArray.add(mRTxSizePrice);

        Map<String, Object> mRTxSizeNPrice = new HashMap<>();
        mRTxSizeNPrice.put("size_sp", context.getResources().getDimensionPixelSize(R.dimen.text_small_l));
        mRTxSizeNPrice.put("start_pos", 1);
        // Ends at the length of the shop price string: 99.0 gives "99.0", so the ranges are 0 to 1
        // and 1 to 4.
        mRTxSizeNPrice.put("end_pos", String.valueOf(bean.getShopPrice()).length());
        txSpanArray.add(mRTxSizeNPrice);

        mOriPrice.setVisibility(View.VISIBLE);
        mOriPrice.setText(StringUtil.genMultiSizeSpanable(txSpanArray, String.valueOf(bean.getShopPrice())), TextView.BufferType.SPANNABLE);

        // OR-ing keeps the view's other paint flags. The flag is only ever added; each bind hides
        // the view instead of clearing it.
        mOriPrice.setPaintFlags(mOriPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
