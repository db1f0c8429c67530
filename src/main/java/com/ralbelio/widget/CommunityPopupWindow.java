/*
 * Pops up a list of community choices, one row per CommunitySelectBean showing its getTEXT value.
 * The constructor stores the context, list and click listener and then builds the content view, so
 * the list and listener must be ready before construction. Clicks go straight to the caller's
 * listener, and its position argument indexes into the same list.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbelio.data.CommunitySelectBean;
import com.ralbelio.property.R;

import java.util.List;

public class CommunityPopupWindow extends PopupWindow {

    Context mContext;
    /**
     * Kept by reference, not copied; the adapter reads its size and items from this field each
     * time.
     */
    List<CommunitySelectBean> mList;
    private ListView mListView;
    private final AdapterView.OnItemClickListener mListener ;

    public CommunityPopupWindow(Context context, List<CommunitySelectBean> list,
                                AdapterView.OnItemClickListener listener) {
        super(context);
        mContext = context;
        mList = list;
        mListener = listener;
        initView();
    }

    private void initView() {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.view_list_community_popup_window, null);
        setContentView(view);
        mListView = (ListView) view.findViewById(R.id.list_view_pop_window);
        mListView.setAdapter(new MyPopupAdapter());
        mListView.setOnItemClickListener(mListener);
    }

    public class MyPopupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position, so the id passed to the click listener equals the
            // list index.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the tag, so the TextView lookup happens only
            // when a row is first inflated.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_community_pop_window, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(mList.get(i).getTEXT());
            return convertView;
        }

        class  ViewHolder{
            TextView tvName;
        }
    }
}
