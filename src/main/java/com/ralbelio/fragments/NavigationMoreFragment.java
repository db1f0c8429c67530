/*
 * Fills the list asynchronously. initContent attaches an empty adapter, requests
 * getMore(moduleType) through the Retrofit service from RequestCenter, and on success passes the
 * returned categories to the adapter. A failure is only logged, so the list stays empty.
 * moduleType is read in initHeader and sent in initContent, so the header step must run first or
 * the request goes out with null.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ralbelio.adapter.NavigationListAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.more.JsonRootBean;
import com.ralbelio.data.more.MoreBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetHomeMenuService;
import com.ralbelio.property.R;

import java.util.ArrayList;

/**
 * 首页宫格“更多”（gengduo）：按分类列出 moduleType 下的全部模块，每类一个标题和一格模块图标；
 * 点模块由 NavigationListAdapter 按模块标签打开对应页面。moduleType 来自参数 "moduleType"。
 */
public class NavigationMoreFragment extends BaseFragment {
    private ListView mListView;
    private NavigationListAdapter mAdapter;
    /**
     * null when the fragment has no arguments or the arguments lack "moduleType", and in that case
     * null is what getMore receives.
     */
    String moduleType;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_more_navigation_list, null);
    }

    @Override
    public void findViews() {
        mListView = (ListView) contentView.findViewById(R.id.lv_navigation_more);
    }

    @Override
    public void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            moduleType = bundle.getString("moduleType");
        }
        header.setTitle("更多");
    }

    @Override
    public void initContent() {
        mAdapter = new NavigationListAdapter(mContext, R.layout.item_navigation_more);
        mListView.setAdapter(mAdapter);
        RequestCenter.get().create(GetHomeMenuService.class)
                .getMore(moduleType)
                .enqueue(new CommonCallback<JsonRootBean<MoreBean<Subs>>>() {
                    @Override
                    public void success(@NonNull JsonRootBean<MoreBean<Subs>> dataBean, @Nullable String detailInfo) {
                        // A response without data leaves the adapter as it was, which is still
                        // empty on the first load.
                        if (dataBean.getData() == null) {
                            return;
                        }
                        // The new ArrayList copies the response list as raw MoreBean elements, the
                        // type setData takes.
                        mAdapter.setData(new ArrayList<MoreBean>(dataBean.getData()));
                    }

                    @Override
                    public void fail(int errorCode, @Nullable JsonRootBean<MoreBean<Subs>> dataBean, @Nullable String detailInfo) {
                        // The empty-string prefix makes a null detailInfo log as "null" instead of
                        // failing.
                        Log.i(NavigationMoreFragment.TAG, "" + detailInfo);
                    }
                });
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
