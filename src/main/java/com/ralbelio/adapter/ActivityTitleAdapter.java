/*
 * Shows one row per SociaActivitylTitlebean type name and highlights one row as selected. getView
 * recycles rows through a ViewHolder kept in the view tag. It styles each row by whether its
 * position equals mCallbackPosition. setCallbackData moves that position and invalidates the list,
 * so every visible row is styled again. mCallbackPosition starts at 0, so the first row is
 * highlighted until setCallbackData is called.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelio.base.R;
import com.ralbelio.data.SociaActivitylTitlebean;

public class ActivityTitleAdapter extends BaseViewAdapter<SociaActivitylTitlebean> {
    private int mCallbackPosition;
    private String mOrderNum;
    private int index = 0;
    boolean mLoadLocalImg;
    Context mContext;

    public void setmLoadLocalImg(boolean mLoadLocalImg) {
        this.mLoadLocalImg = mLoadLocalImg;
    }

    public ActivityTitleAdapter(Context context, int layoutId) {

        super(context, layoutId);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (null == convertView) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder.imageView1 = (ImageView) view.findViewById(R.id.image);
            holder.textView1 = (TextView) view.findViewById(R.id.text);
            // The label's original color list is captured once at inflation, so a recycled row
            // that was highlighted can be put back to it.
            holder.defaultTextColors = holder.textView1.getTextColors();
            holder.tvIndicator = (TextView) view.findViewById(com.ralbelio.property.R.id.bottom_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.textView1.setText(mData.get(position).getTypeName());
        // Selected row: green underline and black text. setFlags replaces the paint's whole flag
        // set with FAKE_BOLD_TEXT_FLAG, which is why anti-aliasing is switched back on right
        // after.
        if (position == mCallbackPosition) {
            holder.tvIndicator.setBackgroundColor(mContext.getResources().getColor(com.ralbelio.property.R.color.bg_content_green));
            holder.textView1.setTextColor(mContext.getResources().getColor(com.ralbelio.property.R.color.black));
            holder.textView1.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            holder.textView1.getPaint().setAntiAlias(true);
        } else {
            // Unselected row: making DITHER_FLAG the only flag clears any fake bold left by an
            // earlier selection on a recycled view, and anti-aliasing is again re-enabled.
            holder.tvIndicator.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
            holder.textView1.setTextColor(holder.defaultTextColors);
            holder.textView1.getPaint().setFlags(Paint.DITHER_FLAG);
            holder.textView1.getPaint().setAntiAlias(true);
        }
        return view;
    }

    /**
     * Invalidating the data set makes the list rebuild its rows, so the previously selected row
     * and the new one are both redrawn.
     */
    public void setCallbackData(String orderNum, int position) {
        this.mOrderNum = orderNum;
        this.mCallbackPosition = position;
        this.notifyDataSetInvalidated();
    }

    public void setindex(int index) {
        this.index = index;
    }

    public static class ViewHolder {
        public ImageView imageView1;
        public TextView textView1;
        public TextView tvIndicator;
        public ColorStateList defaultTextColors;
    }
}
