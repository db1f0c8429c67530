/*
 * Backs a grid of ad entries: each cell shows an ad's title and type, and its text colors depend
 * on the entry's check flag. Cell views are recycled through the ViewHolder pattern, with the
 * holder stored in the view's tag, so findViewById runs only once per new cell.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.property.R;

import java.util.List;

public class MoneyGridViewAdapter  extends BaseAdapter{
    List<VitoAdBean.VitoAdData.VitoADBean>  mList;
    Context mContext;
    public MoneyGridViewAdapter(Context context,List<VitoAdBean.VitoAdData.VitoADBean> list) {
        mContext=context;
        mList=list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells instead of failing.
        return mList == null ? 0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so it only works for positions below getCount().
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated and its holder attached as the tag; a recycled cell gets its
        // holder back from the tag.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item, null);
            viewHolder.mTv_name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.mTv_type = (TextView) convertView.findViewById(R.id.name_money);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.mTv_name.setText(mList.get(position).getAdTitle());
        viewHolder.mTv_type.setText(mList.get(position).getAdType());
        // Both branches set both colors, so a recycled cell never keeps the colors of its previous
        // entry: black when checked, two green shades otherwise.
        if (mList.get(position).isCheck()){
            viewHolder.mTv_name.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.black));
        }else {
            viewHolder.mTv_name.setTextColor(mContext.getResources().getColor(R.color.bg_content_green));
            viewHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.bg_green_01));
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout mLinearLayout;
        TextView mTv_name;
        TextView mTv_type;
    }
}
