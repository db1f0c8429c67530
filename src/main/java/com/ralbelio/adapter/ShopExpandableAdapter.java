/*
 * Feeds a two-level category list. Groups come from one list, and children come from a SparseArray
 * keyed by group position that fills in as groups are loaded. Counts and getChild treat a group
 * that is not loaded yet as having no children instead of failing. The selection is two ints kept
 * here, and the view methods compare each row's positions against them. No setter here calls
 * notifyDataSetChanged, so callers must refresh the list before a change or a moved highlight
 * shows.
 */
package com.ralbelio.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralbelio.data.NearbyBeans.CategoryBean;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺页左侧的两级商品分类。一级分类一次给全，二级分类在展开时按组加载（setChildCategoryList）。
 * 选中的组和子项（setSelectedItem）高亮显示；-1 表示没有选中。
 */
public class ShopExpandableAdapter extends BaseExpandableListAdapter {

    private static final int COLOR_SELECTED = Color.parseColor("#2E7D32");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int BG_SELECTED = Color.parseColor("#FFFFFF");
    private static final int BG_NORMAL = Color.parseColor("#F2F2F2");

    private FragmentActivity mContext;
    private List<CategoryBean> mGroupCategoryList = new ArrayList<>();
    /**
     * 组序号 → 该组的二级分类；尚未加载的组没有条目
     */
    private SparseArray<ArrayList<CategoryBean>> mChildCategoryList = new SparseArray<>();
    private int mSelectedGroup = -1;
    private int mSelectedChild = -1;

    public ShopExpandableAdapter(FragmentActivity context) {
        mContext = context;
    }

    public List<CategoryBean> getmGroupCategoryList() {
        return mGroupCategoryList;
    }

    public void setmGroupCategoryList(List<CategoryBean> groupCategoryList) {
        // A null list becomes an empty one, so getGroupCount never sees null.
        mGroupCategoryList = groupCategoryList == null ? new ArrayList<CategoryBean>() : groupCategoryList;
    }

    public void setChildCategoryList(ArrayList<CategoryBean> childCategoryList, int groupPosition) {
        // Replaces any earlier children for that group. The key is the group's position, so
        // entries stored under old positions stay in place if the group list is replaced.
        mChildCategoryList.put(groupPosition, childCategoryList);
    }

    public void setSelectedItem(int groupPosition, int childPosition) {
        // A value of -1 at either level means nothing is selected there. A group with
        // childPosition -1 highlights only the group row.
        mSelectedGroup = groupPosition;
        mSelectedChild = childPosition;
    }

    @Override
    public int getGroupCount() {
        return mGroupCategoryList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // SparseArray.get returns null for a key that was never put, which here means the group
        // has not been loaded.
        ArrayList<CategoryBean> children = mChildCategoryList.get(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Out-of-range positions, including -1 for no selection, give null instead of throwing.
        if (groupPosition < 0 || groupPosition >= mGroupCategoryList.size()) {
            return null;
        }
        return mGroupCategoryList.get(groupPosition);
    }

    /**
     * 序号越界（含 -1）或该组还没加载时返回 null，ShopFragment 以此判断有没有可加载商品的分类。
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<CategoryBean> children = mChildCategoryList.get(groupPosition);
        if (children == null || childPosition < 0 || childPosition >= children.size()) {
            return null;
        }
        return children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_category_group, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_shop_category_name);
        name.setText(mGroupCategoryList.get(groupPosition).getCategoryName());
        // Text colour and background are both set on every bind, so a recycled row never keeps the
        // previous row's highlight.
        boolean selected = groupPosition == mSelectedGroup;
        name.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        convertView.setBackgroundColor(selected ? BG_SELECTED : BG_NORMAL);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_category_child, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_shop_category_name);
        // getChild is non-null here, because the list view only asks for child positions below
        // getChildrenCount.
        name.setText(((CategoryBean) getChild(groupPosition, childPosition)).getCategoryName());
        // A child is highlighted only when both its group and its index match. The same index in
        // another group stays plain.
        boolean selected = groupPosition == mSelectedGroup && childPosition == mSelectedChild;
        name.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        convertView.setBackgroundColor(selected ? BG_SELECTED : BG_NORMAL);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
