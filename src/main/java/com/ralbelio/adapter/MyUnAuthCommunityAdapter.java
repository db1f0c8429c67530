/*
 * Lists communities that are not yet authenticated, showing each one's name, its room text and a
 * fixed status label. Row inflation and the item list come from BaseViewAdapter.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.property.R;

public class MyUnAuthCommunityAdapter extends BaseViewAdapter<CommunityBean> {

    public MyUnAuthCommunityAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing view is inflated by the base class; recycled views are rebound in place.
        if (convertView == null){
            convertView = super.getView(position, convertView, parent);
        }
        CommunityBean bean = getItem(position);
        ((TextView)ViewFindUtils.find(convertView, R.id.tv_name)).setText(bean.getName());
        ((TextView)ViewFindUtils.find(convertView, R.id.tv_room)).setText(bean.getHouseMsg());
        ((TextView)ViewFindUtils.find(convertView, R.id.tv_auth)).setText("未认证");
        return convertView;
    }
}
