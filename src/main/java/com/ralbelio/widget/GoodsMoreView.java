/*
 * Shows an order's goods inside a LinearLayout, rebuilding its single child on each setGoodsList
 * call. One item gets a detailed row with name, thumbnail, quantity, price and optional
 * specification, with the quantity-editing controls hidden. Several items get a summary row with
 * the total quantity and up to four thumbnails, plus a more indicator beyond four. In both cases a
 * stock warning appears when any item's stock is below its ordered quantity, and images load
 * through loadImgs.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.ShopAndGoods.GoodsBean;
import com.ralbelio.property.R;

import java.util.List;

public class GoodsMoreView<T extends GoodsBean> extends LinearLayout {

    public GoodsMoreView(Context context) {
        super(context);
        init();
    }
    public GoodsMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Root of the most recently inflated layout; replaced on every setGoodsList call.
     */
    private View mRootView;
    /**
     * Stock warning of the current layout; this class only ever makes it visible, so its hidden
     * state comes from the freshly inflated layout.
     */
    private TextView mStockView;

    /**
     * Runs from both constructors; bindLinearLayout is a hook for subclasses.
     */
    private void init() {
        bindLinearLayout();
    }

    /**
     * goodsList must not be null. An empty list takes the multi-item branch, giving a total of
     * zero, no thumbnails and no more indicator.
     */
    public void setGoodsList(List<T> goodsList) {
        removeAllViews();
        if (goodsList.size() == 1) {
            // Inflated without a parent, so the layout parameters are given explicitly in addView
            // below.
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.tab_goods_item, null);
        } else {
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_goods_more, null);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mRootView, params);
        mStockView = (TextView) mRootView.findViewById(R.id.tv_stock);
        if (goodsList.size() == 1) {
            TextView name = (TextView) mRootView.findViewById(R.id.tv_tittle);
            ImageView img = (ImageView) mRootView.findViewById(R.id.iv_image);
            TextView price = (TextView) mRootView.findViewById(R.id.tv_price);
            TextView sum = (TextView) mRootView.findViewById(R.id.tv_sum);
            TextView tv_specification = (TextView) mRootView.findViewById(R.id.tv_specification);
            name.setText(goodsList.get(0).getGoods_name());
            loadImgs(img, "http://images.example/" + goodsList.get(0).getGoods_thumb());
            sum.setText("×  " + String.valueOf(goodsList.get(0).getGoods_number()));
            price.setText(String.valueOf(goodsList.get(0).getGoods_price()));
            if (goodsList.get(0).getSpecification_description() != null) {
                tv_specification.setVisibility(View.VISIBLE);
                tv_specification.setText(goodsList.get(0).getSpecification_description());
            } else {
                tv_specification.setVisibility(View.GONE);
            }
            // The single-item layout also holds quantity stepper controls, which are hidden so
            // only the fixed quantity text shows.
            ViewFindUtils.find(mRootView, R.id.iv_add_sub).setVisibility(View.GONE);
            ViewFindUtils.find(mRootView,R.id.edit_sum).setVisibility(View.GONE);
            ViewFindUtils.find(mRootView,R.id.iv_add_sum).setVisibility(View.GONE);

            // A stock of -1 means unlimited
            for (GoodsBean goodsBean : goodsList) {
                // Example: stock 1 with quantity 2 shows the warning, while stock -1 never does;
                // one shortfall is enough, so the loop stops.
                if (goodsBean.getGood_stock() != -1 && goodsBean.getGood_stock() < goodsBean.getGoods_number()) {
                    mStockView.setVisibility(VISIBLE);
                    break;
                }
            }
            return;
        }

        TextView sum = (TextView) mRootView.findViewById(R.id.tv_sum);
        ImageView guodsImg1 = (ImageView) mRootView.findViewById(R.id.iv_goods0);
        ImageView guodsImg2 = (ImageView) mRootView.findViewById(R.id.iv_goods1);
        ImageView guodsImg3 = (ImageView) mRootView.findViewById(R.id.iv_goods2);
        ImageView guodsImg4 = (ImageView) mRootView.findViewById(R.id.iv_goods3);

        // Total pieces across all items, e.g. quantities 2, 3 and 1 give "共6件".
        int goodsSum = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            goodsSum += goodsList.get(i).getGoods_number();
        }
        sum.setText("共" + goodsSum + "件");

        for (GoodsBean goodsBean : goodsList) {

            // On a shortfall the warning takes the place of the total count.
            if (goodsBean.getGood_stock() != -1 && goodsBean.getGood_stock() < goodsBean.getGoods_number()) {
                mStockView.setVisibility(VISIBLE);
                sum.setVisibility(GONE);
                break;
            }
        }

        // All four slots are hidden first, then the first min(size, 4) are shown in list order.
        guodsImg1.setVisibility(GONE);
        guodsImg2.setVisibility(GONE);
        guodsImg3.setVisibility(GONE);
        guodsImg4.setVisibility(GONE);

        if (goodsList.size() > 0) {
            guodsImg1.setVisibility(VISIBLE);
            loadImgs(guodsImg1, "http://images.example/" + goodsList.get(0).getGoods_thumb());
        }

        if (goodsList.size() > 1) {
            guodsImg2.setVisibility(VISIBLE);
            loadImgs(guodsImg2, "http://images.example/" + goodsList.get(1).getGoods_thumb());
        }

        if (goodsList.size() > 2) {
            guodsImg3.setVisibility(VISIBLE);
            loadImgs(guodsImg3, "http://images.example/" + goodsList.get(2).getGoods_thumb());
        }

        if (goodsList.size() > 3) {
            guodsImg4.setVisibility(VISIBLE);
            loadImgs(guodsImg4, "http://images.example/" + goodsList.get(3).getGoods_thumb());
        }

        // Five or more items show the more indicator, since only four thumbnails fit.
        if (goodsList.size() > 4) {
            ViewFindUtils.find(mRootView, R.id.iv_more).setVisibility(VISIBLE);
        } else {
            ViewFindUtils.find(mRootView, R.id.iv_more).setVisibility(GONE);
        }

    }

    /**
     * Thumbnail path is appended to a fixed base address by callers; the image is center-cropped
     * with a cross-fade, with one drawable as both placeholder and error image.
     */
    void loadImgs(ImageView img, String url) {
        Glide.with(img.getContext()).load(url)
                .centerCrop().crossFade().placeholder(R.drawable.sq_loading).error(R.drawable.sq_loading).into(img);
    }

    /**
     * Empty hook called once during construction, before any goods are set; subclasses can
     * override it.
     */
    protected void bindLinearLayout() {

    }
}
