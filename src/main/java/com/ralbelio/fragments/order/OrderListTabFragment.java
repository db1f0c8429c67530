/*
 * Fetches the list of order types, then builds one MyOrderListFragment tab per type in a ViewPager
 * linked to a TabLayout. quaryOrderType shows a wait dialog, queries OrderTypeService with
 * "order_searchtype", and passes the returned maps to initViews. Each map supplies a tab title
 * from "baseName" and is passed whole to its child as "order_type", along with this screen's
 * "type" argument. The pending call is cancelled in onDestroy, and onResume and refreashPage call
 * onResume on each child directly.
 */
package com.ralbelio.fragments.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.order.OrderTypeService;
import com.ralbelio.property.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class OrderListTabFragment extends BaseFragment{
    private TextView mEmptyView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mStringList;
    private String type;

    @Override
    public void setListener() {
    }



    /**
     * Reads the outer mFragments and mStringList rather than its constructor arguments, so both
     * must be filled before the adapter is attached.
     */
    public class MyOrderListFragmentAdapter extends FragmentPagerAdapter {

        public MyOrderListFragmentAdapter(FragmentManager manager, ArrayList<BaseFragment> fragments, List<String> titList) {
            super(manager);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return mStringList.get(i);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void InitContent() {
        Bundle bundle = getArguments();
        // "type" is only passed through to the children, where it changes how the back press is
        // handled.
        type = bundle.getString("type");
        quaryOrderType();
    }


    /**
     * Kept in a field so that onDestroy can cancel a request that is still pending.
     */
    private Call<VitoJsonTemplateBean<List<Map<String, String>>>> call;

    void quaryOrderType() {

        showWaitDialog();
        call = RequestCenter.get().create(OrderTypeService.class).query("order_searchtype");
        call.enqueue(new BaseCallback<List<Map<String, String>>>() {
            @Override
            public void success(@NonNull List<Map<String, String>> list, @Nullable String msg) {
                hideWaitDialog();
                initViews(list);
            }

            @Override
            public void fail(int code, @Nullable List<Map<String, String>> mapList, @Nullable String msg) {
                // On failure the dialog is hidden, and no tabs are built.
                hideWaitDialog();
            }
        });
    }
    private ArrayList<BaseFragment> mFragments;

    void initViews(List<Map<String, String>> list) {
        // A null or empty list shows the empty view instead of tabs.
        if (list != null && list.size() != 0){
            mEmptyView.setVisibility(View.GONE);
        mFragments = new ArrayList<>();
        mStringList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            mStringList.add(list.get(i).get("baseName"));
            BaseFragment mFragment = new MyOrderListFragment();
            Bundle bundle = new Bundle();
            // The parsed map is cast to Serializable so it can go into the bundle; the child reads
            // its "baseCode".
            bundle.putSerializable("order_type", (Serializable) list.get(i));
            bundle.putString("type", type);
            mFragment.setArguments(bundle);

            mFragments.add(mFragment);

        }
        // getChildFragmentManager keeps the page fragments scoped to this fragment.
        MyOrderListFragmentAdapter adapter = new MyOrderListFragmentAdapter(getChildFragmentManager(), mFragments, mStringList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }else {

            mEmptyView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFragments != null && mFragments.size() > 0) {
            for (Fragment fragment : mFragments) {
                // Calling onResume directly makes each child reload its list and restart its
                // countdown timer.
                fragment.onResume();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels before the superclass teardown so a late response does not reach the destroyed
        // views.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }



    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_show,null);
    }

    @Override
    public void findViews() {
        mEmptyView = (TextView) contentView.findViewById(R.id.tv_empty);
        mViewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) contentView.findViewById(R.id.table_layout);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        InitContent();
    }


    @Override
    public void refreashPage() {
        super.refreashPage();

        // Same forwarding as onResume, so a page refresh reloads every order tab.
        if (mFragments != null) {
            for (BaseFragment baseFragment : mFragments) {
                baseFragment.onResume();
            }
        }

    }
}
