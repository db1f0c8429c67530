/*
 * Adds a scrolling notice view to the parent and fills it with six fixed strings; both
 * pull-to-refresh directions only report completion at once.
 */
package com.ralbelio.controller;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.ralbelio.base.ui.widget.ScrollNoticeView;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.property.R;

public class ScrollNoticeCtrller extends BaseRefreshableCtrller {


    /**
     * Instance initializers run after the superclass constructor, so this uses whatever mContext
     * that constructor left.
     */
    ScrollNoticeView mScrollNoticeView = new ScrollNoticeView(mContext);

    public ScrollNoticeCtrller(Activity activity, ViewGroup parentView, PullRefreshParentCallBack callback) {
        super(activity, parentView, callback);

        parentView.addView(mScrollNoticeView);

        String[] notices = {
                "notice = 0",
                "notice = 1",
                "notice = 2",
                "notice = 3",
                "notice = 4",
                "notice = 5"
        };

        mScrollNoticeView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.content_bg_color));
        mScrollNoticeView.bindNotices(notices);
    }

    @Override
    public void onPullDownToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    @Override
    public void onPullUpToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

}
