/*
 * Lists service order goods. Each row is inflated from tab_goods_item with its quantity editors
 * hidden and its total price and button row shown. Every holder keeps the bean it last bound, and
 * three click listeners, made once per holder, pass that bean to the adapter's
 * ServiceGoodsCallBack when one is set. bindView fills name, quantity, unit price, optional
 * specification, total and thumbnail, then picks the visible buttons from the bean's flag fields.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.ShopAndGoods.ServiceListBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceGoodsAdapter extends VitoRecycleAdapter<ServiceListBean, ServiceGoodsAdapter.ShopGoodsHolder> {

    /**
     * May be null; the listeners then ignore clicks. Setting it at any time affects all holders,
     * because they read it at click time.
     */
    ServiceGoodsCallBack mServiceGoodsCallBack;

    public ServiceGoodsCallBack getServiceGoodsCallBack() {
        return mServiceGoodsCallBack;
    }

    public void setServiceGoodsCallBack(ServiceGoodsCallBack serviceGoodsCallBack) {
        mServiceGoodsCallBack = serviceGoodsCallBack;
    }

    /**
     * Each method receives the bean of the row whose button was tapped.
     */
    public interface ServiceGoodsCallBack {
        void serviceGoOperate(ServiceListBean serviceDetailBean);

        void serviceCancel(ServiceListBean serviceDetailBean);

        void serviceViewStep(ServiceListBean serviceDetailBean);
    }

    public ServiceGoodsAdapter(List<ServiceListBean> list, Context context, View.OnClickListener clickListener) {
        // The list is cast to a raw ArrayList, so it must be an ArrayList at runtime or the cast
        // throws ClassCastException.
        super((ArrayList) list, context, clickListener);
    }

    /**
     * Clears the list without notifying; the caller must refresh the adapter.
     */
    @Override
    public void clearData() {
        mList.clear();
    }

    @Override
    public ArrayList getData() {
        return mList;
    }

    @Override
    public void addData(ArrayList<ServiceListBean> list) {
        // Appends without notifying, and a null list makes addAll throw NullPointerException.
        mList.addAll(list);
    }

    @Override
    public ServiceGoodsAdapter.ShopGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_goods_item, parent, false);
        return new ShopGoodsHolder(view);
    }

    public class ShopGoodsHolder extends VitoViewHolder<ServiceListBean> {

        /**
         * Replaced on every bind, so a recycled holder's listeners report the bean now shown, not
         * the one they were created with.
         */
        ServiceListBean mServiceListBean;
        View.OnClickListener mClickOperateListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mServiceGoodsCallBack != null) {
                    mServiceGoodsCallBack.serviceGoOperate(mServiceListBean);
                }
            }
        };

        View.OnClickListener mClickCancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mServiceGoodsCallBack != null) {
                    mServiceGoodsCallBack.serviceCancel(mServiceListBean);
                }
            }
        };
        View.OnClickListener mClickViewStepListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mServiceGoodsCallBack != null) {
                    mServiceGoodsCallBack.serviceViewStep(mServiceListBean);
                }
            }
        };
        private TextView mGoodTittleView;
        private ImageView mThumbView;
        private TextView mGoodPriceView;
        private TextView mSumOtherView;
        private TextView mSumRightView;
        private TextView mOperateView;
        private TextView mCancelView;
        private TextView mViewStepView;
        private TextView tv_specification;

        public ShopGoodsHolder(View itemView) {
            super(itemView);
            mGoodTittleView = (TextView) itemView.findViewById(R.id.tv_tittle);
            mThumbView = (ImageView) itemView.findViewById(R.id.iv_image);
            mGoodPriceView = (TextView) itemView.findViewById(R.id.tv_price);
            mSumOtherView = (TextView) itemView.findViewById(R.id.tv_sum);
            mSumRightView = (TextView) itemView.findViewById(R.id.tv_sum_right);
            mOperateView = (TextView) itemView.findViewById(R.id.tv_operate);
            mCancelView = (TextView) itemView.findViewById(R.id.tv_cancel);
            mViewStepView = (TextView) itemView.findViewById(R.id.tv_view_step);
            tv_specification = (TextView) itemView.findViewById(R.id.tv_specification);


            // Attached once here, not in bindView, since the listeners read mServiceListBean when
            // clicked.
            mOperateView.setOnClickListener(mClickOperateListener);
            mCancelView.setOnClickListener(mClickCancelListener);
            mViewStepView.setOnClickListener(mClickViewStepListener);

            // These views are set only here, not in bindView, so every row keeps this layout.
            ViewFindUtils.find(itemView, R.id.iv_add_sum).setVisibility(View.GONE);
            ViewFindUtils.find(itemView, R.id.iv_add_sub).setVisibility(View.GONE);
            ViewFindUtils.find(itemView, R.id.edit_sum).setVisibility(View.GONE);
            ViewFindUtils.find(itemView, R.id.tv_sum_right).setVisibility(View.VISIBLE);
            ViewFindUtils.find(itemView, R.id.ll_oper).setVisibility(View.VISIBLE);

        }

        @Override
        public void bindView(ServiceListBean data) {
            mServiceListBean = data;
            mGoodTittleView.setText(data.getGoods_name());

            mSumOtherView.setText("×" + "  " + String.valueOf(data.getGoods_number()));
            mGoodPriceView.setText(String.valueOf(data.getGoods_price()));

            // Only null hides the specification; an empty string still leaves the view visible.
            if (data.getSpecification_description() != null) {
                tv_specification.setVisibility(View.VISIBLE);
                tv_specification.setText(data.getSpecification_description());
            } else {
                tv_specification.setVisibility(View.GONE);
            }
            // Total is quantity times unit price, e.g. 3 × 12.5 = 37.5, written after the renminbi
            // sign and a space through StringUtil.chargeFormat.
            float sumPrice = data.getGoods_number() * data.getGoods_price();
            mSumRightView.setText(mContext.getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(sumPrice));
            // The image path is appended as given, and DiskCacheStrategy.ALL keeps both the source
            // and the resized image on disk.
            Glide.with(mThumbView.getContext())
                    .load("http://img.example/" + data.getGoods_img())
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .crossFade()
                    .into(mThumbView);



            mCancelView.setVisibility(View.GONE);
            // A canviewable of 0 shows the view-step button; any other value hides it.
            mViewStepView.setVisibility(data.getCanviewable() == 0 ? View.VISIBLE : View.GONE);
            mOperateView.setVisibility(data.getIs_sales_return() == 0 ? View.VISIBLE : View.GONE);

            // Operate shows only when both is_sales_return and canrefundable are 0: for 0 and 1,
            // the line above shows it and this line hides it.
            if (data.getIs_sales_return() == 0) {
                mOperateView.setVisibility(data.getCanrefundable() == 0 ? View.VISIBLE : View.GONE);
            }
        }


    }
}
