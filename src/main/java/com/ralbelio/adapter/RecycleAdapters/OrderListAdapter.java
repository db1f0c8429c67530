/*
 * Shows a list of shop orders and keeps a live payment countdown on each order that can still be
 * paid. The constructor starts a one-second Timer whose task only posts mRefreshTimeRunnable to
 * mHandler. The runnable walks mCountdownVHList, which bindView fills with the holders of payable
 * orders, keyed by each order's index in mList. On each tick a holder either redraws its remaining
 * time or, once its deadline has passed, has its order's close time zeroed, loses its entry and
 * triggers a notify so the row rebinds without its pay button. Taps on the tappable parts of a row
 * go to OnSubViewClickListener along with that row's order.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.ShopAndGoods.OrderItemBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.GoodsMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderListAdapter extends VitoRecycleAdapter<OrderItemBean, OrderListAdapter.OrderListHolder> {

    /**
     * Handed to every holder built in onCreateViewHolder; when null, holder taps are ignored.
     */
    OnSubViewClickListener mOnSubViewClickListener;

    /**
     * Map from position to holder for rows whose countdown is live; bindView writes it and the
     * refresh runnable reads and prunes it, both while holding a lock on the map itself.
     */
    private final SparseArray<OrderListHolder> mCountdownVHList;
    /**
     * Created with no Looper argument, so posted runnables run on the thread that built the
     * adapter rather than on the Timer thread.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer;
    /**
     * True while no refresh Timer is running; startRefreshTime only schedules a Timer while this
     * is true, so repeated calls do not stack timers.
     */
    private boolean isCancel = true;
    private Runnable mRefreshTimeRunnable = new Runnable() {
        @Override public void run() {

            // Skips the lock and the loop when no countdown row is registered.
            if (mCountdownVHList.size() ==0) {
                return;
            }

            synchronized (mCountdownVHList) {
                // Walks from the highest index down so that removing the current entry does not
                // shift the indices still to be visited.
                for (int i = mCountdownVHList.size() - 1; i >= 0; i--) {
                    int adapterPosition = mCountdownVHList.keyAt(i);
                    OrderListHolder holder = mCountdownVHList.get(adapterPosition);
                    long now = System.currentTimeMillis();
                    // Expired: setting close_time to "0" makes the next bindView take the
                    // no-countdown branch and hide the pay button, and notifyDataSetChanged
                    // triggers that rebind.
                    if (now > holder.mOrderItemBean.close_date) {
                        holder.mOrderItemBean.close_date = 0L;
                        holder.mOrderItemBean.setClose_time("0");
                        mCountdownVHList.remove(adapterPosition);
                        notifyDataSetChanged();
                    } else {
                        // Still running: the holder redraws using the same now value that was just
                        // compared for this entry.
                        holder.refreshTime(now);
                    }
                }
            }
        }
    };
    int mSearchType;

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_order,parent,false);
        return new OrderListHolder(itemView,mContext,mOnSubViewClickListener);
    }


    public OrderListAdapter(ArrayList<OrderItemBean> list, Context context, View.OnClickListener onClickListener,
                            OnSubViewClickListener onSubViewClickListener) {
        super(list, context,onClickListener);
        mOnSubViewClickListener = onSubViewClickListener;
        mCountdownVHList = new SparseArray<>();
        // The countdown timer starts as soon as the adapter exists and keeps ticking until
        // cancelRefreshTime is called.
        startRefreshTime();
    }

    /**
     * Schedules a task that posts the refresh runnable at once and then every 1000 ms. A cancelled
     * Timer cannot take new tasks, so a fresh Timer is created on each start, and the isCancel
     * check stops a second call from adding another one.
     */
    public void startRefreshTime() {
        if (!isCancel) return;
        if (mTimer != null) mTimer.cancel();
        isCancel = false;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override public void run() {
                mHandler.post(mRefreshTimeRunnable);
            }
        }, 0, 1000);
    }

    /**
     * Stops the timer, removes any refresh that was posted but has not yet run, and sets isCancel
     * so that a later startRefreshTime can restart the ticking.
     */
    public void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null) mTimer.cancel();
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }

    /**
     * Appends a page of orders and rebinds all rows; a null or empty page is ignored.
     */
    public void addMoreList(List<OrderItemBean> moreList) {
        if (moreList != null && !moreList.isEmpty()) {
            mList.addAll(moreList);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the orders and the countdown map together, so no position key is left pointing at a
     * holder for an order that is gone; no notify is sent here.
     */
    public void clearList() {
        mList.clear();
        mCountdownVHList.clear();
    }

    /**
     * Replaces the backing list reference with the given list and rebinds every row.
     */
    public void setDataList(ArrayList dataList){
        mList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Binds one order row and, while the order is awaiting payment, counts down its remaining time
     * to pay.
     */
    public class OrderListHolder extends VitoViewHolder<OrderItemBean>{

        OnSubViewClickListener mOnSubViewClickListener;
        private TextView mShopNameView;
        private TextView mPayStateView;
        private TextView mSumPriceView;
        private TextView mShopingFeeView;
        private GoodsMoreView mGoodsMoreView;
        private CountdownView mCountdownView;
        private LinearLayout mGoPayView;
        private LinearLayout mLLShop;
        private TextView mGoRateView;
        private TextView mGoBuyView;
        /**
         * The order currently bound; read by the click listener and by the refresh runnable, which
         * compares its close_date with the clock.
         */
        OrderItemBean mOrderItemBean;
        /**
         * One listener shared by all tappable parts of the row; it reports the clicked view
         * together with the order bound when the tap happens.
         */
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSubViewClickListener != null){
                    mOnSubViewClickListener.onSubViewClicked(v,mOrderItemBean);
                }
            }
        };
        private Context mContext;

        public OnSubViewClickListener getOnSubViewClickListener() {
            return mOnSubViewClickListener;
        }

        public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
            mOnSubViewClickListener = onSubViewClickListener;
        }

        public OrderListHolder(View itemView,Context context,OnSubViewClickListener onSubViewClickListener) {
            super(itemView);
            mShopNameView = (TextView) itemView.findViewById(R.id.tv_shpwname);
            mPayStateView = (TextView) itemView.findViewById(R.id.tv_pay_state);
            mSumPriceView = (TextView) itemView.findViewById(R.id.tv_sumprice);
            mShopingFeeView = (TextView) itemView.findViewById(R.id.tv_pricetip);
            mGoodsMoreView = (GoodsMoreView) itemView.findViewById(R.id.gmv_goods);

            mCountdownView = (CountdownView) itemView.findViewById(R.id.count_down);

            mGoPayView = (LinearLayout) itemView.findViewById(R.id.ll_gopay);
            mLLShop = (LinearLayout) itemView.findViewById(R.id.ll_shop);
            mGoRateView = (TextView) itemView.findViewById(R.id.tv_rate);
            mGoBuyView = (TextView) itemView.findViewById(R.id.tv_buy);
            mContext = context;
            mOnSubViewClickListener = onSubViewClickListener;
        }


        @Override
        public void bindView(OrderItemBean bean) {
            mOrderItemBean = bean;
            // Stores the order as the row view's tag, where a row-level click handler can read it
            // back.
            mItemView.setTag(bean);
            mShopNameView.setText(mOrderItemBean.getShop_name());
            mPayStateView.setText(mOrderItemBean.getOrder_status());
            mSumPriceView.setText(mOrderItemBean.getReal_count());

            String shipping_fee;
            // getShipping_fee must parse as a number. A positive fee, for example 8, shows the fee
            // label, the currency sign, two spaces and the value as formatted by
            // StringUtil.chargeFormat; a fee of zero or less shows the cart tip text instead.
            if (Float.valueOf(mOrderItemBean.getShipping_fee())>0){
                shipping_fee = mContext.getString(R.string.shopping_fee)+mContext.getString(R.string.renminbi_sign)+"  "+StringUtil.chargeFormat(Float.valueOf(mOrderItemBean.getShipping_fee()));

            }else{
                shipping_fee = mContext.getString(R.string.cart_goods_tip);
            }
            mShopingFeeView.setText(shipping_fee);

            // A buyable flag of 0 shows the buy button and any other value hides it; the pay and
            // comment flags below follow the same rule, where 0 means show.
            if (mOrderItemBean.getActions().getBuyable() == 0){
                mGoBuyView.setVisibility(View.VISIBLE);
            }else{
                mGoBuyView.setVisibility(View.GONE);
            }

            // A reused holder drops any countdown entry left from the order it showed before.
            synchronized (mCountdownVHList) {
                // indexOfValue matches by reference, so the old entry is found under whatever
                // position key it was stored. If it were left in place, one holder could sit under
                // two keys and be refreshed twice per tick.
                int staleIndex = mCountdownVHList.indexOfValue(this);
                if (staleIndex >= 0) mCountdownVHList.removeAt(staleIndex);
            }

            // Only payable orders not in the completed status get a countdown. close_time must
            // parse as a long; a positive value registers this holder under the order's index in
            // mList and shows the red pay button.
            if (mOrderItemBean.getActions().getPayable() == 0 && !"已完成".equals(mOrderItemBean.getOrder_status())){
                if (Long.valueOf(mOrderItemBean.getClose_time())>0){

                        synchronized (mCountdownVHList) {
                            mCountdownVHList.put(mList.indexOf(mOrderItemBean), this);
                        }
                    ViewFindUtils.find(mItemView, R.id.ll_gopay).setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.holo_red_light));
                    mGoPayView.setVisibility(View.VISIBLE);
                }else{

                    // No time left, so the pay button is hidden, greyed out and made unclickable.
                    mGoPayView.setVisibility(View.GONE);
                    ViewFindUtils.find(mItemView, R.id.ll_gopay).setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.darker_gray));
                    ViewFindUtils.find(mItemView, R.id.ll_gopay).setClickable(false);
                }
            }else{
                mGoPayView.setVisibility(View.GONE);
            }
            if (mOrderItemBean.getActions().getCommentable() == 0){
                mGoRateView.setVisibility(View.VISIBLE);
            }else{
                mGoRateView.setVisibility(View.GONE);
            }



            // Every sub-view shares mOnClickListener, so the receiver tells them apart by the view
            // it is passed.
            mGoodsMoreView.setGoodsList(mOrderItemBean.getGoods());
            mGoodsMoreView.setOnClickListener(mOnClickListener);
            mGoRateView.setOnClickListener(mOnClickListener);
            mGoBuyView.setOnClickListener(mOnClickListener);
            mGoPayView.setOnClickListener(mOnClickListener);
            mLLShop.setOnClickListener(mOnClickListener);


        }



        /**
         * Called on every tick with the current time. The remaining time is close_date minus now:
         * with 90,000 ms left, the CountdownView shows one and a half minutes and the pay button
         * stays red, clickable and visible. At zero or below, the button turns grey, unclickable
         * and hidden. Nothing happens when no order is bound or close_time is not positive.
         */
        public void refreshTime(long now) {
            if (mOrderItemBean != null && Long.valueOf(mOrderItemBean.getClose_time())>0) {

                if (mOrderItemBean.close_date - now >0) {
                    mCountdownView.updateShow(mOrderItemBean.close_date - now);
                    ViewFindUtils.find(mItemView, R.id.ll_gopay).setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.holo_red_light));
                    ViewFindUtils.find(mItemView, R.id.ll_gopay).setClickable(true);
                    mGoPayView.setVisibility(View.VISIBLE);
                }else{

                    ViewFindUtils.find(mItemView, R.id.ll_gopay).setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.darker_gray));
                    ViewFindUtils.find(mItemView, R.id.ll_gopay).setClickable(false);
                    mGoPayView.setVisibility(View.GONE);

                }

            }
        }


    }

    /**
     * Receives a tap on a row's sub-view along with the order bound to that row.
     */
    public interface OnSubViewClickListener{
        public void onSubViewClicked(View view,Object object);
    }

}
