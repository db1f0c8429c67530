/*
 * Adds a home-page block to a parent layout, fetches a news list once when constructed and shows
 * it in a LimitScrollerView through an inner adapter. The adapter reads the same mNewsList field
 * that the request callback fills. onStart and onStop start and cancel scrolling and set mStopped,
 * so data that arrives late starts scrolling only while the page is running. Tapping a news item
 * opens its content page in a URLFragment. The pull-to-refresh hooks are empty, so the list is
 * never refetched.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.controller.BaseRefreshableCtrller;
import com.ralbelio.data.NewsBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.HomeGridViewService;
import com.ralbelio.property.R;
import com.ralbelio.view.LimitScrollerView;

import java.util.ArrayList;

/**
 * 首页九宫格
 */

public class HomeGridViewCtrller extends BaseRefreshableCtrller {
    LinearLayout linearLayout;
    ArrayList<NewsBean> mNewsList;

    private static final int GET_DATA = 0;
    private LimitScrollerView limitScroll;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private int imgLen;;
    private ArrayList<Subs> arrayList;
    /**
     * True between onStop and the next onStart; read when the news data arrives.
     */
    private boolean mStopped;

    public HomeGridViewCtrller(Context mContext, ViewGroup mPar, PullRefreshParentCallBack callBack) {
        super(mContext, mPar, callBack);
        // Because a root is given, View.inflate attaches the layout and returns mPar itself, so
        // this cast needs mPar to be a LinearLayout, and the lookups search the whole parent.
        linearLayout = (LinearLayout) View.inflate(mContext, R.layout.home_grid, mPar);
        mRecyclerView = (RecyclerView) linearLayout.findViewById(R.id.recycler_home);
        limitScroll = (LimitScrollerView) linearLayout.findViewById(R.id.limitScroll);
        this.mContext = mContext;
        // The request starts last, after limitScroll is assigned, because the response callback
        // uses it.
        getData();
    }

    /**
     * 获取首页滚动资讯列表
    */
    private void getData(){
        RequestCenter.get().create(HomeGridViewService.class).query().enqueue(new BaseCallback<ArrayList<NewsBean>> () {
            @Override
            public void success(@NonNull ArrayList<NewsBean> list, @Nullable String successMsg) {
                mNewsList = list;
                // A null or empty list leaves the scroller without an adapter, so nothing scrolls.
                if (mNewsList == null || mNewsList.size() == 0) {
                    return;
                }

                MyLimitScrollAdapter adapter = new MyLimitScrollAdapter();
                limitScroll.setDataAdapter(adapter);
                // onStart may already have run before the data arrived, so scrolling also starts
                // here once the adapter is in place, unless the page has stopped.
                if (!mStopped) {
                    limitScroll.startScroll();
                }

                limitScroll.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object result) {
                        // getView tags each item with its NewsBean; any other click result is
                        // ignored.
                        if (result instanceof NewsBean) {
                            NewsBean bean = (NewsBean) result;
                            Fragment urlFragment = new URLFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("tText",bean.getNewsTitle());
                            // The title and the content path of the news item are passed to the
                            // page as arguments.
                            bundle.putString("BaseUrl", bean.getNewsContentPath());
                            urlFragment.setArguments(bundle);
                            changeMainFragment(urlFragment, true);

                        }
                    }
                });


            }

            @Override
            public void fail(int failCode, @Nullable ArrayList<NewsBean>list, @Nullable String failMsg) {
                // A failed request only shows the error message and leaves the scroller empty.
                RequestCenter.showErrorInfo(failMsg);
            }
        });


    }

/*
 进入该页面 使其执行滚动
 */

    public void onStart() {
        // Clearing the flag lets data that arrives later start scrolling.
        mStopped = false;
        if (limitScroll != null) {
            limitScroll.startScroll();
        }
    }

    public void onStop() {
        // Setting the flag keeps data that arrives while the page is stopped from starting the
        // scroller.
        mStopped = true;
        if (limitScroll != null) {
            limitScroll.cancel();
        }
    }


    @Override
    public void onPullDownToRefresh() {
    }

    @Override
    public void onPullUpToRefresh() {

    }

    class MyLimitScrollAdapter implements LimitScrollerView.LimitScrollAdapter {

        @Override
        public int getCount() {
            // Reports zero items until the news list has loaded.
            return mNewsList == null ? 0 : mNewsList.size();
        }

        @Override
        public View getView(int index) {
            // A new item view is inflated for every call, without a parent.
            View item = LayoutInflater.from(mContext).inflate(R.layout.limit_scroller_item, null, false);
            ImageView iconIv = (ImageView) item.findViewById(R.id.iv_icon);
            TextView textTv = (TextView) item.findViewById(R.id.tv_text);



            // The index is used directly, so it must be between zero and getCount() minus one.
            NewsBean news = mNewsList.get(index);
            item.setTag(news);

            textTv.setText(news.getNewsTitle());
            return item;


        }

    }


}
