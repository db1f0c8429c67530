/*
 * Quick shop-finding list adapter built on the ListView-style BaseViewAdapter, using that class's
 * layout id and data list. getView inflates a row only when no view is offered for reuse and keeps
 * the looked-up views in a NavigationAdapter.ViewHolder tag. It then fills in the shop name and
 * loads the shop picture, or clears the image when the picture is null.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.base.R;
import com.ralbelio.data.NearbyBeans.RecommendShopBean;

/**
 * 快速找店adapter
 */
public class NearbyQuickAdapter extends BaseViewAdapter<RecommendShopBean> {

    /**
     * Kept here for inflating rows and for Glide, in addition to the context passed to the
     * superclass.
     */
    Context mContext;  //上下文

    public NearbyQuickAdapter(Context context, int resourceId) {
        super(context, resourceId);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationAdapter.ViewHolder holder = null;
        View view;
        //防止ListView 重用View 的时候报错。所以做了简单的优化。
        if (convertView == null) {
            holder = new NavigationAdapter.ViewHolder();
            // Inflated without a parent, so the layout params of the layout's root are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(this.mLayoutId, null);
            // The view ids come from com.ralbelio.base.R, while the drawables below come from
            // com.ralbelio.property.R.
            holder.imageView1 = (ImageView) view.findViewById(R.id.image);
            holder.textView1 = (TextView) view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            view = convertView;
            // Reuse relies on the tag set in the branch above, which every view this adapter
            // inflates carries.
            holder = (NavigationAdapter.ViewHolder) view.getTag();
        }
        holder.textView1.setText(mData.get(position).getShopName());
        if (mData.get(position).getShopPic() != null) {
            Glide.with(mContext)
                    .load("http://assets.example/" + mData.get(position).getShopPic())
                    .placeholder(com.ralbelio.property.R.drawable.sq_loading)
                    .error(com.ralbelio.property.R.drawable.sq_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().crossFade()
                    .into(holder.imageView1);
        } else {
            // Cancels any pending load for the reused image view so a previous shop's picture
            // cannot appear, then empties it.
            Glide.clear(holder.imageView1);
            holder.imageView1.setImageDrawable(null);
        }
        return view;
    }

    public static class ViewHolder {
        public ImageView imageView1;
        public TextView textView1;
    }

}
