/*
 * Builds a tabbed screen of nearby-shop lists from a bundled JSON config. initContent reads the
 * category id and name, puts the name in the header, then calls getTabData. getTabData parses
 * "json/vito_quick_list.json" into GroupAppData and hands it to initViews. initViews creates one
 * tab and one fragment per group item, instantiating each fragment by its class name from the
 * item's Action. The fragments are hosted in R.id.nearby_layout_quick through CommonTabLayout.
 */
package com.ralbelio.fragments.nearby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.ralbelio.action.Action;
import com.ralbelio.base.entity.TabEntity;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.controller.uiframwork.GroupAppData;
import com.ralbelio.property.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TabRootShopFragment extends BaseFragment{
    private CommonTabLayout mCommonTabLayout;
    private ArrayList<Fragment> mFragments;

    private LinearLayout linearLayout;

    protected GroupAppData mHomeData;
    private String categoryId;//附近列表的categoryid

    private String categoryName;

    @Override
    public void setListener() {

    }


    protected void initViews() {
        // mHomeData is set only by getTabData after a successful parse.
        if (mHomeData == null) return;

        try {
            ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
            mFragments = new ArrayList<>();
            for (int i = 0;i< mHomeData.getGroupItemData().size();i++){
                mTabEntities.add(new TabEntity(mHomeData.getGroupItemData().get(i).getTitleText(),0,0));
                // The action's class name must name a BaseFragment subclass with a public
                // no-argument constructor. Otherwise an exception is caught below and no tab data
                // is set at all.
                Class<?> clazz = Class.forName(mHomeData.getGroupItemData().get(i).getmAction().getFragmentName());
                BaseFragment fragment = (BaseFragment) clazz.newInstance();
                Action action = mHomeData.getGroupItemData().get(i).getmAction();
                fragment.setArguments(GenFragmentBundle(action));
                mFragments.add(fragment);
            }
            if (mFragments!=null)
            mCommonTabLayout.setTabData(mTabEntities,(FragmentActivity)mContext, R.id.nearby_layout_quick,mFragments);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }


    /**
     * Starts every child bundle with this screen's categoryId, then copies the action's string
     * parameters on top. For example, parameters {Type: "1"} with categoryId "5" yield
     * {categoryId: "5", Type: "1"}. A parameter named categoryId would overwrite the inherited
     * one.
     */
    protected Bundle GenFragmentBundle(Action action) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        Map<String, String> mParameters = action.getmParameters();
        if (mParameters != null) {
            Iterator<Map.Entry<String, String>> it = mParameters.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_quick_info,null);
    }

    @Override
    public void findViews() {
        mCommonTabLayout = (CommonTabLayout) contentView.findViewById(R.id.common_nearby_shop);
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("categoryId");
            categoryName = bundle.getString("categoryName");
            // The title is set only when arguments exist; a missing categoryName leaves the title
            // null.
            header.setTitle(categoryName);
        }

        getTabData();
    }

    private void getTabData() {
        GroupAppData response = null;
        String mDefaultConfig = FileUtils.convertLocalJson2Str("json/vito_quick_list.json");
        // A missing or empty config returns early, so no tabs are built.
        if (TextUtils.isEmpty(mDefaultConfig)) return;

        try {
            response = JsonUtils.createObjectMapper().readValue(mDefaultConfig, GroupAppData.class);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }catch (Throwable t){
            return;
        }
        if (response == null) return;

        mHomeData = response;
        initViews();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
