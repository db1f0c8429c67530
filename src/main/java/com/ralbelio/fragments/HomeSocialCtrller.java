/*
 * Inflates the social-activity block into a given container: a banner image sized to the screen, a
 * ViewPager of activity cards with a circle indicator, a "more" link and a no-data text.
 * Construction wires the "more" click and loads the banner through getActivityImage. Activity
 * cards load only when onRefresh(communityId) is called, which requests page 1 with 4 rows for
 * that community. Each returned row becomes a single-item RecyclerView page, and tapping it opens
 * URLFragment with the activity's content and share arguments. mCommunityId and imgListUrl, set by
 * these calls, are forwarded to ActivityTabFragment by the "more" link.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.adapter.HomeSocialListAdapter;
import com.ralbelio.adapter.HomeSocialViewPagerAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.base.utils.Util;
import com.ralbelio.controller.BaseRefreshableCtrller;
import com.ralbelio.data.SocialListbean;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.ActivityImageService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.SocialActivityService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.RoundCornerImageView;
import com.ralbelio.utils.ScaleTransformer;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

public class HomeSocialCtrller extends BaseRefreshableCtrller {
    CustomViewPager mViewPager;
    HomeSocialViewPagerAdapter adapter;
    TextView mMoreView;
    ArrayList<View> mArrayList;
    LinearLayout mViewGroup;
    TextView mNodataView;
    /**
     * Dot views created by initPointer and recoloured by the page listener in initView.
     */
    private ImageView imageViews[];
    LinearLayout mLinearLayout;
    /**
     * Last id passed to onRefresh. It is null before that and is forwarded as is to
     * ActivityTabFragment.
     */
    String mCommunityId;
    RelativeLayout relativeLayout;
    RoundCornerImageView imageView;
    /**
     * Set from the banner response. It stays null until getActivityImage succeeds with data.
     */
    String imgListUrl;
    CircleIndicator mCircle;

    public HomeSocialCtrller(Context context, ViewGroup container, PullRefreshParentCallBack pullRefreshParentCallBack) {
        super(context, container, pullRefreshParentCallBack);
        // With a non-null container, View.inflate attaches the layout and returns the container
        // itself. The cast therefore depends on the container being a LinearLayout, as the
        // fragment's mContentLayout is.
        mLinearLayout = (LinearLayout) View.inflate(context, R.layout.ctrller_home_socila, container);
        mViewPager = (CustomViewPager) mLinearLayout.findViewById(R.id.vp_home_social);
        mMoreView = (TextView) mLinearLayout.findViewById(R.id.tv_activity_more);
        mNodataView = (TextView) mLinearLayout.findViewById(R.id.tv_no_data);
        mViewGroup = (LinearLayout) mLinearLayout.findViewById(R.id.view_group);
        relativeLayout = (RelativeLayout) mLinearLayout.findViewById(R.id.relative_layout);
        imageView = (RoundCornerImageView) mLinearLayout.findViewById(R.id.image_view);
        mCircle = (CircleIndicator) mLinearLayout.findViewById(R.id.circle_indicator);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // Banner height is 58% of the screen height, truncated, for example 1920 px gives 1113.
        // Width is the full display width in pixels.
        params.height = (int) (DensityUtils.getScreenHeight(mContext) * 0.58);
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        relativeLayout.setLayoutParams(params);
        // Only registers the "more" listener; nothing is opened here.
        onClick();
        getActivityImage();
    }


    private void onClick() {
        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump to ActivityTabFragment happens only when VisitorUtil.visitor(mContext)
                // returns false.
                if (!VisitorUtil.visitor(mContext)) {
                    // Makes HomeSocialCircleFragment reload its lists on its next refreashPage.
                    Comments2.NOREFLASH = true;
                    ActivityTabFragment activityTabFragment = new ActivityTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("mCommunityId", mCommunityId);
                    bundle.putString("imgListUrl", imgListUrl);
                    activityTabFragment.setArguments(bundle);
                    changeMainFragment(activityTabFragment, true);
                }
            }
        });
    }

    public void onRefresh(String communityId) {
        mCommunityId = communityId;
        // Always requests the first page; the pull-to-refresh callbacks are empty.
        getData(1, mCommunityId);
    }

    public void onResume() {
        getActivityImage();
    }

    private void initContent(final ArrayList<SocialListbean> arrayList) {
        // Pages are rebuilt on every load, one page per returned row.
        mArrayList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            // Each page's adapter holds exactly one row. The position read from the clicked view's
            // tag indexes this one-element list.
            final ArrayList<SocialListbean> lists = new ArrayList<>();
            lists.add(arrayList.get(i));
            final RecyclerView recyclerView = (RecyclerView) View.inflate(mContext, R.layout.item_recycler_view, null);
            recyclerView.setNestedScrollingEnabled(false);
            // This loop-local adapter shadows the field of the same name. The null check after the
            // loop refers to the field.
            final HomeSocialListAdapter adapter = new HomeSocialListAdapter(lists, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    Fragment fragment = new URLFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("BaseUrl", lists.get(position).getActivityContent());
                    bundle.putString("Type", "activity");
                    bundle.putString("shareType", "activity");
                    bundle.putString("isShareId", lists.get(position).getActivityId());
                    // blurBitmap receives the activity image string. Both title and content
                    // receive the activity title.
                    bundle.putString("blurBitmap", lists.get(position).getActivityImg());
                    bundle.putString("title", lists.get(position).getActivityTitle());
                    bundle.putString("content", lists.get(position).getActivityTitle());
                    fragment.setArguments(bundle);
                    changeMainFragment(fragment, true);
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            mArrayList.add(recyclerView);
        }
        mViewPager.setClipToPadding(false);
        // On the first load the pager is configured once and the indicator bound. Later loads
        // clear the field adapter, add the new pages and set it on the pager again.
        if (adapter == null) {
            adapter = new HomeSocialViewPagerAdapter(mArrayList);
            // A negative page margin of 300 px lets neighbouring pages overlap the current one.
            // ScaleTransformer then transforms them as they scroll.
            mViewPager.setPageMargin(-300);
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setPageTransformer(true, new ScaleTransformer());
            mViewPager.setAdapter(adapter);
            mCircle.setViewPager(mViewPager);
        } else {
            adapter.clean();
            adapter.addList(mArrayList);
            mViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one 25x25 px dot per adapter page into mViewGroup; only the first dot gets the
     * checked background.
     */
    private void initPointer(HomeSocialViewPagerAdapter adapter) {
        imageViews = new ImageView[adapter.getCount()];
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setPadding(Util.dpToPx(mContext.getResources(), 20), 0, DensityUtils.dppx(mContext, 5), 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(25, 25);
            params.setMargins(5, 0, 0, 0);
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.bg_select_check);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.bg_select);
            }
            mViewGroup.addView(imageViews[i]);
        }
    }

    /**
     * The listener indexes imageViews, so initPointer must have filled that array before a page is
     * selected.
     */
    private void initView() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

                for (int j = 0; j < imageViews.length; j++) {
                    imageViews[i].setBackgroundResource(R.drawable.bg_select_check);

                    if (i != j) {
                        imageViews[j].setBackgroundResource(R.drawable.bg_select);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onPullDownToRefresh() {

    }

    @Override
    public void onPullUpToRefresh() {

    }

    private void getData(int pageno, String comId) {
        // Requests pageno with a page size of "4" rows for comId; the two middle filters are sent
        // as empty strings.
        RequestCenter.get().create(SocialActivityService.class).queryActivityList(comId, "", "", String.valueOf(pageno), "4").enqueue(new BaseCallback<VitoListJsonTempBean<SocialListbean>>() {
            @Override
            public void success(@NonNull VitoListJsonTempBean<SocialListbean> data, @Nullable String desc) {
                // An empty rows list is treated like a failure: the no-data text shows and the
                // pager, dots and indicator are hidden.
                if (data != null && data.getRows().size() > 0) {
                    mNodataView.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.VISIBLE);
                    mViewGroup.setVisibility(View.VISIBLE);
                    mCircle.setVisibility(View.VISIBLE);
                    initContent(data.getRows());
                } else {
                    mNodataView.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                    mViewGroup.setVisibility(View.GONE);
                    mCircle.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(int code, @Nullable VitoListJsonTempBean<SocialListbean> data, @Nullable String desc) {
                mNodataView.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                mViewGroup.setVisibility(View.GONE);
                mCircle.setVisibility(View.GONE);
            }
        });

    }

    private void getActivityImage() {
        RequestCenter.get().create(ActivityImageService.class).getData().enqueue(new CommonCallback<VitoJsonTemplateBean>() {
            @Override
            public void success(@NonNull VitoJsonTemplateBean data, @Nullable String desc) {
                // Expects getData() to be a map with string values under "imgListUrl" and
                // "mgIndexUrl"; any other type fails the cast.
                HashMap hashMap = (HashMap) data.getData();
                if (hashMap != null) {
                    imgListUrl = (String) hashMap.get("imgListUrl");
                    // Loads mgIndexUrl relative to a fixed base address, center-cropped, falling
                    // back to the activity_bg drawable on error.
                    Glide.with(mContext).load("http://property.example/" + (String) hashMap.get("mgIndexUrl")).dontAnimate().error(R.drawable.activity_bg).centerCrop().crossFade().into(imageView);
                } else {
                    // Without data an empty path is loaded, so the image falls back to its
                    // activity_bg error drawable.
                    Glide.with(mContext).load("").dontAnimate().error(R.drawable.activity_bg).fitCenter().crossFade().into(imageView);
                }
            }

            // A failed banner request leaves both the image and imgListUrl unchanged.
            @Override
            public void fail(int code, @Nullable VitoJsonTemplateBean data, @Nullable String desc) {

            }
        });
    }
}
