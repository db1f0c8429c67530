/*
 * Binds prepaid charge rows, each showing a PrepaidInfoBean's standard name in the item layout
 * given to the base adapter.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.Payment.PrepaidInfoBean;
import com.ralbelio.property.R;

public class PrepaidAdapter extends BaseViewAdapter<PrepaidInfoBean> {

    public PrepaidAdapter(Context mContext, int itemLayout) {
        super(mContext, itemLayout);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // The base adapter inflates a view only when none is recycled; either way the name is set
        // again on each call.
        if (v == null) {
            v = super.getView(position, v, parent);
        }
        PrepaidInfoBean bean = getItem(position);
        TextView mNameView = ViewFindUtils.find(v, R.id.tv_name);
        CheckBox mCheckBox = ViewFindUtils.find(v, R.id.checkbox);
        mNameView.setText(bean.getStandardName());
        return v;
    }
}
