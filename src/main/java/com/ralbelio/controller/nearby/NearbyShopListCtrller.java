/*
 * Extends the nearby-shop controller with a list that loads as soon as the controller is built and
 * reports upward scrolling to one optional listener.
 */
package com.ralbelio.controller.nearby;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralbelio.controller.NearbyShopCtrller;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.property.R;

/**
 * 附近页底部的附近商家列表。
 * 列表、查询（选中的地点优先，其次定位位置）和点击进店都沿用 NearbyShopCtrller；
 * 这里在创建时就加载一次，并在列表向上滚动时通知外层（由外层把列表顶到最上面）。
 */
public class NearbyShopListCtrller extends NearbyShopCtrller {

    private RecyclerView mShopListView;
    private ScrollListener mScrollListener;

    public interface ScrollListener {
        void onScroll();
    }

    public NearbyShopListCtrller(Context context, ViewGroup parentView, PullRefreshParentCallBack callback) {
        // The Context must be an Activity; any other Context fails this cast.
        super((Activity) context, parentView, callback);
        mShopListView = (RecyclerView) mRootView.findViewById(R.id.recycler);
        mShopListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 只在列表内容向上走时通知
                if (dy > 0 && mScrollListener != null) {
                    mScrollListener.onScroll();
                }
            }
        });
        // Calls the inherited onResume from the constructor, so the list loads once at creation.
        onResume();
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        // Replaces any earlier listener; scroll events that arrive before a listener is set, or
        // after it is set to null, are dropped.
        mScrollListener = scrollListener;
    }
}
