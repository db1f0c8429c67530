/*
 * Shows one product's detail page. It reads a goods id from its arguments and fetches the product
 * detail, up to three reviews and the nearby sellers as separate asynchronous requests, and each
 * response fills its own part of the views bound in findViews. An embedded ShopCartFragmentNew
 * fills the bottom frame and is also kept as mShopCartOperateCallBack, which receives add-to-cart
 * taps, quantity changes and button styling. Promotion data decides between a plain price and a
 * struck-through original price with a countdown, and onEnd moves that countdown on or reloads the
 * page. Taps on the shop name, details, reviews and cart replace the child container with another
 * fragment.
 */
package com.ralbelio.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.umeng.socialize.ShareAction;
import com.ralbelio.adapter.RecycleAdapters.RateGoodsAdapter;
import com.ralbelio.adapter.SpinnerAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.controller.AddressHelper;
import com.ralbelio.controller.GoodsGuessCtrller;
import com.ralbelio.controller.ImageBannerGoodsCtrller;
import com.ralbelio.controller.PoiSearchHelper;
import com.ralbelio.controller.PromoteHelper;
import com.ralbelio.data.GoodSizeBean;
import com.ralbelio.data.GoodSizeInfoBean;
import com.ralbelio.data.ShopAndGoods.GoodsDetailBean;
import com.ralbelio.data.ShopAndGoods.GoodsRateBean;
import com.ralbelio.data.ShopGoodsBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.promote.PromoteItemBean;
import com.ralbelio.fragments.evaluate.EvalListTabFragment;
import com.ralbelio.interfaces.ShopCartOperateCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GetGoodsInfoService;
import com.ralbelio.net.GoodRateService;
import com.ralbelio.net.GoodShopNumService;
import com.ralbelio.net.GoodSizeService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.ShareUtil;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.widget.CustomShareListener;
import com.ralbelio.widget.GoodSizeChooseDialog;
import com.yuntongxun.ecdemo.common.CCPAppManager;

import io.techery.properratingbar.ProperRatingBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 商品详情
 *
 */

public class GoodsInfoFragment extends BaseFragment implements CountdownView.OnCountdownEndListener {
    private static int GET_GOODS_INFO = 0;
    private static int GET_GOODS_RATE = 1;
    /**
     * Sent as the page size together with page "1" in the review request in loadGoodsInfo, so only
     * the first three reviews are asked for.
     */
    private static int SHOW_RATES_SUM = 3; //展示三条评论
    private static int SHOW_GOODS_NUM = 4; //获取商家个数
    private static final int GET_SHOP_GOODS_SIZE = 5; //获取商品规格
    /**
     * Written by the background thread started in initView and read by the share button handler in
     * initHeader.
     */
    Bitmap mShareBitmap;
    private LinearLayout mLinearLayout_good_close;
    private RelativeLayout mRelativeLayout;
    private TextView mGoodsDesc;
    private TextView mGoodsNo;
    private TextView mGoodPrice;
    private TextView mGoodTime;
    private TextView mGoodsName;
    private ImageView mBannerTag;
    private CountdownView mCountDownView;
    private TextView mTextViewSaleNum;
    private TextView mPromotView;
    private TextView mShopNameView;
    private TextView mTvBenefitEnd;
    private TextView mOrignPriceView;
    private TextView mRateEmptyView;
    private TextView mRateGoodText;
    private TextView mRateNoEmpty;
    private TextView mRateGoodNum;
    private TextView mBenifit;
    private TextView favorable_text;
    private TextView favorable_name;
    private TextView favorable_name_n;
    private LinearLayout mBenefitEndLayout;
    private LinearLayout favorable;
    private LinearLayout mPromoteLayout;
    private TextView mPromoteTimeText;

    private GoodsGuessCtrller mGoodsGuessCtrller;
    private ImageBannerGoodsCtrller mImageBannerGoodsCtrller;
    private LinearLayout mRateLayout;
    private LinearLayout mLinearLayout;
    private LinearLayout mGuessLayout;
    private Spinner mSpinner;
    /**
     * True while the countdown runs toward the promotion start. setPromoteTimeCount sets it. onEnd
     * reads it to choose the next step, and the add-to-cart handler reads it to refuse non-"1"
     * promotion goods until the promotion starts.
     */
    private boolean mbPromoteTimeIsStart;
    private FrameLayout mFrameLayout;
    //商品名称
    private String mGoodName;
    /**
     * Stays null until the first detail response reaches initView. The share, chat, shop and
     * detail handlers check for null before they use it.
     */
    private GoodsDetailBean mGoodsDetailBean;

    /**
     * Holds the same ShopCartFragmentNew that initContent embeds. setPromoteTimeCount,
     * chooseGoodSize and addGoodsToCart all call through it, so they rely on initContent having
     * run first.
     */
    private ShopCartOperateCallBack mShopCartOperateCallBack;
    //分享listener
    private CustomShareListener mShareListener;
    //分享组件
    private ShareAction mShareAction;
    /**
     * Set in initContent from the "goods_id" argument, or "0" when that argument is absent. Every
     * request and the share link use it.
     */
    private String mGoodsId;
    private ShopCartFragmentNew shopCartFragment;

    /**
     * Runs on each successful detail response, so it runs again whenever onEnd reloads the page.
     * It stores the bean first because initPromote, the click handlers and the cart callbacks all
     * read the field and not the parameter.
     */
    private void initView(final GoodsDetailBean detailBean) {

        mGoodsDetailBean = detailBean;

        if (VisitorUtil.isVisitior()) {
            mFrameLayout.setVisibility(View.GONE);
        } else {
            mFrameLayout.setVisibility(View.VISIBLE);
        }

        // The opening-hours flag is checked after the visitor check, and it sets the cart frame's
        // visibility again. With "no", the closed notice is shown and the cart frame is hidden.
        // With any other value, the notice is hidden and the frame is shown.
        if (mGoodsDetailBean.getOpenBusinessTime().equals("no")) {
            mLinearLayout_good_close.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout_good_close.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
        }

        mGoodName = mGoodsDetailBean.getGoodsName();
        mGoodsName.setText(mGoodName);

        // A null sales count is formatted as 0, so the sale_num string always gets a number.
        String textViewSales = String.format(getContext().getString(R.string.sale_num), mGoodsDetailBean.getSalesNum() == null ? 0 : mGoodsDetailBean
                .getSalesNum());
        mTextViewSaleNum.setText(textViewSales);
        // The sales time is written only when it is non-empty. Otherwise the view keeps whatever
        // text it had before.
        if (mGoodsDetailBean.getBusinessTime() != null && !mGoodsDetailBean.getBusinessTime().equals("")) {
            mGoodTime.setText("销售时间：" + mGoodsDetailBean.getBusinessTime());
        }
        // The benefit block is shown only when bType is present. Types "1" and "2" relabel both
        // name views with the discount string, and other types keep the labels from the layout.
        // The description and end time are filled for every type.
        if (mGoodsDetailBean.getbType() != null) {
            favorable.setVisibility(View.VISIBLE);
            mBenefitEndLayout.setVisibility(View.VISIBLE);

            if (mGoodsDetailBean.getbType().equals("1") || mGoodsDetailBean.getbType().equals("2")) {
                favorable_name.setText(com.ralbelio.base.R.string.discount);
                favorable_name_n.setText(com.ralbelio.base.R.string.discount);
            }
            favorable_text.setText(mGoodsDetailBean.getbDesc());
            mTvBenefitEnd.setText(mGoodsDetailBean.getbEndTime());
        }
        mShopNameView.setText(mGoodsDetailBean.getShopName());

        // When the brief is empty, the promotion row and banner tag are toggled here from the
        // promote flag. initPromote runs next and sets the same two views in both of its branches,
        // so its result is the one that stays on screen.
        if (mGoodsDetailBean.getGoodsBrief() != null && !mGoodsDetailBean.getGoodsBrief().isEmpty()) {
            mGoodsDesc.setText(mGoodsDetailBean.getGoodsBrief());
            mGoodsDesc.setVisibility(View.VISIBLE);
        } else {
            mGoodsDesc.setVisibility(View.GONE);
            if (mGoodsDetailBean.getIsPromote().equals("1")) {
                mLinearLayout.setVisibility(View.GONE);
                mBannerTag.setVisibility(View.GONE);
            } else {

                mLinearLayout.setVisibility(View.VISIBLE);
                mBannerTag.setVisibility(View.VISIBLE);

                mPromotView.setText(mGoodsDetailBean.getPromoteDesc());
                mBenifit.setVisibility(View.VISIBLE);

            }
        }

        initPromote();

        // The first image's thumbnail is fetched off the main thread into mShareBitmap for the
        // share action. Until that thread finishes, the field keeps its previous value, which is
        // null on the first load, so a share tapped early goes out without this image.
        if (detailBean.getIMgs() != null && detailBean.getIMgs().size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mShareBitmap = StringUtil.getBitmap(mContext, detailBean.getIMgs().get(0).getThumbUrl());
                }
            }).start();
        }

        // Both controllers are created on the first load and refreshed on later loads, so a reload
        // updates the existing banner and suggestion views rather than adding new ones.
        if (mImageBannerGoodsCtrller != null) {
            mImageBannerGoodsCtrller.setImageData(detailBean);
        } else {
            mImageBannerGoodsCtrller = new ImageBannerGoodsCtrller((FragmentActivity) mContext, mRelativeLayout, null, detailBean);
        }
        if (mGoodsGuessCtrller != null) {
            mGoodsGuessCtrller.refreshData(mGoodsDetailBean.getShopId(), mGoodsDetailBean.getCategoryId());
        } else {
            mGoodsGuessCtrller = new GoodsGuessCtrller((FragmentActivity) mContext, mGuessLayout, null, getChildFragmentManager(), mGoodsDetailBean
                    .getShopId(), mGoodsDetailBean.getCategoryId());
        }
        // The detail entry appears only when goodsDesc is non-empty, because onClickDetail passes
        // that value as the page address to load.
        if (mGoodsDetailBean.getGoodsDesc() != null && mGoodsDetailBean.getGoodsDesc().length() != 0) {
            contentView.findViewById(R.id.tv_detail).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.tv_detail).setVisibility(View.GONE);
        }


    }

    /**
     * 选择商品规格
     *
     * @param groAttrList
     */
    private void initGoodSize(GoodSizeBean groAttrList) {
        // Unwraps the attribute list from the size response so the choice dialog can open.
        chooseGoodSize(groAttrList.getGroAttrList());
    }

    /**
     * Opens the size dialog for the current goods. When the user confirms, the chosen group id and
     * quantity go to the cart callback with the "true" flag, the same path addGoodsToCart uses
     * with an empty group id.
     */
    private void chooseGoodSize(List<GoodSizeInfoBean> groAttrList) {
        ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay();
        GoodSizeChooseDialog mDialog = new GoodSizeChooseDialog(getContext(), "", mGoodsDetailBean.getGoodsId(), groAttrList, new GoodSizeChooseDialog.GoodSizeCallBack() {
            @Override
            public void onClick(String groupId, int sum) {
                mShopCartOperateCallBack.ShoppingCartGoodsSumChange(mGoodsDetailBean.getGoodsId(), sum, "true", groupId);
            }
        });

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        int width = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        int height = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay().getHeight();

        // The dialog covers 60% of the screen width and 80% of its height. On a 1080x1920 display
        // that is 648x1536 pixels, with the casts to int dropping any fraction.
        lp.width = (int) (0.6 * width);
        lp.height = (int) (0.8 * height);

        // Touches outside the dialog do not dismiss it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.onWindowAttributesChanged(lp);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
    }


    /**
     * Non-empty seller rows fill the spinner and hide the "no sellers" text. A null or empty list
     * hides the spinner and shows that text instead.
     */
    private void initGoodsNum(VitoListRootBean<ShopGoodsBean> datas) {

        final ArrayList<ShopGoodsBean> goodsLs = datas.getRows();

        if (goodsLs != null && goodsLs.size() > 0) {
            mSpinner.setVisibility(View.VISIBLE);
            mGoodsNo.setVisibility(View.GONE);
            SpinnerAdapter spinnerAdapter = new SpinnerAdapter(mContext, goodsLs);
            mSpinner.setAdapter(spinnerAdapter);
        } else {
            mSpinner.setVisibility(View.GONE);
            mGoodsNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the review section from the first page of reviews. A total of zero or less shows the
     * no-data text with its icons removed and returns before the row list is touched. Otherwise it
     * shows the total and a "show more" link.
     */
    private void initRates(final VitoListRootBean<GoodsRateBean> inData) {

        final List<GoodsRateBean> data = inData.getRows();
        if(inData.getTotal() <= 0){
            mRateEmptyView.setVisibility(View.VISIBLE);
            mRateEmptyView.setText(R.string.datainfo_nodata);
            mRateEmptyView.setCompoundDrawables(null,null,null,null);
            return;
        }else{
            mRateEmptyView.setVisibility(View.GONE);

            mRateGoodText.setVisibility(View.VISIBLE);
            mRateGoodNum.setVisibility(View.VISIBLE);
            mRateGoodNum.setText(String.valueOf(inData.getTotal()));

            mRateNoEmpty.setVisibility(View.VISIBLE);
            mRateNoEmpty.setText(R.string.show_more_good_rate);
            mRateNoEmpty.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(mContext, R.drawable.icon_cart_shop_forward),null,null);
            mRateNoEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list fragment gets mGoodsId under the key "shopId" and the total count
                    // as a string under "num".
                    Fragment evalListFragment = new EvalListTabFragment();
                    Bundle b = new Bundle();
                    b.putString("shopId", mGoodsId);
                    b.putString("num", String.valueOf(inData.getTotal()));
                    evalListFragment.setArguments(b);
                    replaceChildContainer(evalListFragment, true);
                }
            });
        }

        // Old rows are removed first, so a reload triggered by onEnd does not append a second set
        // of reviews.
        mRateLayout.removeAllViews();
        contentView.findViewById(R.id.empty).setVisibility(View.GONE);
        // Builds one inflated row per returned review, with a read-only rating bar, the comment
        // time, the content, and only the first character of the user name. For example, "abc" is
        // shown as "a".
        for (int i = 0;i< data.size() ; i++) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.view_goodsinfo_rate,null,false);
            mRateLayout.addView(convertView);
            GoodsRateBean item = data.get(i);

            final ProperRatingBar properRatingBar = (ProperRatingBar) ViewFindUtils.find(convertView, R.id.ratingBar_goods);
            properRatingBar.setRating(item.getGoodspoint());
            properRatingBar.setClickable(false);

            ((TextView)ViewFindUtils.find(convertView,R.id.tv_createtime)).setText(item.getCommenttime());
            ((TextView)ViewFindUtils.find(convertView,R.id.tv_name)).setText(item.getUsername().substring(0,1));
            ((TextView)ViewFindUtils.find(convertView,R.id.tv_content)).setText(item.getGoodscontent());

            RecyclerView mRecyclerView = (RecyclerView) ViewFindUtils.find(convertView, R.id.gird_view_nearby);

            // Each IMGURL from the review's image maps is joined to a fixed base address to form a
            // full path.
            final List<String> paths = new ArrayList<>();
            for (Map<String, String> imgMap : item.getImplist()) {
                paths.add("http://shop.example/" + imgMap.get("IMGURL"));
            }

            if(paths.size() >0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                // Tapping an image opens PhotoViewActivity with the whole path list and, under
                // "id", the tapped view's tag cast to Integer. The viewer uses that tag as the
                // starting position.
                RateGoodsAdapter mMyAdapter = new RateGoodsAdapter((ArrayList<String>) paths, mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                        intent.putExtra("list", (ArrayList<String>) paths);
                        intent.putExtra("id", (Integer) v.getTag());
                        getContext().startActivity(intent);
                    }
                });
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), Comments2.RATE_IMG_COL_MAX));
                mRecyclerView.setAdapter(mMyAdapter);
            }else{
                mRecyclerView.setVisibility(View.GONE);
            }
            LinearLayout replayXml = (LinearLayout) ViewFindUtils.find(convertView, R.id.ll_rely);
            TextView replayContent = (TextView) ViewFindUtils.find(convertView, R.id.tv_reply);
            // The shop's reply block is shown only when the reply text is non-empty.
            if (null != item.getReplycontent() && item.getReplycontent().length() > 0) {
                replayContent.setText(item.getReplycontent());
                replayXml.setVisibility(View.VISIBLE);
            } else {
                replayXml.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the promotion by the goods' isPromote value. When no promotion matches, or both
     * time limits are 0, every promotion view is hidden and the price view shows groPrice after
     * the currency sign.
     */
    private void initPromote() {

        PromoteItemBean promoteInfo = PromoteHelper.getInstance().getPromoteInfoById(mGoodsDetailBean.getIsPromote());

        if (promoteInfo == null || (promoteInfo != null && mGoodsDetailBean.getStartTimeLimit() == 0 && mGoodsDetailBean.getEndTimeLimit() == 0)) {
            mLinearLayout.setVisibility(View.GONE);
            mBannerTag.setVisibility(View.GONE);
            mOrignPriceView.setVisibility(View.GONE);
            mPromoteLayout.setVisibility(View.GONE);
            String priceText = getString(R.string.renminbi_sign) + " " + mGoodsDetailBean.getShopPrice();
            List<Map<String, Object>> spanIndexs = new ArrayList<>();
            Map<String, Object> span1 = new HashMap<>();

            span1.put("size_sp", getResources().getDimensionPixelSize(R.dimen.text_small_l));
            span1.put("start_pos", 0);
            span1.put("end_pos", 1);
            spanIndexs.add(span1);

            Map<String, Object> span2 = new HashMap<>();
            span2.put("size_sp", getResources().getDimensionPixelSize(R.dimen.text_middle_l));
            span2.put("start_pos", 1);
            span2.put("end_pos", priceText.length());
            spanIndexs.add(span2);

            mGoodPrice.setText(getString(R.string.renminbi_sign) + " " + mGoodsDetailBean.getGroPrice());
            return;
        }

        // A matching promotion with at least one non-zero limit shows its name, tag color and
        // title image. It then starts a countdown, preferring the start limit: a start limit of 90
        // counts down 90000 ms to the start, and only when the start limit is 0 does the end limit
        // drive the countdown.
        mLinearLayout.setVisibility(View.VISIBLE);
        mBannerTag.setVisibility(View.VISIBLE);
        mPromotView.setText(mGoodsDetailBean.getPromoteDesc());
        mBenifit.setText(promoteInfo.getPromote_name());
        mBenifit.setBackgroundColor(promoteInfo.getTagColor());
        mBannerTag.setImageResource(promoteInfo.getTitleImageResourceID());
        mPromoteLayout.setVisibility(View.VISIBLE);

        if (mGoodsDetailBean.getStartTimeLimit() != 0) {
            setPromoteTimeCount(true, Long.valueOf(mGoodsDetailBean.getStartTimeLimit()) * 1000);
        } else if (mGoodsDetailBean.getEndTimeLimit() != 0) {
            setPromoteTimeCount(false, Long.valueOf(mGoodsDetailBean.getEndTimeLimit()) * 1000);
        }

        mOrignPriceView.setVisibility(View.VISIBLE);
        mOrignPriceView.setVisibility(View.VISIBLE);

        // The shop price is the crossed-out original price. Both spans use text_small_l, the first
        // covering index 0 to 1, which is the currency sign, and the second running to the end of
        // the text.
        String priceText = getString(R.string.renminbi_sign) + " " + mGoodsDetailBean.getShopPrice();
        List<Map<String, Object>> spanIndexs = new ArrayList<>();
        Map<String, Object> span1 = new HashMap<>();

        span1.put("size_sp", getResources().getDimensionPixelSize(R.dimen.text_small_l));
        span1.put("start_pos", 0);
        span1.put("end_pos", 1);
        spanIndexs.add(span1);

        Map<String, Object> span2 = new HashMap<>();
        span2.put("size_sp", getResources().getDimensionPixelSize(R.dimen.text_small_l));
        span2.put("start_pos", 1);
        span2.put("end_pos", priceText.length());
        spanIndexs.add(span2);

        mOrignPriceView.setText(StringUtil.genMultiSizeSpanable(spanIndexs, priceText), TextView.BufferType.SPANNABLE);
        //添加删除线
        mOrignPriceView.setPaintFlags(mOrignPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The promotion price becomes the main price. The sign stays at text_small_l and the
        // digits from index 1 onward use text_middle_l. For "¥ 9.9", the spans are 0 to 1 and 1 to
        // 5.
        priceText = getString(R.string.renminbi_sign) + " " + mGoodsDetailBean.getPromotePrice();
        List<Map<String, Object>> spanIndexs2 = new ArrayList<>();
        Map<String, Object> span3 = new HashMap<>();
        span3.put("size_sp", getResources().getDimensionPixelSize(R.dimen.text_small_l));
        span3.put("start_pos", 0);
        span3.put("end_pos", 1);
        spanIndexs2.add(span3);

        Map<String, Object> span4 = new HashMap<>();
        span4.put("size_sp", getResources().getDimensionPixelSize(R.dimen.text_middle_l));
        span4.put("start_pos", 1);
        span4.put("end_pos", priceText.length());
        spanIndexs2.add(span4);
        mGoodPrice.setText(StringUtil.genMultiSizeSpanable(spanIndexs2, priceText), TextView.BufferType.SPANNABLE);

    }

    /**
     * The countdown length is taken from the bean's start or end limit in seconds, multiplied by
     * 1000 for milliseconds. The end branch also asks the cart to change its button background,
     * which needs mShopCartOperateCallBack to be set.
     */
    private void setPromoteTimeCount(boolean isStart, Long timeMillis) {
        if (isStart) {
            Long startLimit = Long.valueOf(mGoodsDetailBean.getStartTimeLimit()) * 1000;
            mCountDownView.start(startLimit);
            mPromoteTimeText.setText(R.string.promote_start_limit);
            mbPromoteTimeIsStart = true;
        } else {
            Long endLimit = Long.valueOf(mGoodsDetailBean.getEndTimeLimit()) * 1000;
            mCountDownView.start(endLimit);
            mPromoteTimeText.setText(R.string.promote_end_limit);
            mbPromoteTimeIsStart = false;
            mShopCartOperateCallBack.ChangeBtnBg(R.color.actionbar_back_bg_color);
        }
    }

    /**
     * Sends two independent requests whose responses can arrive in either order. The wait dialog
     * follows only the detail request. Review failures are ignored, so on failure the review
     * section keeps its previous state.
     */
    private void loadGoodsInfo() {

        showWaitDialog();

        RequestCenter.get().create(GetGoodsInfoService.class).getInfo(mGoodsId).enqueue(new BaseCallback<GoodsDetailBean>() {
            @Override
            public void success(@NonNull GoodsDetailBean data, @Nullable String msg) {
                hideWaitDialog();
                initView(data);
            }

            @Override
            public void fail(int errorNo, @Nullable GoodsDetailBean data, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });

        RequestCenter.get().create(GoodRateService.class).get(mGoodsId, String.valueOf(1), String.valueOf(
                SHOW_RATES_SUM), "").enqueue(new BaseCallback<VitoListRootBean<GoodsRateBean>>() {
            @Override
            public void success(@NonNull VitoListRootBean<GoodsRateBean> data, @Nullable String msg) {
                initRates(data);
            }

            @Override
            public void fail(int errorNo, @Nullable VitoListRootBean<GoodsRateBean> data, @Nullable String msg) {

            }
        });
    }


    /**
     * 获取商品规格
     */
    private void getGoosSizeData(String goodsId, String groId) {
        // A successful size response opens the size dialog through initGoodSize, and a failure
        // shows the server message.
        RequestCenter.get().create(GoodSizeService.class).getInfo(goodsId, groId).enqueue(new BaseCallback<GoodSizeBean>() {
            @Override
            public void success(@NonNull GoodSizeBean data, @Nullable String msg) {
                initGoodSize(data);
            }

            @Override
            public void fail(int errorNo, @Nullable GoodSizeBean data, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for the sellers of this goods near a location. A selected POI is preferred over the
     * device's located address. With neither, no request is sent and the spinner keeps its current
     * state.
     */
    public void getGoodsNum() {
        Call<VitoJsonTemplateBean<VitoListRootBean<ShopGoodsBean>>> call = null;
        GoodShopNumService serivce = RequestCenter.get().create(GoodShopNumService.class);
        if (PoiSearchHelper.getInstance().getmPoiInfo() != null) {
            call = serivce.getData(mGoodsId, PoiSearchHelper.getInstance().getmPoiInfo().location.longitude,
                    PoiSearchHelper.getInstance()
                            .getmPoiInfo().location.latitude);
        } else if (AddressHelper.getInstance().getmBDLocation() != null) {
            call = serivce.getData(mGoodsId, AddressHelper.getInstance().getmBDLocation().getLongitude(), AddressHelper.getInstance().getmBDLocation()
                    .getLatitude());
        }

        if (call == null) {
            return;
        }
        call.enqueue(new BaseCallback<VitoListRootBean<ShopGoodsBean>>() {
            @Override
            public void success(@NonNull VitoListRootBean<ShopGoodsBean> data, @Nullable String msg) {
                initGoodsNum(data);
            }

            @Override
            public void fail(int errorNo, @Nullable VitoListRootBean<ShopGoodsBean> data, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    void OnCallClick() {
        // An empty or missing company phone shows a toast and stops before the permission check.
        if (TextUtils.isEmpty(mGoodsDetailBean.getCompanyPhone())) {
            ToastShow.toastShow(R.string.mobile_number_empty, Toast.LENGTH_SHORT);
            return;
        }
        // Without CALL_PHONE permission it shows a toast and does not request the permission. With
        // the permission, ACTION_CALL dials the number directly instead of opening the dialer.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastShow.toastShow("没有权限", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mGoodsDetailBean.getCompanyPhone()));
            getContext().startActivity(intent);
        }
    }

    /**
     * Opens the chat with the shop's id and name, but only once the detail has loaded and has a
     * shop id.
     */
    void OnServerClick() {
        if (mGoodsDetailBean != null && mGoodsDetailBean.getShopId() != null) {
            CCPAppManager.startChattingAction(mContext, mGoodsDetailBean.getShopId(), mGoodsDetailBean.getShopName(), true);
        }
    }

    /**
     * Reports a quantity change for goodsId to the cart callback, with the "true" flag and an
     * empty group id. initContent calls it with 0 on start-up.
     */
    public void addGoodsToCart(String goodsId, int num) {

        if (mShopCartOperateCallBack.getCartInfo() != null && mShopCartOperateCallBack.getCartInfo().getGoods().size() > 0) {
            for (int i = 0; i < mShopCartOperateCallBack.getCartInfo().getGoods().size(); i++) {
                if (goodsId.equals(mShopCartOperateCallBack.getCartInfo().getGoods().get(i).getGoods_id())) {
                    mShopCartOperateCallBack.getCartInfo().getGoods().get(i).getGoods_number();
                    break;
                }
            }
        }

        mShopCartOperateCallBack.ShoppingCartGoodsSumChange(goodsId, num, "true", "");
    }


    /**
     * Opens the full shopping cart inside this fragment's child container, with the left header
     * view and the back view enabled.
     */
    private void onClickCart() {
        Fragment shoppingCartFragment = new ShoppingCartFragment();
        Bundle b = new Bundle();
        b.putString(ShoppingCartFragment.HEADER_TYPES.SHOW_LEFT_VIEW_KEY.getStr(), "true");
        b.putBoolean("showBackView",true);
        shoppingCartFragment.setArguments(b);
        replaceChildContainer(shoppingCartFragment, true);
    }

    /**
     * Opens the shop page for the loaded goods, keyed by "shop_id".
     */
    private void onClickShopNmae() {

        if (mGoodsDetailBean != null && mGoodsDetailBean.getShopId() != null) {
            Fragment shopFragment = new ShopFragment();
            Bundle b = new Bundle();
            b.putString("shop_id", mGoodsDetailBean.getShopId());
            shopFragment.setArguments(b);
            replaceChildContainer(shopFragment, true);
        }
    }

    /**
     * Opens the goods description as a web page through URLFragment, under the "BaseUrl" key and
     * titled with the goods-detail string.
     */
    private void onClickDetail() {
        if (mGoodsDetailBean != null && mGoodsDetailBean.getShopId() != null) {
            Fragment fragment = new URLFragment();
            Bundle b = new Bundle();
            b.putString("BaseUrl", mGoodsDetailBean.getGoodsDesc());
            b.putString("tText", getString(R.string.goods_detail));
            fragment.setArguments(b);
            replaceChildContainer(fragment, true);
        }
    }

    /**
     * When the start countdown ends, it switches to the end countdown. When the end countdown
     * ends, it reloads the whole page so initPromote rebuilds the prices from fresh data.
     */
    @Override
    public void onEnd(CountdownView cv) {
        if (mbPromoteTimeIsStart) {
            setPromoteTimeCount(false, (long) mGoodsDetailBean.getEndTimeLimit());
        } else {
            loadGoodsInfo();
        }
    }

    /**
     * After the view is destroyed, it uses reflection to set the support Fragment's private
     * mChildFragmentManager field to null. If that field is missing or cannot be written, the
     * checked exception is rethrown as a RuntimeException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            Field childFragmentManager =
                    Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_good_info, null);
    }

    /**
     * Binds every view that initView, initRates, initPromote, setPromoteTimeCount and initGoodsNum
     * write to. Those methods rely on this having run, because they use the fields without null
     * checks.
     */
    @Override
    public void findViews() {
        mGuessLayout = (LinearLayout) contentView.findViewById(R.id.ll_guess);
        mRateLayout = (LinearLayout) contentView.findViewById(R.id.ll_rate);
        mGoodPrice = (TextView) contentView.findViewById(R.id.tv_good_price);
        mGoodTime = (TextView) contentView.findViewById(R.id.tv_goods_time);
        mGoodsDesc = (TextView) contentView.findViewById(R.id.tv_goods_des);
        mGoodsName = (TextView) contentView.findViewById(R.id.tv_goods_name);
        mGoodsNo = (TextView) contentView.findViewById(R.id.tv_goods_no);
        mBannerTag = (ImageView) contentView.findViewById(R.id.iv_banner_tag);
        mLinearLayout = (LinearLayout) contentView.findViewById(R.id.linear_promote);
        favorable = (LinearLayout) contentView.findViewById(R.id.favorable);
        mBenifit = (TextView) contentView.findViewById(R.id.tv_good_benifit);
        favorable_text = (TextView) contentView.findViewById(R.id.favorable_text);
        mPromotView = (TextView) contentView.findViewById(R.id.tv_promot_dse);
        favorable_name = (TextView) contentView.findViewById(R.id.favorable_name);
        favorable_name_n = (TextView) contentView.findViewById(R.id.favorable_name_n);
        mRelativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_goods_banner);
        mShopNameView = (TextView) contentView.findViewById(R.id.tv_shpwname);
        mRateEmptyView = (TextView) contentView.findViewById(R.id.empty);
        mRateNoEmpty = (TextView) contentView.findViewById(R.id.no_empty);
        mRateGoodNum = (TextView) contentView.findViewById(R.id.good_num_rate);
        mRateGoodText = (TextView) contentView.findViewById(R.id.good_text_rate);
        mOrignPriceView = (TextView) contentView.findViewById(R.id.tv_orignprice);
        mPromoteLayout = (LinearLayout) contentView.findViewById(R.id.ll_promotetime);
        mPromoteTimeText = (TextView) contentView.findViewById(R.id.tv_promote_time_text);
        mTextViewSaleNum = (TextView) contentView.findViewById(R.id.tv_sale_num);
        mCountDownView = (CountdownView) contentView.findViewById(R.id.count_down);
        mSpinner = (Spinner) contentView.findViewById(R.id.spinner_goods);
        mBenefitEndLayout = (LinearLayout) contentView.findViewById(R.id.ll_end_time);
        mLinearLayout_good_close = (LinearLayout) contentView.findViewById(R.id.ll_good_close);
        mFrameLayout = (FrameLayout) contentView.findViewById(R.id.fl_shop_cart);
        mTvBenefitEnd = (TextView) contentView.findViewById(R.id.tv_end_time);
    }

    @Override
    public void initHeader() {
        // The share button refuses to run, with a toast, until the detail has loaded. It shares
        // the goods link with the goods name as the title and the brief as the description,
        // falling back to the name when the brief is empty.
        header.setTitle(R.string.goods_detail);

        header.showRightImageView(getResources().getDrawable(com.ralbelio.base.R.drawable.shop_share), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mGoodsDetailBean == null) {
                    ToastShow.toastShort("获取商品信息异常，请稍候重试");
                    return;
                }

                String url = "http://shop.example/MC/module/commodity/commoditydetailShare.html?goodsId=" + mGoodsId;

                String description = mGoodsDetailBean.getGoodsBrief() != null && !mGoodsDetailBean.getGoodsBrief().isEmpty() ?
                        mGoodsDetailBean.getGoodsBrief() : mGoodName;

                // mShareListener is null until initShare runs at the end of initContent, so it is
                // tagged with the goods id and type "goods" only when it exists.
                if (mShareListener != null) {
                    mShareListener.setDate(mGoodsId, "goods");
                }
                ShareUtil.shareAction(getActivity(), url, mGoodName, description, mShareBitmap, mShareListener);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void initContent() {

        // Registers this fragment to receive onEnd when the countdown ends, before any promotion
        // starts a countdown.
        mCountDownView.setOnCountdownEndListener(this);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int w_screen = dm.widthPixels;
        Bundle b = getArguments();
        if (b != null && b.getString("goods_id") != null) {
            mGoodsId = getArguments().getString("goods_id");
        } else {
            mGoodsId = "0";
        }

        // Both loads start only after mGoodsId is set, because their requests use it.
        loadGoodsInfo();

        getGoodsNum();

        // Embeds the cart bar in the cart frame, passing the goods id with type "1".
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        shopCartFragment = new ShopCartFragmentNew();
        Bundle mbundle = new Bundle();
        mbundle.putString("goods_id", mGoodsId);
        mbundle.putString("type", "1");
        shopCartFragment.setArguments(mbundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_shop_cart, shopCartFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commitAllowingStateLoss();

        // The embedded fragment becomes the callback target right after the commit. All the cart
        // calls below, and later ones from setPromoteTimeCount and chooseGoodSize, go through this
        // reference.
        mShopCartOperateCallBack = shopCartFragment;
        // The add button does nothing until the detail has loaded. Promote flag "1" always allows
        // adding, and other flags are refused with a toast while the countdown is still counting
        // to the start. Allowed goods with a group id load their sizes and open the size dialog,
        // and goods without one add a single item directly.
        mShopCartOperateCallBack.ShoppingCartRightBtnAction("加入购物车", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsDetailBean != null) {

                    if (mGoodsDetailBean.getIsPromote().equals("1")) {
                        if (mGoodsDetailBean.getGroId() != null) {
                            getGoosSizeData(mGoodsDetailBean.getGoodsId(), mGoodsDetailBean.getGroId());
                        } else {
                            addGoodsToCart(mGoodsDetailBean.getGoodsId(), 1);
                        }
                    } else {
                        if (!mbPromoteTimeIsStart) {
                            if (mGoodsDetailBean.getGroId() != null) {
                                getGoosSizeData(mGoodsDetailBean.getGoodsId(), mGoodsDetailBean.getGroId());
                            } else {
                                addGoodsToCart(mGoodsDetailBean.getGoodsId(), 1);
                            }

                        } else {
                            ToastShow.toastShow(R.string.promote_not_start, Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });

        // Visitors are stopped by VisitorUtil.visitor before the cart page opens.
        mShopCartOperateCallBack.ShoppingBtnAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(VisitorUtil.visitor(getContext()))
                    return;
                onClickCart();
            }
        });

        addGoodsToCart(mGoodsId, 0);
        initShare();

    }


    /**
     * Creates the share listener that the header's share handler tags and passes to ShareUtil.
     */
    private void initShare() {
        mShareListener = new CustomShareListener(getActivity());
    }

    @Override
    public void setListener() {
        contentView.findViewById(R.id.tv_callphone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnCallClick();
            }
        });
        contentView.findViewById(R.id.tv_server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnServerClick();
            }
        });
        contentView.findViewById(R.id.tv_shpwname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShopNmae();
            }
        });
        contentView.findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDetail();
            }
        });

        // Asks the embedded cart to load its contents, but only when initContent has already
        // created it.
        if (shopCartFragment != null) {
            shopCartFragment.getShopCartInfo();
        }
    }

    @Override
    public void refreashPage() {
        super.refreashPage();

        // Passes the page refresh on to the embedded cart so its contents are reloaded along with
        // this page.
        if (shopCartFragment != null) {
            shopCartFragment.refreashPage();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}
