/*
 * Two notifications a pull-to-refresh parent sends its child view.
 */
package com.ralbelio.interfaces;

/**
 * 下拉刷新和加载更多页面通知子view
 */
public interface PullRefreshSubViewCallBack {

    public void onPullDownToRefresh(); // 下拉刷新

    public void onPullUpToRefresh(); // 上拉加载
}
