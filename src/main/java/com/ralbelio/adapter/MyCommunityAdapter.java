/*
 * Lists the user's communities, each with a name, a room text, a "default" toggle and a delete
 * button. Taps are passed back through ICommunityControl with the row position. The adapter caches
 * the two toggle icons: they are loaded in the constructor when a context is given, or lazily on
 * the first bind. Row inflation and the item list come from BaseViewAdapter.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.base.R;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.MyInfoBeans.CommunityBean;

public class MyCommunityAdapter extends BaseViewAdapter<CommunityBean> {
    /**
     * Receives the default and delete taps; it must be non-null before any row can be clicked.
     */
    ICommunityControl mListener;
    Drawable mDefaultDrawable;
    Drawable mNotDefaultDrawable;

    public MyCommunityAdapter(Context context, int layoutId, ICommunityControl listener) {
        super(context, layoutId);
        mListener = listener;

        // With a null context both drawables stay null and are loaded from mContext in getView
        // instead.
        if (context != null){
            mDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.community_default);
            mNotDefaultDrawable = ContextCompat.getDrawable(context, com.ralbelio.property.R.drawable.community_not_default);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("qh", "getView");
        // Only a missing view is inflated by the base class; a recycled view is rebound in place.
        if (convertView == null){
            convertView = super.getView(position, convertView, parent);
        }
        CommunityBean bean = getItem(position);
        ((TextView)ViewFindUtils.find(convertView, com.ralbelio.property.R.id.tv_name)).setText(bean.getName());
        ((TextView)ViewFindUtils.find(convertView, com.ralbelio.property.R.id.tv_room)).setText(bean.getHouseMsg());
        final TextView viewDefault = ViewFindUtils.find(convertView, com.ralbelio.property.R.id.tv_default);
        // An isDef value of "0" marks the default community, which gets the is_default label and
        // icon; any other value offers set_to_default.
        if (mData.get(position).getIsDef().equals("0")) {
            viewDefault.setText(com.ralbelio.property.R.string.is_default);
            if (mDefaultDrawable == null){
                mDefaultDrawable = ContextCompat.getDrawable(mContext, R.drawable.community_default);
            }
            viewDefault.setCompoundDrawablesWithIntrinsicBounds(mDefaultDrawable, null, null, null);
        } else {
            viewDefault.setText(com.ralbelio.property.R.string.set_to_default);
            if (mNotDefaultDrawable == null){
                mNotDefaultDrawable = ContextCompat.getDrawable(mContext, com.ralbelio.property.R.drawable.community_not_default);
            }
            viewDefault.setCompoundDrawablesWithIntrinsicBounds(mNotDefaultDrawable, null, null, null);
        }
        // Each bind creates fresh listeners that capture the current position, so a recycled row
        // reports its new position rather than its old one.
        viewDefault.setOnClickListener(new MyListen(position));
        // The tags tell MyListen which action fired; both buttons share the same listener class.
        viewDefault.setTag("default");
        TextView viewDelete = ViewFindUtils.find(convertView, com.ralbelio.property.R.id.tv_delete);
        viewDelete.setOnClickListener(new MyListen(position));
        viewDelete.setTag("delete");
        return convertView;
    }

    public interface ICommunityControl {
        void onSetDef(int posItem);
        void onDelete(int posItem);
    }

    /**
     * Routes a click to onDelete or onSetDef by comparing the view's tag with "delete" or
     * "default"; any other tag does nothing.
     */
    private class MyListen implements View.OnClickListener{

        int position;

        public MyListen(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (v.getTag().equals("delete")){
                mListener.onDelete(position);
            } else if (v.getTag().equals("default")){
                mListener.onSetDef(position);
            }
        }
    }
}
