/*
 * Displays a product's attribute groups in a list, one row per group, each with tappable value
 * labels, and tracks one chosen value per group. getView rebuilds a row's labels from the group's
 * values and highlights the remembered choice or, when none exists, the first label, recording it
 * in two maps keyed by group name. Tapping a label restyles all labels in that row, records the
 * new choice, and passes the group name and the id map to the callback given at construction.
 * getConut exposes the chosen display texts.
 */
package com.ralbelio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbelio.data.GoodSizeInfoBean;
import com.ralbelio.data.GroAttrBean;
import com.ralbelio.property.R;
import com.ralbelio.view.MyViewGroup;
import com.ralbelio.widget.GoodsViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodSizeAdapter extends BaseAdapter {


    Context mContext;
    List<GoodSizeInfoBean> mList;
    /**
     * selectProMap maps group name to the chosen value's display text; mSelectIdMap maps the same
     * group name to the chosen value id. Both are keyed by getAttrVal, so groups with equal names
     * share one entry.
     */
    private HashMap<String, String> selectProMap = new HashMap<>();
    private HashMap<String, String> mSelectIdMap = new HashMap<>();



    /**
     * The callback must be non-null, because every label click calls it without a check.
     */
    public GoodSizeAdapter(Context context, List<GoodSizeInfoBean> list, QueryGoodsStorCallBack mQueryGoodsStorCallBack) {
        this.mContext = context;
        this.mList = list;
        this.mQueryGoodsStorCallBack = mQueryGoodsStorCallBack;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_view_good_size, null, true);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_good_type);
            holder.vgPropContents = (MyViewGroup) convertView.findViewById(R.id.myviewgroup);
            holder.mGoodsViewGroup = (GoodsViewGroup) convertView.findViewById(R.id.goods_view_group);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getAttrVal serves both as the row title and as the key into both selection maps.
        final String type = mList.get(position).getAttrVal();


        holder.mTextView.setText(type);

        final List<GroAttrBean> attrValues = mList.get(position).getGroAttrValList();

        ArrayList<String> strings=new ArrayList<>();

        for (int i=0;i<attrValues.size();i++){
            strings.add(attrValues.get(i).getValName());
        }
        // The same value names also go to the GoodsViewGroup with mode string TEVMODE; that group
        // is separate from the clickable labels built below.
        holder.mGoodsViewGroup.addItemViews(strings,"TEVMODE");


        //属性详细内容
        final List<GroAttrBean> proContents = mList.get(position).getGroAttrValList();

        // Labels left from a previous group are cleared, so each bind builds this group's labels.
        holder.vgPropContents.removeAllViews();
        // After removeAllViews the container is empty, so this branch runs on every bind.
        if (holder.vgPropContents.getChildCount() == 0) {

            TextView[] textViews = new TextView[proContents.size()];
            for (int i = 0; i < proContents.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(25, 15, 25, 15);
                textViews[i] = textView;
                textViews[i].setText(proContents.get(i).getValName());
                // This index tag is replaced in the next loop by the whole label array, which is
                // what the click listener reads.
                textViews[i].setTag(i);
                textViews[i].setBackground(mContext.getResources().getDrawable(R.drawable.bg_choose_size));
                holder.vgPropContents.addView(textViews[i]);

            }
            //为每一个属性设置点击监听
            for (int i = 0; i < textViews.length; i++) {
                textViews[i].setTag(textViews);
                textViews[i].setOnClickListener(new LableClickListener(type, proContents));
            }

            //如果选中了属性
            if (null != selectProMap.get(type)) {
                // Matching is by display text, and j indexes proContents because labels were added
                // in list order; if two values share a name, the later one's id ends up in
                // mSelectIdMap.
                for (int j = 0; j < holder.vgPropContents.getChildCount(); j++) {
                    TextView tempText = (TextView) holder.vgPropContents.getChildAt(j);
                    if (selectProMap.get(type).equals(tempText.getText().toString())) {
                        tempText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_choose_true));
                        tempText.setTextColor(mContext.getResources().getColor(R.color.lg_bg));
                        selectProMap.put(type, tempText.getText().toString());
                        mSelectIdMap.put(type, proContents.get(j).getValId());

                    }
                }

                //如果未选中
            } else {

                // With no stored choice, child 0 is highlighted and stored as the default on each
                // pass, e.g. values S, M, L record S and S's id; an empty value list stores
                // nothing, and the callback is not told of this default.
                for (int j = 0; j < holder.vgPropContents.getChildCount(); j++) {
                    TextView tempText = (TextView) holder.vgPropContents.getChildAt(0);
                    tempText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_choose_true));
                    tempText.setTextColor(mContext.getResources().getColor(R.color.lg_bg));
                    selectProMap.put(type, tempText.getText().toString());
                    mSelectIdMap.put(type, proContents.get(0).getValId());

                }
            }

        }


        return convertView;
    }

    /**
     * Holds a row's title and its two containers, reused through the convert view's tag.
     */
    private class ViewHolder {
        MyViewGroup vgPropContents;
        TextView mTextView;
        GoodsViewGroup mGoodsViewGroup;
    }

    /**
     * Keeps the group name and value list of the row it was made for, so a tap updates only that
     * group's entries.
     */
    class LableClickListener implements View.OnClickListener {
        private String type;
        private List<GroAttrBean> attrValues;

        public LableClickListener(String type, List<GroAttrBean> attrValues) {

            this.type = type;
            this.attrValues = attrValues;

        }

        @Override
        public void onClick(View v) {

            // The tag is the array of all labels in this row, set in getView.
            TextView[] tag = (TextView[]) v.getTag();
            TextView tv = (TextView) v;
            for (int i = 0; i < tag.length; i++) {
                // The loop index that finds the tapped label also indexes attrValues, so labels and
                // values must stay in the same order.
                if (tv.equals(tag[i])) {
                    // setBackground exists from API 16 on; older versions use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tag[i].setBackground(mContext.getResources().getDrawable(R.drawable.bg_choose_true));
                    } else {
                        tag[i].setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_choose_true));

                    }
                    tag[i].setTextColor(mContext.getResources().getColor(R.color.lg_bg));
                    selectProMap.put(type, tag[i].getText().toString());
                    mSelectIdMap.put(type, attrValues.get(i).getValId());
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tag[i].setBackground(mContext.getResources().getDrawable(R.drawable.bg_choose_size));
                    } else {
                        tag[i].setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_choose_size));

                    }
                    // Unselected labels return to the default background and the fixed text color
                    // #757778.
                    tag[i].setTextColor(Color.parseColor("#757778"));
                }
            }
            // The callback receives the adapter's own id map object, holding the choice for each
            // group bound or tapped so far.
            mQueryGoodsStorCallBack.queryGoodsStorCallBack(type, mSelectIdMap);

        }
    }

    QueryGoodsStorCallBack mQueryGoodsStorCallBack;

    /**
     * selectIdMap maps each group name to its chosen value id; groupName is the group just tapped.
     */
    public interface QueryGoodsStorCallBack {
        void queryGoodsStorCallBack(String groupName, HashMap<String, String> selectIdMap);
    }

    /**
     * Returns the adapter's own map object, so callers see later selections and any edits they
     * make change the adapter's state.
     */
    public HashMap<String, String> getConut(){
        return selectProMap;
    }
}
