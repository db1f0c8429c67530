/*
 * Builds a one-column menu from a bundled JSON file and routes each tap either to an action or to
 * a submenu page. initContent reads the file, parses it with Jackson into a GroupAppData tree and
 * hands its top-level items to SubMenuAdapter. onItemClick looks up the tapped item in the same
 * tree by position.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.SubMenuAdapter;
import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.controller.uiframwork.GroupAppData;
import com.ralbelio.property.R;
import com.yuntongxun.ecdemo.controller.JsonLoader;

import java.io.IOException;

public class BigDataFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
    protected String       mDataPath;
    protected JsonLoader   mJsonLoader;
    protected GridView     mListView;
    protected GroupAppData mMenuData;
    protected ViewGroup    mRootViewGroup;

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public View getContentView()
    {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_submenu_list, null);
    }

    @Override
    public void findViews()
    {
        mListView = (GridView) contentView.findViewById(R.id.roundList);
    }


    @Override
    public void initHeader()
    {
        header.setTitle("大数据分析");
    }

    @Override
    public void initContent()
    {
        // load json data
        String menuJsonPath = "json/vito_big_data.json";
        String json = FileUtils.convertLocalJson2Str(menuJsonPath);
        ObjectMapper objectMapper = JsonUtils.createObjectMapper();
        // The anonymous TypeReference subclass tells Jackson which target type to build.
        TypeReference<GroupAppData> typeRef = new TypeReference<GroupAppData>()
        {
        };
        try
        {
            // If parsing fails the IOException is only printed. mMenuData stays null and no
            // adapter or click listener is set, so the grid stays empty and onItemClick cannot
            // run.
            mMenuData = objectMapper.readValue(json, typeRef);
            SubMenuAdapter adapter = new SubMenuAdapter(getActivity(), R.layout.grid_item_layout_big_data);
            adapter.setData(mMenuData.getGroupItemData());
            // A single column makes the grid lay its items out as a vertical list.
            mListView.setNumColumns(1);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
        } catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void setListener()
    {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes the same list that was given to the adapter, so the tapped row and
        // this item match.
        GroupAppData menuData = mMenuData.getGroupItemData().get(position);
        // An item with an action runs it and never opens a submenu, even if it also has children.
        // An item with neither an action nor children does nothing on tap.
        if (menuData.getmAction() != null)
        {

            ActionParser.getInstance().parseAction(getActivity(), menuData.getmAction(), true);


        } else
        {
            // 有子菜单时打开子菜单页面
            if (menuData.getGroupItemData() != null && menuData.getGroupItemData().size() > 0)
            {
                BaseFragment fragment = (BaseFragment) FragmentFactory.getInstance().createFragment(SubMenuFragment.class);
                Bundle args = new Bundle();
                // The submenu page receives the tapped item itself, children included, under
                // menu_data.
                args.putSerializable("menu_data", mMenuData.getGroupItemData().get(position));
                fragment.setArguments(args);
                replaceChildContainer(fragment, new boolean[]{true});
            }
        }
    }
}
