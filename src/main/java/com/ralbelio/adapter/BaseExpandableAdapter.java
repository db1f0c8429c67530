/*
 * Gives an ExpandableListView two parallel lists: the group at index i and its child list at the
 * same index i. Both lists must therefore have equal length and matching order. Counts and lookups
 * read the lists directly, ids are plain positions, and the view methods only inflate or reuse
 * rows. setData swaps in the caller's lists and refreshes, while clearData empties them in place.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView adapter over groups of G, each with a list of children C. Group rows and child
 * rows are inflated from one layout each; subclasses fill them after super inflated them.
 */
public class BaseExpandableAdapter<G, C> extends BaseExpandableListAdapter {
    protected Context mContext;
    protected int mGroupLayoutId;
    protected int mChildLayoutId;
    protected List<G> mGroupList = new ArrayList<>();
    /**
     * mChildList.get(i) holds the children of group i.
     */
    protected List<ArrayList<C>> mChildList = new ArrayList<>();

    public BaseExpandableAdapter(Context context, int groupLayoutId, int childLayoutId) {
        mContext = context;
        mGroupLayoutId = groupLayoutId;
        mChildLayoutId = childLayoutId;
    }

    /**
     * Keeps the caller's lists rather than copies, so later changes the caller makes to them show
     * up on the next refresh.
     */
    public void setData(ArrayList<G> groupList, ArrayList<ArrayList<C>> childList) {
        mGroupList = groupList;
        mChildList = childList;
        notifyDataSetChanged();
    }

    public void clearData() {
        // After setData these are the caller's own lists, so clearing them empties the caller's
        // data too.
        mGroupList.clear();
        mChildList.clear();
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Precondition: mChildList needs an entry for every group position, otherwise this throws
        // IndexOutOfBoundsException.
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so the list view cannot follow a row by id
        // across data changes.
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
            // Passing false uses the parent only to build layout params. The list view attaches
            // the row itself.
            convertView = LayoutInflater.from(mContext).inflate(mGroupLayoutId, parent, false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mChildLayoutId, parent, false);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
