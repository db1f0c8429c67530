/*
 * Base fragment hosting a pull-to-refresh scroll view whose content comes from registered
 * PullRefreshSubViewCallBack sub-views. initContent finds the scroll view and layouts and chooses
 * the refresh mode from the "refreshtype" argument. refreshListener resets RefreshedCount and
 * forwards a pull-down or pull-up to every registered sub-view. Each sub-view reports back through
 * noticeRefreshViewCompleted, and the refresh indicator closes once the reports equal the number
 * of registrations. addScrollAlphaChangeCallBack only stores its callbacks, without duplicates.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.interfaces.PullRefreshSubViewCallBack;
import com.ralbelio.interfaces.ScrollAlphaChangeCallBack;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Description: <上拉刷新和下拉刷新的基类>
 */
public class PullToRefreshScrollFragment extends BaseFragment implements
        PullRefreshParentCallBack {

    /**
     * Number of sub-views that have reported completion since the current pull started; each pull
     * resets it to 0.
     */
    protected int RefreshedCount = 0;
    protected PullToRefreshScrollView mScrollView;
    protected LinearLayout mContentLayout;
    protected TextView mEmptyView;//空数据显示
    protected LinearLayout mRootLayout;

    /**
     * Both lists use contains before adding, so registering the same object twice adds it once.
     */
    protected ArrayList<ScrollAlphaChangeCallBack> mScrollAlphaChangeCallBacks = new ArrayList<ScrollAlphaChangeCallBack>();
    protected ArrayList<PullRefreshSubViewCallBack> mSubRefreshCallBacks = new ArrayList<PullRefreshSubViewCallBack>();

    /**
     * Description: <这个接口类用于控制透明度慢慢变化>
     *
     * @param callBack 透明城度变化的接口
     */
    public void addScrollAlphaChangeCallBack(ScrollAlphaChangeCallBack callBack) {
        if (!mScrollAlphaChangeCallBacks.contains(callBack)) {
            mScrollAlphaChangeCallBacks.add(callBack);
        }
    }

    /**
     * Description: <添加刷新后的数据回调>
     *
     * @param mRefreshCallBack 刷新视图
     */
    public void addSubRefreshCallBack(
            PullRefreshSubViewCallBack mRefreshCallBack) {
        // Ignoring duplicates keeps the list size equal to the number of distinct sub-views that
        // noticeRefreshViewCompleted waits for.
        if (!mSubRefreshCallBacks.contains(mRefreshCallBack)) {
            mSubRefreshCallBacks.add(mRefreshCallBack);
        }
    }

    public PullToRefreshScrollFragment() {
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_pulltorefresh_scroll, null);
    }

    @Override
    public void initContent() {
        mScrollView = (PullToRefreshScrollView) contentView.findViewById(R.id.refresh_scrollview);
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
        mRootLayout = (LinearLayout) contentView.findViewById(R.id.fl_root);
        mEmptyView = (TextView) contentView.findViewById(R.id.emptyText);
        @SuppressWarnings("static-access")
        Bundle bundle = getArguments();
        //不设置bundle情况下 默认两种刷新都加上
        if (bundle == null) {
            mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            // The mapping is "both" to BOTH, "fromup" to PULL_FROM_START and "fromdown" to
            // PULL_FROM_END. A missing value or "no" gives DISABLED, and any other string leaves
            // the mode unchanged.
            String str = bundle.getString(RefreshTypes.PULL_TO_REFRESH_TYPE_KEY.getStr());
            if (str != null && !str.equals(RefreshTypes.PULL_TO_REFRESH_TYPE_NO.getStr())) {
                if (str.equals(RefreshTypes.PULL_TO_REFRESH_TYPE_BOTH.getStr())) {
                    mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                } else if (str.equals(RefreshTypes.PULL_TO_REFRESH_TYPE_UP.getStr())) {
                    mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (str.equals(RefreshTypes.PULL_TO_REFRESH_TYPE_DOWN.getStr())) {
                    mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
            } else {
                mScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }

    }

    @Override
    public void noticeRefreshViewCompleted() {
        // With three registered sub-views, the indicator closes on the third report after a pull.
        RefreshedCount++;

        if (RefreshedCount == mSubRefreshCallBacks.size()) {
            mScrollView.onRefreshComplete();
        }
    }

    /**
     * The counter is reset before forwarding, so reports left over from an earlier pull do not
     * count toward this one.
     */
    protected PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            RefreshedCount = 0;
            Iterator<PullRefreshSubViewCallBack> iterator = mSubRefreshCallBacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onPullDownToRefresh();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            RefreshedCount = 0;
            Iterator<PullRefreshSubViewCallBack> iterator = mSubRefreshCallBacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onPullUpToRefresh();
            }
        }

    };

    @Override
    public void setListener() {
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initHeader() {

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * 控制刷新的类型
     */
    public enum RefreshTypes {
        /**
         * 刷新的key
         */
        PULL_TO_REFRESH_TYPE_KEY("refreshtype"),
        /**
         * 既可以上拉也可以下拉
         */
        PULL_TO_REFRESH_TYPE_BOTH("both"),
        PULL_TO_REFRESH_TYPE_UP("fromup"),
        PULL_TO_REFRESH_TYPE_DOWN("fromdown"),
        /**
         * 没有下拉刷新
         */
        PULL_TO_REFRESH_TYPE_NO("no");

        private String msg;

        /**
         * Each constant holds the string that getStr returns; initContent compares it with the
         * argument value.
         */
        private RefreshTypes(String str) {
            msg = str;
        }

        public String getStr() {
            return msg;
        }
    }
}
