/*
 * Shows a paged, pull-to-refresh list of social activities for the community, category and type
 * passed in the fragment arguments, below a header image. initHeader reads the arguments, and
 * findViews wires the SmartRefreshLayout and starts an automatic refresh. The refresh and
 * load-more listeners then call requestOrderStatusList with the page number held in mPageIndex.
 * Responses pass through initView, which switches between the list and the empty text, and then
 * initViews, which builds the adapter once and afterwards replaces or appends its rows.
 */
package com.ralbelio.controller;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbelio.adapter.HomeTabSocialListAdapter;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.SocialListbean;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.SocialActivityService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

public class ActivityListCtrller extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    ImageView imageView;
    HomeTabSocialListAdapter mActivityAdapter;
    SmartRefreshLayout refresh;
    RecyclerView mRecyclerView;
    TextView mTextView;
    /**
     * Holds only the rows of the most recent page, not everything shown; the adapter keeps the
     * accumulated rows.
     */
    ArrayList<SocialListbean> activityList;
    String mRecTextActivity;
    /**
     * Page number sent with each request, starting at 1. A refresh resets it to 1, and each
     * load-more adds one before requesting.
     */
    int mPageIndex = 1;
    private String imgListUrl;
    private String mCategoryId;
    private String mCommId;
    private String mType;

    /**
     * refreStyle is "onRefresh" or "onLoadMore" and decides, in initView and initViews, whether
     * the page replaces or extends the list. The page size comes from Comments2.PAGE_SIZE, and
     * both numbers are sent as strings.
     */
    private void requestOrderStatusList(String commid, String categoryId, String type, int pageIndex, final String refreStyle) {
        SocialActivityService service = RequestCenter.get()
                .create(SocialActivityService.class);
        service.queryActivityList(commid, categoryId, type, pageIndex + "", Comments2.PAGE_SIZE + "")
                .enqueue(new BaseCallback<VitoListJsonTempBean<SocialListbean>>() {
            @Override
            public void success(@NonNull VitoListJsonTempBean<SocialListbean> response, @Nullable String responseMsg) {
                // Both loaders are stopped whichever direction was requested. An empty page on
                // refresh shows the empty text, while an empty load-more leaves the list untouched.
                refresh.finishLoadMore();
                refresh.finishRefresh();
                // A response without rows leaves every view as it was.
                if (response != null && response.getRows() != null) {
                    initView(response.getRows(), refreStyle);
                }
            }

            @Override
            public void fail(int errorCode, @Nullable VitoListJsonTempBean<SocialListbean> response, @Nullable String responseMsg) {
                // A failed request hides the whole list and shows the empty text, whether it was a
                // refresh or a load-more.
                refresh.finishLoadMore();
                refresh.finishRefresh();
                mTextView.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            }
        });
    }

    private void initView(ArrayList<SocialListbean> response, String refreStyle) {
        if (response != null)             //获取服务器返回的最新资讯
            activityList = response;

        // The empty text is set on every response but only becomes visible when an empty page
        // arrives on refresh.
        mTextView.setText(mRecTextActivity);
        if (activityList == null || activityList.size() <= 0) {
            if (mPageIndex == 0) {
                refresh.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
            }
            if (refreStyle.equals("onRefresh")) {
                refresh.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
            }
        } else {
            refresh.setVisibility(View.VISIBLE);
            initViews(activityList, refreStyle);
        }
    }

    /**
     * The first call builds the adapter around the given list. Later calls clear or append using
     * activityList, which initView has just set to the same rows.
     */
    public void initViews(final ArrayList<SocialListbean> activities, String refreStyle) {
        if (mActivityAdapter == null) {
            // Reads the row position from the clicked view's tag, so the adapter must tag its
            // clickable views with an Integer position. It opens a URLFragment in the child
            // container with the activity's content URL, id, image and title; the title also fills
            // the content argument.
            mActivityAdapter = new HomeTabSocialListAdapter(activities, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = (Integer) view.getTag();
                    Fragment item = new URLFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("BaseUrl", mActivityAdapter.getItem(position).getActivityContent());
                    bundle.putString("Type", "activity");
                    bundle.putString("shareType", "activity");
                    bundle.putString("isShareId", mActivityAdapter.getItem(position).getActivityId());
                    bundle.putString("blurBitmap", mActivityAdapter.getItem(position).getActivityImg());
                    bundle.putString("title", mActivityAdapter.getItem(position).getActivityTitle());
                    bundle.putString("content", mActivityAdapter.getItem(position).getActivityTitle());
                    item.setArguments(bundle);
                    replaceChildContainer(item,true);
                }
            });
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mActivityAdapter.setIsHome(false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mActivityAdapter);
        } else {
            // A refresh replaces the adapter's rows with this page, while a load-more appends the
            // page after the rows already shown.
            if (refreStyle.equals("onRefresh")) {
                mActivityAdapter.clearData();
                mActivityAdapter.addData(activityList);
            } else {
                mActivityAdapter.addData(activityList);
            }
            mActivityAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Posting to the layout's queue runs the increment and request on the main thread after
        // the gesture callback returns. Example: after page 1 is shown, a load-more raises
        // mPageIndex to 2 and asks for page 2. The index rises before the request, so a failed or
        // empty load still advances it.
        refresh.getLayout().post(new Runnable() {
            @Override
            public void run() {
                mPageIndex = mPageIndex + 1;
                requestOrderStatusList(mCommId, mCategoryId, mType, mPageIndex, "onLoadMore");
            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        refresh.getLayout().post(new Runnable() {
            @Override
            public void run() {
                mPageIndex = 1;
                // Clearing before the request empties the list at once. The adapter stays null
                // until the first non-empty page arrives.
                if (mActivityAdapter != null) {
                    mActivityAdapter.clearData();
                }
                requestOrderStatusList(mCommId, mCategoryId, mType, mPageIndex, "onRefresh");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_track_list_activity, null);
    }

    /**
     * refresh is null until findViews has run, hence the check.
     */
    @Override
    public void refreashPage() {
        super.refreashPage();
        if (refresh != null) {
            refresh.autoRefresh();
        }
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        refresh = (SmartRefreshLayout) contentView.findViewById(R.id.refresh);
        mTextView = (TextView) contentView.findViewById(R.id.tv_empty);
        imageView = (ImageView) contentView.findViewById(R.id.image_view);
        // Starts the first load as soon as the views exist, so the list is fetched without any
        // user gesture.
        refresh.autoRefresh();
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }


    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        // The arguments must be present and contain "type", since mType is compared without a null
        // check. Only the value "my" shows the header with its title.
        mCommId = arguments.getString("mCommId");
        mCategoryId = arguments.getString("categoryId");
        mType = arguments.getString("type");
        imgListUrl = arguments.getString("imgListUrl");
        if (mType.equals("my")) {
            header.setVisibility(View.VISIBLE);
            header.setTitle("我参与的");
        } else {
            header.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initContent() {
        // The image path from the arguments is appended to a fixed image host, and a load error
        // shows the bundled activity background.
        Glide.with(mContext).load("http://img.property.example/" + imgListUrl)
                .dontAnimate()
                .error(R.drawable.activity_bg)
                .centerCrop().crossFade().into(imageView);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }
}
