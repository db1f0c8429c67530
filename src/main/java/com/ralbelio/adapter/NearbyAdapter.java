/*
 * Feeds a sticky-header grid of CategoryBean items, where neighbouring items with the same super
 * category ID sit under one header that shows that super category's name. Body cells are inflated
 * by BaseViewAdapter's getView and their views are cached in a BodyViewHolder tag. Each bind sets
 * the title, loads the picture path from the server, and tags the storage view with the bound
 * bean.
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
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.ralbelio.data.NearbyBeans.CategoryBean;
import com.ralbelio.property.R;

public class NearbyAdapter  extends BaseViewAdapter<CategoryBean> implements StickyGridHeadersSimpleAdapter {
    private LayoutInflater mInflater;

    public NearbyAdapter(Context context, int layout) {
        super(context, layout);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public long getHeaderId(int i) {
        // The sticky-header grid groups adjacent items with equal IDs, so items of one super
        // category must be next to each other, or the same header appears again.
        return mData.get(i).getSuperCategoryID();
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            // The header is inflated against the grid with attachToRoot false, so its XML layout
            // params apply but the grid adds the view itself.
            view = mInflater.inflate(R.layout.tab_content_header, viewGroup, false);
            holder.mTextView = (TextView) view.findViewById(R.id.header);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        CategoryBean item = getItem(i);
        holder.mTextView.setText(item.getSuperCategory());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BodyViewHolder holder;
        View view = convertView;
        if (view == null) {
             // Only a new view is built by the base adapter; a recycled view goes straight to its
             // cached holder.
             view = super.getView(position, convertView, parent);
             holder = new BodyViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.imageView= (ImageView) view.findViewById(R.id.image);
            holder.storageView=view.findViewById(R.id.storage);
            view.setTag(holder);
        } else {
            holder = (BodyViewHolder) view.getTag();
        }

        CategoryBean categoryBean=getItem(position);
        // The storage view carries the bound bean, so code that reads this view's tag gets this
        // cell's category.
        holder.storageView.setTag(categoryBean);
         String picPath  = categoryBean.getPic();
         holder.titleView.setText(categoryBean.getCategoryName());
        // The picture path is appended unchanged. The loading drawable serves as both placeholder
        // and error image, and dontAnimate stops a fade when a recycled cell swaps images.
        Glide.with(mContext)
        .load("http://server.example/"+picPath)
        .placeholder(R.drawable.sq_loading)
        .error(R.drawable.sq_loading)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
        .fitCenter()
        .into(holder.imageView);
        return view;
    }

    public final class HeaderViewHolder {
        public TextView mTextView;
    }

    public final class BodyViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public View storageView;
    }
}
