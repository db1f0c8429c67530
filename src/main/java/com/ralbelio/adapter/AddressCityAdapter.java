/*
 * Shows city choices from AddBean items as single text rows. A new row comes from the base
 * adapter's getView, and its tv_address_city view is cached in a ViewHolder stored as the tag. A
 * recycled row reuses that holder. Each call sets the text to getText() of the bean at that
 * position.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.address.AddBean;
import com.ralbelio.property.R;

public class AddressCityAdapter extends BaseViewAdapter<AddBean> {

    public AddressCityAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = super.getView(position, convertView, parent);
            viewHolder.mNameView = ViewFindUtils.find(convertView, R.id.tv_address_city);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AddBean deliveryCityBean = mData.get(position);
        viewHolder.mNameView.setText(deliveryCityBean.getText());
        return convertView;
    }


    public class ViewHolder {
        public TextView mNameView;
    }
}
