/*
 * Draws a row of category tabs. The tab at the callback position gets a green indicator and black
 * fake-bold text; every other tab gets a white indicator and the label's own colors.
 * setCallbackData stores the selected position and invalidates the data set, so the next getView
 * pass repaints the selection state of each row.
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
import com.ralbelio.data.NearbyGoodsTitleBean;

public class NearbyGoodInfoAdapter extends BaseViewAdapter<NearbyGoodsTitleBean> {
    Context mContext;
    boolean mLoadLocalImg;
    private String mOrderNum;
    private int index=0;
    /**
     * This field starts at 0, so the first row is highlighted before setCallbackData is ever
     * called.
     */
    private int mCallbackPosition;

    public NearbyGoodInfoAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    public void setmLoadLocalImg(boolean loadLocalImg) {
        mLoadLocalImg = loadLocalImg;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            // The view is inflated against the parent without attaching, so the layout's XML
            // params are kept.
            view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder.imageView1 = (ImageView) view.findViewById(R.id.image);
            holder.textView1 = (TextView) view.findViewById(R.id.text);
            // The layout's own text colors are saved once for each inflated view, so an unselected
            // row can return to them after it was drawn as selected.
            holder.defaultTextColors = holder.textView1.getTextColors();
            holder.tvIndicator=(TextView)view.findViewById(com.ralbelio.property.R.id.bottom_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.textView1.setText(mData.get(position).getCategoryName());
        // For example, after setCallbackData(x, 2) row 2 gets the green indicator and bold black
        // text, while rows 0, 1 and 3 get the white indicator and their default colors.
        if (position==mCallbackPosition){
            holder.tvIndicator.setBackgroundColor(mContext.getResources().getColor(com.ralbelio.property.R.color.bg_content_green));
            holder.textView1.setTextColor(mContext.getResources().getColor(com.ralbelio.property.R.color.black));
            // setFlags replaces the whole flag set, so anti-aliasing has to be switched back on in
            // the next line.
            holder.textView1.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            holder.textView1.getPaint().setAntiAlias(true);//抗锯齿
        }else {
            holder.tvIndicator.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
            holder.textView1.setTextColor(holder.defaultTextColors);
            // setFlags replaces every paint flag, so this clears the fake bold on a recycled
            // selected view; anti-aliasing is switched back on.
            holder.textView1.getPaint().setFlags(Paint.DITHER_FLAG);
            holder.textView1.getPaint().setAntiAlias(true);

        }

        return view;
    }

    public static class ViewHolder {
        public ImageView imageView1;
        public TextView textView1;
        public TextView tvIndicator;
        public ColorStateList defaultTextColors;

    }
    /**
     * The order number is stored next to the position, but only the position is read by getView.
     */
    public void setCallbackData(String orderNum,int position) {
        mOrderNum=orderNum;
        mCallbackPosition=position;
        // Invalidating makes the attached view rebuild its rows, which applies the new highlight.
        this.notifyDataSetInvalidated();
    }

    public void setindex(int index)
    {
        this.index=index;
    }

}
