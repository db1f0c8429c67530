/*
 * Shows one ordered good: thumbnail, name, specification, unit price, quantity, a stock warning
 * and the line total. The constructor fixes a layout mode once, hiding the title, price and
 * quantity views when only the picture is wanted. bindView then fills the views for each item.
 * Views hidden in picture-only mode are still filled but stay hidden.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.ShopAndGoods.GoodsBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.OrderEditTextView;

public class OrderGoodsHolder extends VitoViewHolder<GoodsBean> {

    boolean mIsOnlyPic = false;
    private TextView mGoodTittleView;
    private ImageView mThumbView;
    private TextView mGoodPriceView;
    private ImageView mSumaddView;
    private ImageView mSumsubView;
    private OrderEditTextView mEditTextView;
    private TextView mSumOtherView;
    private TextView mSumView;
    private TextView mSumRightView;
    private TextView tv_specification;
    private TextView mStockView;
    public OrderGoodsHolder(View itemView, boolean isOnlyPic) {
        super(itemView);
        mIsOnlyPic = isOnlyPic;
        mGoodTittleView = (TextView) itemView.findViewById(R.id.tv_tittle);
        mThumbView = (ImageView) itemView.findViewById(R.id.iv_image);
        mGoodPriceView = (TextView) itemView.findViewById(R.id.tv_price);
        tv_specification = (TextView) itemView.findViewById(R.id.tv_specification);
        mSumaddView = (ImageView) itemView.findViewById(R.id.iv_add_sum);
        mSumsubView = (ImageView) itemView.findViewById(R.id.iv_add_sub);
        mEditTextView = (OrderEditTextView) itemView.findViewById(R.id.edit_sum);
        mSumOtherView = (TextView) itemView.findViewById(R.id.tv_sum);
        mSumRightView= (TextView) itemView.findViewById(R.id.tv_sum_right);
        mStockView = (TextView) itemView.findViewById(R.id.tv_stock);
        // Both branches set visibility explicitly because the mode is fixed per holder and
        // bindView never changes the visibility of these views.
        if (mIsOnlyPic) {
            ViewFindUtils.find(itemView, R.id.tv_tittle).setVisibility(View.GONE);
            ViewFindUtils.find(itemView, R.id.tv_sum).setVisibility(View.GONE);
            ViewFindUtils.find(itemView, R.id.tv_sum_tip).setVisibility(View.GONE);
            ViewFindUtils.find(itemView, R.id.tv_price).setVisibility(View.GONE);
            ViewFindUtils.find(itemView, R.id.iv_add_sub).setVisibility(View.GONE);
            ViewFindUtils.find(itemView, R.id.edit_sum).setVisibility(View.GONE);
            ViewFindUtils.find(itemView, R.id.iv_add_sum).setVisibility(View.GONE);
            ViewFindUtils.find(itemView, R.id.tv_sum_right).setVisibility(View.GONE);
        } else {
            ViewFindUtils.find(itemView, R.id.tv_tittle).setVisibility(View.VISIBLE);
            ViewFindUtils.find(itemView, R.id.tv_sum).setVisibility(View.VISIBLE);
            ViewFindUtils.find(itemView, R.id.tv_sum_tip).setVisibility(View.VISIBLE);
            ViewFindUtils.find(itemView, R.id.tv_price).setVisibility(View.VISIBLE);
            ViewFindUtils.find(itemView, R.id.iv_add_sub).setVisibility(View.VISIBLE);
            ViewFindUtils.find(itemView, R.id.edit_sum).setVisibility(View.VISIBLE);
            ViewFindUtils.find(itemView, R.id.iv_add_sum).setVisibility(View.VISIBLE);
            ViewFindUtils.find(itemView, R.id.tv_sum_right).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定视图
     *
     * @param bean
     */
    @Override
    public void bindView(GoodsBean bean) {

        mGoodTittleView.setText(bean.getGoods_name());

        // The thumbnail path is appended to a fixed host prefix; the loading drawable is used as
        // the placeholder and on error.
        Glide.with(mThumbView.getContext())
                .load("http://app.example/" + bean.getGoods_thumb())
                .placeholder(R.drawable.sq_loading)
                .error(R.drawable.sq_loading)
                .fitCenter().crossFade()
                .into(mThumbView);

        // The plus, minus and edit controls are hidden on every bind, overriding the VISIBLE state
        // set by the constructor, so the quantity shows only as text.
        mSumaddView.setVisibility(View.GONE);
        mSumsubView.setVisibility(View.GONE);
        mEditTextView.setVisibility(View.GONE);

        // A null description hides the specification line, so a recycled row does not keep the
        // previous item's text.
        if (bean.getSpecification_description() != null) {
            tv_specification.setVisibility(View.VISIBLE);
            tv_specification.setText(bean.getSpecification_description());
        } else {
            tv_specification.setVisibility(View.GONE);
        }
        // A stock of -1 hides the warning, and 0 shows goods_stock_tip3. Stock below a positive
        // quantity shows goods_stock_tip4, e.g. stock 2 with quantity 3. Otherwise, e.g. stock 5
        // with quantity 3, the warning is hidden.
        if (bean.getGood_stock() == -1) {
            mStockView.setVisibility(View.GONE);
        } else if (bean.getGood_stock() == 0) {
            mStockView.setVisibility(View.VISIBLE);
            mStockView.setText(R.string.goods_stock_tip3);
        } else if (bean.getGood_stock() < bean.getGoods_number() && bean.getGoods_number() > 0) {
            mStockView.setVisibility(View.VISIBLE);
            mStockView.setText(R.string.goods_stock_tip4);
        } else {
            mStockView.setVisibility(View.GONE);
        }
        // The quantity follows a multiplication sign and two spaces, e.g. "×  3".
        mSumOtherView.setText("×  " + String.valueOf(bean.getGoods_number()));


        mGoodPriceView.setText(String.valueOf(bean.getGoods_price()));
        // The line total is quantity times unit price, formatted by StringUtil.chargeFormat, e.g.
        // 3 and 20 give 60 before formatting; the currency sign from resources and a space are put
        // in front.
        String value = StringUtil.chargeFormat(bean.getGoods_number()*bean.getGoods_price());
        mSumRightView.setText(mItemView.getContext().getString(R.string.renminbi_sign)+" "+value);

    }
}
