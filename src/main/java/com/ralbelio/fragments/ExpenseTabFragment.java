/*
 * Hosts consumption-history pages for one card in a tab layout. initContent reads "card_id" and
 * "card_pwd" from its arguments and makes one tab entry per label in the array_consumer string
 * array. It creates a ConsumeHistoryFragment for the first two labels: card type "1" for index 0
 * and "2" for index 1. The tab layout then shows these fragments in the realtabcontent container.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.ralbelio.base.entity.TabEntity;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class ExpenseTabFragment extends BaseFragment{
    /**
     * Rebuilt from scratch on each initContent call and handed to the tab layout, which shows them
     * in the realtabcontent container.
     */
    ArrayList<Fragment> mFragments;
    private CommonTabLayout mCommonTabLayout;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_expense_tab,null);
    }

    @Override
    public void findViews() {
        mCommonTabLayout = (CommonTabLayout)contentView.findViewById(R.id.common_tl);
    }

    @Override
    public void initHeader() {
        header.setTitle("明细");
    }

    @Override
    public void initContent() {
        // Arguments must be present, since the card id and password are read from them without a
        // null check.
        Bundle bundle = getArguments();
        String card_id = bundle.getString("card_id");
        String card_pwd = bundle.getString("card_pwd");
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        String[] string = getResources().getStringArray(R.array.array_consumer);
        mFragments = new ArrayList<>();
        for (int i = 0; i < string.length; i++) {
            // Every label gets a tab entry with the same icon for the selected and unselected
            // states.
            mTabEntities.add(new TabEntity(string[i], R.drawable.dctb_icon_20, R.drawable.dctb_icon_20));
            // The two branches differ only in card_type, so index 0 and index 1 list the same
            // card's history for types "1" and "2". Labels past index 1 get a tab entry but no
            // fragment.
            if (i == 0){
                Fragment fragment = new ConsumeHistoryFragment();
                Bundle args = new Bundle();
                args.putString("card_id",card_id);
                args.putString("card_type","1");
                args.putString("card_pwd",card_pwd);
                fragment.setArguments(args);
                mFragments.add(fragment);
            }else if (i == 1){
                Fragment fragment = new ConsumeHistoryFragment();
                Bundle args = new Bundle();
                args.putString("card_id",card_id);
                args.putString("card_type","2");
                args.putString("card_pwd",card_pwd);
                fragment.setArguments(args);
                mFragments.add(fragment);
            }
        }
        // If the layout has no common_tl view, the tabs are not set up and the page shows no
        // content.
        if (mCommonTabLayout != null) {
            mCommonTabLayout.setTabData(mTabEntities, getActivity(), R.id.realtabcontent, mFragments);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
