/*
 * Fills grid cells from GroupAppData items. The two child views are cached in a ViewHolder stored
 * as the view's tag, so recycled cells skip findViewById.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.controller.uiframwork.GroupAppData;
import com.ralbelio.property.R;

/**
 * 二级菜单（大数据分析等）的格子：显示菜单项的标题和图标。
 * 图标 mImageResourceName 为 drawable 资源名时用该资源，否则当作图片地址交给 Glide。
 */
public class SubMenuAdapter extends BaseViewAdapter<GroupAppData> {

    public SubMenuAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // Inflates the layout here instead of calling super.getView, because the holder has to be
        // attached when the view is first made.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.textView = (TextView) view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GroupAppData item = mData.get(position);
        holder.textView.setText(item.getTitleText());

        String imageName = item.getmImageResourceName();
        // A layout without the image view, or an item with an empty name, skips image loading
        // entirely.
        if (holder.imageView != null && !TextUtils.isEmpty(imageName)) {
            // For example, a name declared under drawable gives a non-zero id and is set directly,
            // while a web address gives 0 and goes to Glide.
            int resId = mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
            if (resId != 0) {
                holder.imageView.setImageResource(resId);
            } else {
                Glide.with(mContext).load(imageName).into(holder.imageView);
            }
        }
        return view;
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    public static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
    }
}
