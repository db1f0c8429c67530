/*
 * Single method lets a child view tell its parent that refreshing finished.
 */
package com.ralbelio.interfaces;

/**
 * 子View滑动到底部，通知父view拉起footview
 */
public interface PullRefreshParentCallBack {

    public void noticeRefreshViewCompleted();


}
