/*
 * Binds an expandable list of monthly fee groups, each a CostMsgBean, whose children are
 * ChargeBean charges that can be ticked for payment or, for prepaid ones, deleted. When no view is
 * recycled, group and child views come from the base adapter; they are then filled from getGroup
 * and mChildList. Each CheckBox carries its charge in its tag for the listener set through
 * setChildCheckChangeListener, delete clicks go to CallbackBel, and getCheckedItem collects every
 * charge whose own checked flag is set. setCostDict chooses between the money and discmoney
 * amounts, so it should be called before views are bound.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.Payment.ChargeBean;
import com.ralbelio.data.Payment.CostMsgBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;

import java.util.ArrayList;

public class PaymentAdapter extends BaseExpandableAdapter<CostMsgBean, ChargeBean> {

    private CallbackBel mCallbackBel;
    /**
     * 1 shows each charge's getMoney amount; any other value shows getDiscmoney.
     */
    private int isCostDict = 1;
    private CompoundButton.OnCheckedChangeListener mChildCheckChangeListener;

    public PaymentAdapter(Context mContext, int itemGroupLayout, int itemChildLayout) {
        super(mContext, itemGroupLayout, itemChildLayout);
    }

    public PaymentAdapter(Context mContext, int itemGroupLayout, int itemChildLayout, CallbackBel callbackBel) {
        super(mContext, itemGroupLayout, itemChildLayout);
        mCallbackBel = callbackBel;
    }

    public void setCostDict(int costDict) {
        isCostDict = costDict;
    }

    public void setChildCheckChangeListener(CompoundButton.OnCheckedChangeListener mChildCheckChangeListener) {
        this.mChildCheckChangeListener = mChildCheckChangeListener;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        }

        // A fresh holder is built and tagged on every call, recycled view or not, so the tag
        // always matches this bind.
        GroupViewHolder mViewHolder = new GroupViewHolder();
        mViewHolder.mMonthView = (TextView) convertView.findViewById(R.id.tv_name);
        mViewHolder.mArrowView = (ImageView) convertView.findViewById(R.id.tv_arrow);
        convertView.setTag(mViewHolder);
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        CostMsgBean bean = (CostMsgBean) getGroup(groupPosition);
        holder.mMonthView.setText(bean.getSearchMonth());
        // The arrow points down while the group is expanded and right while it is collapsed.
        if (isExpanded) {
            holder.mArrowView.setImageResource(R.drawable.payment_arrow_down);
        } else {
            holder.mArrowView.setImageResource(R.drawable.payment_arrow_right);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        ChildViewHolder mViewHolder = new ChildViewHolder();
        mViewHolder.mNameView = (TextView) convertView.findViewById(R.id.tv_name);
        mViewHolder.mCostView = (TextView) convertView.findViewById(R.id.tv_cost);
        mViewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.iv_del);
        convertView.setTag(mViewHolder);
        final ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        final ChargeBean chargeBean = mChildList.get(groupPosition).get(childPosition);
        holder.mNameView.setText(chargeBean.getStandardName());

        // With no late fee the shown sum is the chosen base amount alone; otherwise the late fee
        // is added. For example, a base of "10.5" and a late fee of "2" give 12.5, which is cast
        // to float and passed to StringUtil.floatTotwo. Each string must parse as a double after
        // StringUtil.isNull, or parseDouble throws NumberFormatException.
        if (chargeBean.getLateFees() == null) {
            holder.mCostView.setText(StringUtil.floatTotwo((float) Double.parseDouble(StringUtil.isNull(isCostDict == 1 ? chargeBean.getMoney() : chargeBean.getDiscmoney()))));
        } else {
            holder.mCostView.setText(StringUtil.floatTotwo((float) (Double.parseDouble(StringUtil.isNull(isCostDict == 1 ? chargeBean.getMoney() : chargeBean.getDiscmoney())) + Double.parseDouble(StringUtil.isNull(chargeBean.getLateFees())))));
        }

        // Only charges of type "pre" get the delete icon; getChargetype must not be null here, or
        // equals throws NullPointerException.
        if (chargeBean.getChargetype().equals("pre")) {
            holder.mImageView.setVisibility(View.VISIBLE);
        } else holder.mImageView.setVisibility(View.GONE);
        // The tag is set before setChecked, so that a listener still attached from an earlier bind
        // of this recycled box, which setChecked can fire, reads this row's charge.
        holder.mCheckBox.setTag(chargeBean);
        // isKey 1 lets the user tick and untick the charge; any other value shows it ticked, in
        // gray and unclickable. That forced tick exists only on screen and does not set the bean's
        // flag.
        if (chargeBean.getIsKey() == 1) {
            holder.mCheckBox.setClickable(true);
            holder.mCheckBox.setChecked(chargeBean.isChecked());
            holder.mCheckBox.setButtonDrawable(R.drawable.payment_checkbox);
        } else {
            holder.mCheckBox.setButtonDrawable(R.drawable.payment_gray);
            holder.mCheckBox.setChecked(true);
            holder.mCheckBox.setClickable(false);
        }
        holder.mCheckBox.setOnCheckedChangeListener(mChildCheckChangeListener);
        // The handler captures this bind's charge; only "pre" charges reach the callback, and the
        // call is skipped when no callback was given.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeBean.getChargetype().equals("pre")) {
                    if (mCallbackBel != null) {
                        mCallbackBel.dele(chargeBean.getChargeid());
                    }
                } else ToastShow.toastShow("不可以删除该预缴费用", Toast.LENGTH_SHORT);
            }
        });
        return convertView;
    }

    /**
     * Walks every group in order and keeps each charge whose isChecked flag is true, so the result
     * follows the beans rather than the CheckBox widgets; an empty list means no charge is
     * flagged.
     */
    public ArrayList<ChargeBean> getCheckedItem() {
        ArrayList<ChargeBean> checkedItems = new ArrayList<ChargeBean>();
        for (ArrayList<ChargeBean> childItem : mChildList) {
            for (ChargeBean charge : childItem) {
                if (charge.isChecked()) {
                    checkedItems.add(charge);
                }
            }
        }
        return checkedItems;
    }

    class GroupViewHolder {
        TextView mMonthView;
        ImageView mArrowView;
    }

    class ChildViewHolder {
        TextView mNameView;
        TextView mCostView;
        CheckBox mCheckBox;
        ImageView mImageView;
    }


    /**
     * Receives the charge id of a prepaid charge the user asked to delete.
     */
    public interface CallbackBel {
        void dele(String id);
    }
}
