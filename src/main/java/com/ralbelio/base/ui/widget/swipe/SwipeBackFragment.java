/*
 * Lets a fragment be closed by dragging its view from the left edge. attachToSwipeBack wraps the
 * view in one SwipeBackLayout that the fragment keeps, and when a drag ends fully out the listener
 * sends a back press to the activity. setSwipeBackEnable stores the flag and applies it to the
 * layout now, or when the layout is created.
 */
package com.ralbelio.base.ui.widget.swipe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 可侧滑返回的Fragment：onCreateView里用attachToSwipeBack包住页面并返回包装后的View；
 * 滑出后按返回键处理（页面自己的onBackPressed仍有机会拦截）
 */
public class SwipeBackFragment extends Fragment {

    /**
     * Created on the first attachToSwipeBack and reused whenever the view is rebuilt, so the
     * listener is set only once.
     */
    private SwipeBackLayout mSwipeBackLayout;
    /**
     * Kept on its own so a call made before the layout exists still takes effect in
     * attachToSwipeBack.
     */
    private boolean mSwipeBackEnable = true;

    protected View attachToSwipeBack(View view) {
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout(view.getContext());
            mSwipeBackLayout.setOnSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
                @Override
                public void onSwipeBackFinished() {
                    // getActivity is null once the fragment is detached, and the back press is
                    // then skipped.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    // 页面没有被关闭（返回被拦截）时回到原位
                    if (isAdded() && !isRemoving()) {
                        mSwipeBackLayout.resetContent();
                    }
                }
            });
        }
        // 视图重建时复用同一个包装布局，先脱离旧的父布局
        ViewParent parent = mSwipeBackLayout.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mSwipeBackLayout);
        }
        mSwipeBackLayout.attachContent(view);
        // A reused layout may still hold the offset of a finished swipe, so the new view is put
        // back at its normal place.
        mSwipeBackLayout.resetContent();
        mSwipeBackLayout.setEnableGesture(mSwipeBackEnable);
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEnableGesture(enable);
        }
    }
}
