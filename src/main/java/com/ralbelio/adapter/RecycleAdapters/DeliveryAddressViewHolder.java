/*
 * Fills one delivery address row from a DeliveryAddressBean and turns taps on its edit, delete and
 * checkbox views into calls on a DeliveryAddressViewHolderCallBack. The constructor finds the
 * child views and registers the holder itself as their click listener. bindView stores the bound
 * bean as the tag of each clickable view, so onClick can read the bean back from the view that was
 * tapped. The Context is kept only to load drawables and colors while binding.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ralbelio.data.address.DeliveryAddressBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.TextViewPhone;
import com.ralbelio.viewholder.VitoViewHolder;

public class DeliveryAddressViewHolder extends VitoViewHolder<DeliveryAddressBean> {
   
    public TextView mDeliveryName;
    public TextViewPhone mDeliveryMobile;
    public TextView mDeliveryAddr;
    public TextView mCheckBox;
    public TextView mEdit;
    public TextView mDelete;
    public TextView mNameSex;
    public TextView mAddressType;
    /**
     * onClick uses this without a null check, so a holder needs a non-null callback.
     */
    private DeliveryAddressViewHolderCallBack mCallback;
    private Context mContext;

    public DeliveryAddressViewHolder(View itemView, DeliveryAddressViewHolderCallBack callback, Context context) {
        super(itemView);
        mContext = context;
        mDeliveryName = (TextView) itemView.findViewById(R.id.delivery_name);
        mDeliveryMobile = (TextViewPhone) itemView.findViewById(R.id.delivery_mobile);
        mDeliveryAddr = (TextView) itemView.findViewById(R.id.delivery_addr);
        mCheckBox = (TextView) itemView.findViewById(R.id.cb_addr);
        mEdit = (TextView) itemView.findViewById(R.id.tv_edit);
        mDelete = (TextView) itemView.findViewById(R.id.tv_del);
        mNameSex = (TextView) itemView.findViewById(R.id.delivery_name_sex);
        mAddressType = (TextView) itemView.findViewById(R.id.tv_address_type);
        // The holder listens to all three views, and onClick tells them apart by view id.
        mCheckBox.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mCallback = callback;
    }

    @Override
    public void bindView(DeliveryAddressBean deliveryAddressBean) {
        // 复用VitoViewHolder中的固有属性, 不需要另设属性传递参数
        mEdit.setTag(deliveryAddressBean);
        // 复用VitoViewHolder中的固有属性, 不需要另设属性传递参数
        mDelete.setTag(deliveryAddressBean);
        // 复用VitoViewHolder中的固有属性, 不需要另设属性传递参数
        mCheckBox.setTag(deliveryAddressBean);
        mDeliveryName.setText(deliveryAddressBean.getConsignee());
        mDeliveryMobile.setTextPhone(deliveryAddressBean.getMobile());
        // The two parts are joined with no separator, and a null part shows up as the text "null"
        // through string concatenation.
        mDeliveryAddr.setText(deliveryAddressBean.getPositioningAddress()+deliveryAddressBean.getAddress());
        //设置选择框
        Drawable drawable=null;
        // isDefault 1 picks shopping_no_check and 0 picks shopping_check. Any other value leaves
        // drawable null, so the block at the end keeps whatever icon the checkbox already showed.
        if(deliveryAddressBean.getIsDefault()==1){
            drawable= ContextCompat.getDrawable(mContext,R.drawable.shopping_no_check);
        }else if(deliveryAddressBean.getIsDefault()==0){
            drawable=ContextCompat.getDrawable(mContext,R.drawable.shopping_check);
        }
        //设置性别
        mNameSex.setText(deliveryAddressBean.getGender());

        //设置地址类型
        mAddressType.setText(deliveryAddressBean.getLabel());
        // The null check is needed because a switch on a null String throws NullPointerException.
        if (deliveryAddressBean.getLabel() != null) {
            mAddressType.setVisibility(View.VISIBLE);
            // Labels are matched exactly against the four Chinese strings, and each match sets its
            // own background and text color.
            switch (deliveryAddressBean.getLabel()) {
                case "家":
                    mAddressType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_home));
                    mAddressType.setTextColor(mContext.getResources().getColor(R.color.orange001));
                    break;
                case "公司":
                    mAddressType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_green));
                    mAddressType.setTextColor(mContext.getResources().getColor(R.color.blue001));
                    break;
                case "学校":
                    mAddressType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_school));
                    mAddressType.setTextColor(mContext.getResources().getColor(R.color.green001));
                    break;
                case "其他":
                    mAddressType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_other));
                    mAddressType.setTextColor(mContext.getResources().getColor(R.color.black001));
                    break;
                // An empty label hides the tag view, the same as a null label.
                case "":
                    mAddressType.setVisibility(View.GONE);
                    break;
                // An unrecognised label stays visible and keeps the background and color from the
                // view's previous binding.
                default:
                    break;
            }
        } else {
            mAddressType.setVisibility(View.GONE);
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
            // are set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCheckBox.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs before the dispatch below, for every clicked view.
        super.onClick(v);
        if (v.getId() == mEdit.getId()) {
            mCallback.onEditClick((DeliveryAddressBean) v.getTag());
        } else if (v.getId() == mDelete.getId()) {
            mCallback.onDeleteClick((DeliveryAddressBean) v.getTag(),0);
        }else if (v.getId() == mCheckBox.getId()){
            // A checkbox tap reaches the callback only when getIsDefault_check() is non-zero.
            if(((DeliveryAddressBean) v.getTag()).getIsDefault_check()!=0){
                mCallback.onCheckBoxChanged((DeliveryAddressBean)v.getTag());
            }
        }
    }

    public interface DeliveryAddressViewHolderCallBack {
        void onEditClick(DeliveryAddressBean deliveryAddressBean);

        void onDeleteClick(DeliveryAddressBean deliveryAddressBean, int flag);

        void onCheckBoxChanged(DeliveryAddressBean deliveryAddressBean);
    }
}
