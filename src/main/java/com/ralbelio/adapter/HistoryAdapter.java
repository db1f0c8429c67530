/*
 * Fills a list row with a visitor record: the visitor name, the first token of the start time, and
 * a visit reason looked up in the visit_type string array.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.MyInfoBeans.QRCodeBean;
import com.ralbelio.property.R;

public class HistoryAdapter extends BaseViewAdapter<QRCodeBean> {

    public HistoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is built through the base adapter; a recycled convertView is reused,
        // and all three fields are rewritten below.
        if (convertView == null) {
            convertView = super.getView(position, convertView, parent);
        }
        TextView name = ViewFindUtils.find(convertView, R.id.tv_visitor_name);
        TextView time = ViewFindUtils.find(convertView,R.id.tv_visit_time);
        TextView reason = ViewFindUtils.find(convertView,R.id.tv_reason);
        final QRCodeBean qrCode = mData.get(position);
        name.setText(qrCode.getVisitor());
        // Splitting on whitespace keeps the part before the first space, so a value holding a date
        // and a time shows only the date.
        String[] timesplit = qrCode.getStartTime().split("\\s+");
        time.setText(timesplit != null && timesplit.length > 0 ? timesplit[0] : "");
        String[] visitReason = mContext.getResources().getStringArray(R.array.visit_type);
        // The type is read as prefix_number, where the number is a 1-based index into visit_type,
        // so "x_2" picks the second entry. A value without an underscore leaves the reason empty.
        String[] reasons = qrCode.getVisitorType().split("_");
        reason.setText(reasons != null && reasons.length > 1 ? visitReason[Integer.valueOf(reasons[1]) - 1] : "");
        return convertView;
    }
}
