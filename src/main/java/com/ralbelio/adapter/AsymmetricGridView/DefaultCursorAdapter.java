/*
 * Binds DemoItem entries into grid cells built by BaseViewAdapter from the layout passed to the
 * constructor. getView builds a row only when none is recycled, then sets the divider and the
 * image on every call. The divider depends only on position. The image comes from the item's URL
 * through Glide, with no disk cache.
 */
package com.ralbelio.adapter.AsymmetricGridView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.adapter.BaseViewAdapter;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.AsymmetricGridView.DemoItem;
import com.ralbelio.data.more.MoreBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.property.R;

import java.util.List;

public class DefaultCursorAdapter extends BaseViewAdapter<DemoItem> {

    List<MoreBean<Subs>> temp;

    public DefaultCursorAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        View result = convertView;
        // A recycled convertView is rebound in place, so every later step must reset state
        // explicitly rather than rely on defaults.
        if (result == null) {
            result = super.getView(position, result, parent);
        }

        ImageView ivLine = (ImageView) ViewFindUtils.hold(result, R.id.iv_line);
        ImageView ivItem = (ImageView) ViewFindUtils.hold(result, R.id.iv_item);
        int i = position;
        // Positions 2 and 5 hide the line. Every other position sets it visible again, so a
        // recycled cell that was hidden does not stay hidden.
        if (i == 2 || i == 5) {
            ivLine.setVisibility(View.GONE);
        } else {
            ivLine.setVisibility(View.VISIBLE);
        }
        if (ivItem != null && !TextUtils.isEmpty(getItem(position).getImgUrl())) {
            Glide.with(mContext).load(getItem(position).getImgUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().into(ivItem);
        } else if (ivItem != null) {
            Glide.clear(ivItem);
            ivItem.setImageDrawable(null);
        }

        return result;

    }

    public void setMoreData(List<MoreBean<Subs>> temp) {
        this.temp = temp;
    }


}
