/*
 * Binds product rows for a RecyclerView in one of two layouts chosen at construction: a shop
 * layout with quantity buttons and a manual-entry field, or a read-only list showing each good's
 * count and price. In the shop layout, rapid button clicks are batched. A shared pending delta and
 * a timer restart on each click, and only after 500 ms pass without another click does a Handler
 * report the new total through the cart callback. Promotion tags and struck-through original
 * prices come from PromoteHelper in the shop layout and from the bean's own promotion fields in
 * the list layout.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.controller.PromoteHelper;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.promote.PromoteItemBean;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.OrderEditTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ShopGoodsAdapter extends VitoRecycleAdapter<SearchGoodsBean, ShopGoodsAdapter.ShopGoodsHolder> {
    /**
     * Compared against mShowType in bindView. A type matching neither constant leaves the row's
     * controls and texts as they were and only reloads the image.
     */
    private static int SHOW_IN_SHOP = 0;
    private static int SHOW_IN_GOODLIST = 1;
    int mShowType;
    /**
     * Receives quantity changes and size clicks. Every call site checks it for null, so rows still
     * bind and count clicks without one.
     */
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;
    /**
     * Replaced on every counted click with a Handler tied to that click's bean. The timer task
     * posts to whatever this field holds when it fires.
     */
    Handler handler;
    Timer delayTimer;
    TimerTask mTask;
    /**
     * Only the value "1" is tested. With it, quantity clicks show a toast and change nothing.
     */
    String isShop;
    /**
     * Time of the previous counted click, on the System.currentTimeMillis clock.
     */
    private long firstTime = 0;
    /**
     * Milliseconds of quiet after the last click before the batched total is reported. It is also
     * the window compared against firstTime.
     */
    private long interval = 500;
    /**
     * Pending quantity change not yet reported, shared by all rows. The Handler resets it to 0
     * each time it reports.
     */
    private int count = 0;
    /**
     * Bean that count belongs to. A click on a different bean flushes the pending count first.
     */
    private SearchGoodsBean countBean;

    public ShopGoodsAdapter(ArrayList<SearchGoodsBean> list, Context context,
                            View.OnClickListener onClickListener, int showType) {
        super(list, context, onClickListener);
        this.mShowType = showType;
    }

    public void setmShoppingCartGoodsSumChangeCallBack(
            ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack) {
        this.mShoppingCartGoodsSumChangeCallBack = mShoppingCartGoodsSumChangeCallBack;
    }

    /**
     * Empties the list in place without notifying the RecyclerView.
     */
    @Override
    public void clearData() {
        if (mList != null) {
            mList.clear();
        }
    }

    @Override
    public void setIsFirst(boolean isFirst) {
        super.setIsFirst(isFirst);
    }

    /**
     * Returns the live list, so changes to it show up in the adapter.
     */
    @Override
    public ArrayList getData() {
        return mList;
    }

    /**
     * Every row inflates the same layout, so viewType is ignored.
     */
    @Override
    public ShopGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_goods_item, parent,
                false);
        return new ShopGoodsHolder(view);
    }

    /**
     * Returns the value just stored.
     */
    public String setIsShop(String isShop) {
        return this.isShop = isShop;
    }

    /**
     * Restarts the debounce. Any earlier task and timer are cancelled so only the latest click's
     * schedule fires, then a fresh Timer runs one task after interval ms. The task runs on the
     * Timer's own thread and only sends an empty Message, so the reporting work runs on the thread
     * of the Handler it reaches.
     */
    private void delay() {
        if (mTask != null) {
            mTask.cancel();
        }
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        mTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // Reads the handler field at fire time. onClick assigns it right after calling
                // delay(), well within the 500 ms, so the message reaches the Handler built for
                // the latest click.
                handler.sendMessage(message);
            }
        };
        delayTimer = new Timer();
        delayTimer.schedule(mTask, interval);
    }

    /**
     * Holds one row's views, looked up once in the constructor and refilled by bindView for each
     * bean.
     */
    public class ShopGoodsHolder extends VitoViewHolder<SearchGoodsBean> {
        private ImageView mImageView;
        private TextView mTitleView;
        private TextView mSumView;
        private OrderEditTextView mEditTextView;
        private TextView mPriceView;
        private TextView mSumPriceView;
        private TextView mGoodsSumView;
        private TextView mGoodsSumTip;
        private TextView mTvPriceUnit;
        private TextView mGoodsSize;
        private TextView mGoodsOrignPrice;
        private LinearLayout mLinearLayout;
        private TextView mGoodBenifit;

        public ShopGoodsHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_image);
            mTitleView = (TextView) itemView.findViewById(R.id.tv_tittle);
            mSumView = ((TextView) itemView.findViewById(R.id.cart_sum));
            mEditTextView = (OrderEditTextView) itemView.findViewById(R.id.edit_sum);
            mPriceView = (TextView) itemView.findViewById(R.id.tv_price);
            mSumPriceView = (TextView) itemView.findViewById(R.id.tv_sumprice);
            mGoodsSumView = (TextView) itemView.findViewById(R.id.tv_sum);
            mGoodsSumTip = (TextView) itemView.findViewById(R.id.tv_sum_tip);
            mTvPriceUnit = (TextView) itemView.findViewById(R.id.tv_price_unit);
            mGoodsSize = (TextView) itemView.findViewById(R.id.tv_size);
            mGoodsOrignPrice = (TextView) itemView.findViewById(R.id.tv_orignprice);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_good_num);
            mGoodBenifit = (TextView) itemView.findViewById(R.id.tv_good_benifit);
            // These three views start with the adapter's shared listener. In the shop layout,
            // bindView replaces the two buttons' listeners with its own batching one.
            ViewFindUtils.find(itemView, R.id.iv_add_sub).setOnClickListener(mOnClickListener);
            ViewFindUtils.find(itemView, R.id.iv_add_sum).setOnClickListener(mOnClickListener);
            ViewFindUtils.find(itemView, R.id.edit_sum).setOnClickListener(mOnClickListener);
        }

        @Override
        public void bindView(final SearchGoodsBean searchBean) {
            // Shop layout: only the add button is shown, the count text is hidden but keeps its
            // space, and the edit field starts at the bean's stored quantity.
            if (mShowType == SHOW_IN_SHOP) {
                ViewFindUtils.find(itemView, R.id.tv_sum).setVisibility(View.INVISIBLE);
                ViewFindUtils.find(itemView, R.id.iv_add_sub).setVisibility(View.GONE);
                ViewFindUtils.find(itemView, R.id.edit_sum).setVisibility(View.GONE);
                ViewFindUtils.find(itemView, R.id.iv_add_sum).setVisibility(View.VISIBLE);
                ViewFindUtils.find(itemView, R.id.tv_sum_right).setVisibility(View.GONE);
                mEditTextView.setText(String.valueOf(searchBean.getGoodsum()));
                // This local listener shadows the adapter field of the same name and counts clicks
                // instead of forwarding them.
                View.OnClickListener mOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("ShopFragment", " 点击添加商品");
                        // When VisitorUtil.visitor returns true, the click ends with no change.
                        if (VisitorUtil.visitor(mContext)) {
                            return;
                        }
                        if (isShop != null && isShop.equals("1")) {
                            ToastShow.toastShort("店铺已打烊");
                        } else {
                            //快速操作实现
                            long currentTime = System.currentTimeMillis();
                            // Flushes a pending batch that belongs to another bean. Queued
                            // messages are dropped and the handler's code runs at once, reporting
                            // the old bean's total and zeroing count before this click is counted.
                            if (handler != null && countBean != searchBean && count != 0) {
                                handler.removeCallbacksAndMessages(null);
                                handler.handleMessage(new Message());
                            }
                            countBean = searchBean;
                            // Both branches move count by one step: +1 for the add button, -1 for
                            // the subtract button. Any other view id leaves it unchanged.
                            if (currentTime - firstTime <= interval) {
                                switch (v.getId()) {
                                    case R.id.iv_add_sub:
                                        count--;
                                        break;
                                    case R.id.iv_add_sum:
                                        count++;
                                        break;
                                }
                            } else {
                                switch (v.getId()) {
                                    case R.id.iv_add_sub:
                                        count = count - 1;
                                        break;
                                    case R.id.iv_add_sum:
                                        count = count + 1;
                                        break;
                                }
                            }
                            // The shown value is clamped at 0, while count itself may stay
                            // negative. Example: stored 1 and two subtract clicks give count -2,
                            // text 0, and later a report of 0.
                            if (searchBean.getGoodsum() + count < 0) {
                                mEditTextView.setText(String.valueOf(0));
                            } else {
                                mEditTextView.setText(String.valueOf(searchBean.getGoodsum() + count));
                            }
                            // Each click restarts the 500 ms wait, so a burst is reported once.
                            // Example: stored 2 and three add clicks less than 500 ms apart show
                            // 3, 4, 5, then 500 ms after the last one the callback receives 5.
                            delay();
                            firstTime = currentTime;
                            // Created on the clicking thread, so handleMessage runs there even
                            // though the timer thread sends the message. It captures this row's
                            // searchBean.
                            handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // Same clamp as the display: a negative total is reported as
                                    // 0. Both branches pass an empty last argument.
                                    if (searchBean.getGoodsum() + count < 0) {
                                        if (mShoppingCartGoodsSumChangeCallBack != null) {
                                            mShoppingCartGoodsSumChangeCallBack.ShoppingCartGoodsSumChanged(searchBean.getGoodId(), 0, searchBean.getIsGroIdStatus(), "");
                                        }
                                    } else {
                                        if (mShoppingCartGoodsSumChangeCallBack != null) {
                                            mShoppingCartGoodsSumChangeCallBack.ShoppingCartGoodsSumChanged(searchBean.getGoodId(), searchBean.getGoodsum() + count, searchBean.getIsGroIdStatus(), "");
                                        }
                                    }
                                    // Zeroing count ends the batch. The next click starts again
                                    // from the bean's stored goodsum, which nothing here changes.
                                    delayTimer.cancel();
                                    count = 0;
                                    super.handleMessage(msg);
                                }
                            };
                        }
                    }
                };
                //手动输入数量回调
                mEditTextView.setOnOrderEditCallBack(new OrderEditTextView.OnOrderEditCallBack() {
                    @Override
                    public void OnCallBack(int value) {
                        // A typed quantity is reported as it is, without the click batching or the
                        // clamp to 0.
                        if (mShoppingCartGoodsSumChangeCallBack != null) {
                            mShoppingCartGoodsSumChangeCallBack.ShoppingCartGoodsSumChanged(searchBean.getGoodId(), value, searchBean.getIsGroIdStatus(), "");
                        }
                    }
                });
                ViewFindUtils.find(itemView, R.id.iv_add_sum).setOnClickListener(mOnClickListener);
                ViewFindUtils.find(itemView, R.id.iv_add_sub).setOnClickListener(mOnClickListener);

                mTitleView.setText(searchBean.getGoodsName());
                mTitleView.getPaint().setFakeBoldText(true);
                // A null result from PromoteHelper for the bean's promotion id means no promotion:
                // the plain shop price shows, and the tag and original price are hidden.
                PromoteItemBean bean = PromoteHelper.getInstance().getPromoteInfoById(searchBean
                        .getIsPromote());
                mPriceView.getPaint().setFakeBoldText(true);
                mGoodsSumTip.getPaint().setFakeBoldText(true);
                if (bean == null) {
                    mPriceView.setText(String.valueOf(searchBean.getShopPrice()));
                    mTvPriceUnit.setText("/" + String.valueOf(searchBean.getGoodsUnitName()));
                    mGoodsSumView.setVisibility(View.GONE);
                    mGoodsOrignPrice.setVisibility(View.GONE);
                } else {
                    mPriceView.setText(String.valueOf(searchBean.getPromotePrice()));
                    mTvPriceUnit.setText("/" + String.valueOf(searchBean.getGoodsUnitName()));
                    mGoodsSumView.setVisibility(View.VISIBLE);
                    mGoodsOrignPrice.setVisibility(View.VISIBLE);
                    mGoodsSumView.setText(bean.getPromote_name());
                    mGoodsSumView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                    mGoodsSumView.setBackgroundColor(bean.getTagColor());
                    // The struck-through original price is the currency-sign resource, a space and
                    // the shop price. The two spans give the first character and the rest the same
                    // text_small_l size.
                    String priceText = mContext.getResources().getString(R.string.renminbi_sign) + " " +
                            searchBean.getShopPrice();
                    List<Map<String, Object>> spanableInfo = new ArrayList<>();
                    Map<String, Object> span = new HashMap<>();
                    span.put("size_sp", mContext.getResources()
                            .getDimensionPixelSize(R.dimen.text_small_l));
                    span.put("start_pos", 0);
                    span.put("end_pos", 1);
                    spanableInfo.add(span);
                    span = new HashMap<>();
                    span.put("size_sp", mContext.getResources()
                            .getDimensionPixelSize(R.dimen.text_small_l));
                    span.put("start_pos", 1);
                    span.put("end_pos", priceText.length());
                    spanableInfo.add(span);
                    mGoodsOrignPrice.setText(StringUtil.genMultiSizeSpanable(spanableInfo, priceText),
                            TextView.BufferType.SPANNABLE);
                    // OR keeps the view's existing paint flags and adds strike-through.
                    mGoodsOrignPrice.setPaintFlags(mGoodsOrignPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // A "true" group status hides the quantity controls and shows the size entry
                // instead. Clicking it hands the good, group, name and current quantity (as text)
                // to the callback.
                if (searchBean.getIsGroIdStatus() != null && searchBean.getIsGroIdStatus().equals("true")) {
                    mLinearLayout.setVisibility(View.GONE);
                    mGoodsSize.setVisibility(View.VISIBLE);
                } else {

                    mLinearLayout.setVisibility(View.VISIBLE);
                    mGoodsSize.setVisibility(View.GONE);
                }
                mGoodsSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mShoppingCartGoodsSumChangeCallBack != null) {
                            mShoppingCartGoodsSumChangeCallBack.ShoppingGoodSize(searchBean.getGoodId(), searchBean.getGroId(),
                                    searchBean.getGoodsName(), String.valueOf(searchBean.getGoodsum()));
                        }
                    }
                });
            } else if (mShowType == SHOW_IN_GOODLIST) {
                // List layout: no editing controls, just the right-side area and a "×" count, such
                // as "×3" for goodsum 3.
                ViewFindUtils.find(itemView, R.id.tv_sum).setVisibility(View.VISIBLE);
                ViewFindUtils.find(itemView, R.id.iv_add_sub).setVisibility(View.GONE);
                ViewFindUtils.find(itemView, R.id.edit_sum).setVisibility(View.GONE);
                ViewFindUtils.find(itemView, R.id.iv_add_sum).setVisibility(View.GONE);
                ViewFindUtils.find(itemView, R.id.tv_sum_right).setVisibility(View.VISIBLE);
                String sumPrice = String.valueOf(searchBean.getGoodsum() * StringUtil.convertToFloat
                        (String.valueOf(searchBean.getShopPrice()), 0));
                String sumCount = "×" + String.valueOf(searchBean.getGoodsum());
                mGoodsSumView.setText(sumCount);
                mTitleView.setText(searchBean.getGoodsName());
                mTvPriceUnit.setText("/" + String.valueOf(searchBean.getGoodsUnitName()));
                mGoodBenifit.setVisibility(View.GONE);
                // Promotion code "1" shows the plain shop price. Otherwise, when getPromoteShow is
                // "1", the promotion applies only strictly between its start and end times, parsed
                // as millisecond longs and compared with now. Example: with start 1000 and end
                // 2000, now 1500 applies it and now 2000 does not. Any other getPromoteShow value
                // applies it unconditionally.
                if (!searchBean.getIsPromote().equals("1")) {
                    if (searchBean.getPromoteShow().equals("1")) {
                        long nowTime = System.currentTimeMillis();
                        long endTime = Long.parseLong(searchBean.getPromoteEndDate());
                        long startTime = Long.parseLong(searchBean.getPromoteStartDate());
                        if (nowTime > startTime && nowTime < endTime) {
                            setGroPrice(searchBean);
                        } else {
                            mGoodBenifit.setVisibility(View.GONE);
                            mGoodsOrignPrice.setVisibility(View.GONE);
                            mPriceView.setText(String.valueOf(searchBean.getShopPrice()));
                        }
                    } else {
                        setGroPrice(searchBean);
                    }
                } else {
                    mGoodsOrignPrice.setVisibility(View.GONE);
                    mPriceView.setText(String.valueOf(searchBean.getShopPrice()));
                }
            }
            // Loads the thumbnail in both layouts. The bean's thumb path is appended to a fixed
            // base, the same loading drawable serves as placeholder and on error, and all sizes
            // are cached on disk.
            Glide.with(mImageView.getContext()).load("http://images.example/" + searchBean
                    .getGoodsThumb())
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .crossFade()
                    .into(mImageView);
        }

        /**
         * Shows the promotion label and price, with the shop price struck through. Codes other
         * than the two below show the shop price with an empty label.
         */
        private void setGroPrice(SearchGoodsBean searchBean) {
            mGoodBenifit.setVisibility(View.VISIBLE);
            // For this code, the shown price is the shop price minus the promotion price, not the
            // promotion price itself.
            if (searchBean.getIsPromote().equals("10000101")) {
                Double shopPrice = searchBean.getShopPrice();
                Double promotePrice = searchBean.getPromotePrice();
                // "0.00" forces two decimals and a leading zero. Example: 12.5 - 2.0 gives
                // "10.50", while 3.0 - 2.5 gives "0.50".
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                mPriceView.setText(decimalFormat.format(shopPrice - promotePrice));
                mGoodBenifit.setText("直降");
            } else if (searchBean.getIsPromote().equals("10000102")) {
                mGoodBenifit.setText("秒杀");
                mPriceView.setText(String.valueOf(searchBean.getPromotePrice()));
            } else {
                mGoodBenifit.setText("");
                mPriceView.setText(String.valueOf(searchBean.getShopPrice()));
            }
            List<Map<String, Object>> spanableInfo = new ArrayList<>();
            Map<String, Object> span = new HashMap<>();
            span.put("size_sp", mContext.getResources()
                    .getDimensionPixelSize(R.dimen.text_small_l));
            span.put("start_pos", 0);
            span.put("end_pos", 1);
            spanableInfo.add(span);
            span = new HashMap<>();
            span.put("size_sp", mContext.getResources()
                    .getDimensionPixelSize(R.dimen.text_small_l));
            span.put("start_pos", 1);
            // The spans cover the first character and the rest of the plain shop-price text, which
            // has no currency sign here. Example: shop price 12.5 gives "12.5", with spans 0..1
            // and 1..4.
            span.put("end_pos", String.valueOf(searchBean.getShopPrice()).length());
            spanableInfo.add(span);
            mGoodsOrignPrice.setVisibility(View.VISIBLE);
            mGoodsOrignPrice.setText(StringUtil.genMultiSizeSpanable
                            (spanableInfo, String.valueOf(searchBean.getShopPrice())),
                    TextView.BufferType.SPANNABLE);
            mGoodsOrignPrice.setPaintFlags(mGoodsOrignPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
