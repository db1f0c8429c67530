/*
 * Shows one level of a menu tree as a three-column grid built from the GroupAppData passed under
 * the "menu_data" argument. Tapping an item runs its action through ActionParser when it has one.
 * Otherwise, if the item has children, a new SubMenuFragment for that item is pushed with
 * replaceChildContainer, so each nested level has its own instance. Items with neither an action
 * nor children do nothing.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.SubMenuAdapter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.controller.uiframwork.GroupAppData;
import com.ralbelio.property.R;

// 二级菜单列表
public class SubMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = SubMenuFragment.class.getName();
    protected GridView mListView;
    protected ViewGroup mRootViewGroup;
    GroupAppData mMenuData;


    public void InitContent() {
        // The arguments must hold a GroupAppData under "menu_data". The parent fragment sets this
        // in onItemClick.
        mMenuData = (GroupAppData) getArguments().getSerializable("menu_data");
        if (mMenuData.getTitleText() != null)
            header.setTitle(mMenuData.getTitleText());
        // The adapter and click listener are attached only when the group has at least one child,
        // so an empty group leaves a bare grid.
        if (mMenuData.getGroupItemData() != null && mMenuData.getGroupItemData().size() > 0) {
            SubMenuAdapter adapter = new SubMenuAdapter(getActivity(), R.layout.grid_item_layout);
            adapter.setData(mMenuData.getGroupItemData());
            mListView.setNumColumns(3);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes the same list that was given to the adapter, so it selects the tapped
        // child.
        GroupAppData data = mMenuData.getGroupItemData().get(position);
        // An action takes precedence, so an item with both an action and children never opens a
        // submenu.
        if (data.getmAction() != null) {
            ActionParser.getInstance().parseAction(getActivity(), data.getmAction(), true);
        } else {
            if (data.getGroupItemData() != null &&  data.getGroupItemData().size() > 0) {
                BaseFragment bf = new SubMenuFragment();
                Bundle b = new Bundle();
                // The child item itself becomes the next level's menu_data, so its children fill
                // the new grid.
                b.putSerializable("menu_data", mMenuData.getGroupItemData().get(position));
                bf.setArguments(b);
                replaceChildContainer(bf, true);
            }
        }
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_submenu_list, null);
    }

    @Override
    public void findViews() {
        mListView = (GridView) contentView.findViewById(R.id.roundList);
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {
        // Forwards to InitContent, which reads the arguments and fills the grid.
        InitContent();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }


}
