/*
 * Binds a list of Subs module entries into rows, each with a caption and an icon, and reuses each
 * row's views through a ViewHolder stored as the view's tag. getView picks the icon source for
 * each row. Module type "sf" gets a bundled drawable, a module with a picture path gets a remote
 * image built from that path, and any other module gets an empty image.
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
import com.ralbelio.data.more.Subs;

public class NavigationAdapter extends BaseViewAdapter<Subs> {

	Context mContext;

	boolean mLoadLocalImg;

	public NavigationAdapter(Context context, int layoutId) {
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
			// Inflating with a null parent means the root's layout params from XML are not
			// applied.
			view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
			holder.imageView1 = (ImageView) view.findViewById(R.id.image);
			holder.textView1 = (TextView) view.findViewById(R.id.text);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.textView1.setText(mData.get(position).getModulename());
		// The null check runs first, so a missing module type falls through to the picture branch
		// instead of calling equals on null.
		if (mData.get(position).getModuleType()!=null&&mData.get(position).getModuleType().equals("sf")){
			Glide.with(mContext)
					.load(com.ralbelio.property.R.drawable.shunfeng)
					.placeholder(com.ralbelio.property.R.drawable.sq_loading)
					.error(com.ralbelio.property.R.drawable.sq_loading)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.fitCenter()
					.crossFade()
					.into(holder.imageView1);
		}else {

			if (mData.get(position).getModulepic() != null) {
				// substring(1) drops the first character of the picture path before it is appended
				// to the server base, so "/pic/a.png" loads as base plus "pic/a.png". An empty
				// path makes substring throw.
				Glide.with(mContext)
						.load("http://server.example/" + mData.get(position).getModulepic().substring(1))
						.placeholder(com.ralbelio.property.R.drawable.sq_loading)
						.error(com.ralbelio.property.R.drawable.sq_loading)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.fitCenter()
						.crossFade()
						.into(holder.imageView1);
			} else {
				// Clearing the pending request and the drawable stops a recycled row from showing,
				// or later receiving, the previous row's icon.
				Glide.clear(holder.imageView1);
				holder.imageView1.setImageDrawable(null);
			}
		}

		return view;
	}

	public static class ViewHolder {
		public ImageView imageView1;
		public TextView textView1;
	}
}
