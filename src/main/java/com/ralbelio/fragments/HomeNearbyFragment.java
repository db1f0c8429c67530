/*
 * Assembles a screen from separate controllers, each filling one container of the inflated
 * fg_home_nearby layout, and passes lifecycle and refresh events on to them. The base fragment's
 * hooks supply the content view, hide the header, find the containers and build the controllers.
 * Scroll changes from the nested scroll parent go to every registered ScrollAlphaChangeCallBack,
 * including the header controller. A shop-list reload happens only when the shared static flag
 * Comments2.HOME_NEARBY_LIST is set. Image URLs from the banner and quick controllers open in a
 * full-image dialog.
 */
package com.ralbelio.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.controller.HomeHeaderCtrller;
import com.ralbelio.controller.ImageBannerCtrller;
import com.ralbelio.controller.nearby.NearbyGoodCtrller;
import com.ralbelio.controller.nearby.NearbyHeaderCtrller;
import com.ralbelio.controller.nearby.NearbyImageBannerCtrller;
import com.ralbelio.controller.nearby.NearbyQuickCtrller;
import com.ralbelio.controller.nearby.NearbyRecommendCtrller;
import com.ralbelio.controller.nearby.NearbyShopListCtrller;
import com.ralbelio.interfaces.ScrollAlphaChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.view.MyNestedScrollParent;

import java.util.ArrayList;

public class HomeNearbyFragment extends BaseFragment implements MyNestedScrollParent.ScrollViewListener,ImageBannerCtrller.HomeImageViewListener,NearbyImageBannerCtrller.HomeImageViewListener,NearbyQuickCtrller.HomeImageViewListener
{

    protected TextView mTextView;
    protected LinearLayout ll_nearby_shop_list;
    protected LinearLayout mContentLayout;

    protected MyNestedScrollParent mScrollParent;
    /**
     * Listeners that get every scroll change, kept in the order they were added and with no
     * duplicates.
     */
    protected ArrayList<ScrollAlphaChangeCallBack> mScrollAlphaChangeCallBacks = new ArrayList<>();
    HomeHeaderCtrller mHomeHeaderCtrller;
    ImageBannerCtrller mImageBannerCtrller;
    NearbyImageBannerCtrller mBannerctrller;
    NearbyHeaderCtrller mNearbyHeaderCtrller;
    NearbyQuickCtrller mNearbyQuickCtrller;
    NearbyGoodCtrller mNearbyGoodCtrller;
    NearbyRecommendCtrller mNearbyRecommendCtrller;
    NearbyShopListCtrller mNearbyShopListCtrller;
    NearbyShopListCtrller.ScrollListener mScrollListener;
    FrameLayout mFrameLayout;

    @Override
    public void findViews()
    {

    }

    @Override
    public boolean onBackPressed()
    {
        // The quick controller may have a popup window open, so it is closed here before back
        // handling goes on.
        mNearbyQuickCtrller.closePopupWindow();
        return false;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Lets the recommend controller react to the fragment stopping, after the base class has
        // run its own onStop.
        mNearbyRecommendCtrller.onStop();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setSwipeBackEnable(false);
    }

    public void addScrollAlphaChangeCallBack(ScrollAlphaChangeCallBack scrollAlphaChangeCallBack)
    {
        // The contains check uses equals, so adding the same callback twice leaves a single entry
        // and its handler runs once per scroll.
        if(!mScrollAlphaChangeCallBacks.contains(scrollAlphaChangeCallBack))
            mScrollAlphaChangeCallBacks.add(scrollAlphaChangeCallBack);
    }

    @Override
    public void onScrollChanged(MyNestedScrollParent nestedScrollView, int l, int t, int oldl, int oldt) {
        // Each scroll change from mScrollParent goes to all callbacks with its values unchanged,
        // in the order they were registered.
        for (ScrollAlphaChangeCallBack scrollAlphaChangeCallBack: mScrollAlphaChangeCallBacks){
            scrollAlphaChangeCallBack.onScrollChanged(nestedScrollView, l, t, oldl, oldt);
        }
    }

    @Override
    public void refreashPage()
    {
        super.refreashPage();
        // The null checks skip any controller that was never created, so a refresh is safe before
        // initContent or for fields that are never assigned.
        if(mNearbyRecommendCtrller != null)
            mNearbyRecommendCtrller.onResume();
        if(mNearbyHeaderCtrller != null)
            mNearbyHeaderCtrller.onResume();
        if(mNearbyGoodCtrller != null)
            mNearbyGoodCtrller.onResume();
        if(mHomeHeaderCtrller != null)
            mHomeHeaderCtrller.onResume();
        // This shared flag is one-shot: it is cleared before the reload, so the shop list reloads
        // once each time some other code sets the flag, not on every refresh.
        if (Comments2.HOME_NEARBY_LIST)
        {
            Comments2.HOME_NEARBY_LIST = false;
            mNearbyShopListCtrller.onResume();
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Unlike refreashPage, this calls the controllers without null checks, so it relies on
        // initContent having built them before the first resume.
        mNearbyRecommendCtrller.onResume();
        mNearbyGoodCtrller.onResume();
        // This uses the same one-shot flag as refreashPage, so whichever of the two runs first
        // after the flag is set does the single shop-list reload.
        if (Comments2.HOME_NEARBY_LIST)
        {
            Comments2.HOME_NEARBY_LIST = false;
            mNearbyShopListCtrller.onResume();
        }
    }

    @Override
    public void onDrawImageView(String url) {
        // Each call builds a new dialog, so repeated calls stack dialogs until each is dismissed
        // with its own close icon.
        final Dialog dialog = new Dialog(mContext, R.style.edit_AlertDialog_style);
        dialog.setContentView(R.layout.dialog_image);
        ImageView imageView=(ImageView) dialog.findViewById(R.id.home_iv);
        ImageView iv_close = (ImageView)dialog.findViewById(R.id.iv_close);
        // Glide loads the URL into the dialog's image view, fitted to the view and with a
        // cross-fade, while the rest of the dialog is set up.
        Glide.with(getContext()).load(url).fitCenter().crossFade().into(imageView);
        dialog.setCanceledOnTouchOutside(false); // 使得点击对话框外部不消失对话框
        android.view.WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        int windowsWidth=((FragmentActivity) mContext).getWindowManager()
                .getDefaultDisplay().getWidth();
        int windowsHeight=((FragmentActivity) mContext).getWindowManager()
                .getDefaultDisplay().getHeight();
        dialog.onWindowAttributesChanged(lp);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public View getContentView()
    {
        // The layout is inflated with a null parent, so its root layout params are not taken from
        // any container.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_home_nearby, null);
    }

    @Override
    public void initHeader()
    {
        // The base class header is hidden because this screen puts its own header controller into
        // mFrameLayout.
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent()
    {
        // The header controller goes into the frame layout, while the quick, good and recommend
        // controllers all go into mContentLayout in this order.
        mHomeHeaderCtrller = new HomeHeaderCtrller(getActivity(),mFrameLayout,null);
        mNearbyQuickCtrller = new NearbyQuickCtrller(mContext, mContentLayout, null,this);
        mNearbyGoodCtrller = new NearbyGoodCtrller(mContext, mContentLayout, null);
        mNearbyRecommendCtrller = new NearbyRecommendCtrller(mContext, mContentLayout, null);
        mNearbyShopListCtrller = new NearbyShopListCtrller(mContext, ll_nearby_shop_list, null);
        mScrollParent.setScrollViewListener(this);
        // When the shop list reports a scroll, the fragment asks the outer scroll parent to
        // setTop, linking the inner list to the outer scroller.
        mNearbyShopListCtrller.setScrollViewListener(new NearbyShopListCtrller.ScrollListener() {
            @Override
            public void onScroll() {
                mScrollParent.setTop();
            }
        });
        // Registering the header controller here makes it receive every scroll change from
        // onScrollChanged.
        addScrollAlphaChangeCallBack(mHomeHeaderCtrller);
    }

    @Override
    public void setListener()
    {
        // These lookups must run before initContent, which passes mContentLayout,
        // ll_nearby_shop_list, mFrameLayout and mScrollParent to the controllers and calls
        // into the scroll parent.
        mContentLayout = (LinearLayout)contentView.findViewById(R.id.ll_home_nearby);
        mTextView = (TextView)contentView.findViewById(R.id.simple_view);
        ll_nearby_shop_list = (LinearLayout)contentView.findViewById(R.id.fragme_content);
        mScrollParent = (MyNestedScrollParent) contentView.findViewById(R.id.scroll_parent);
        mFrameLayout = (FrameLayout)contentView.findViewById(R.id.nearby_fl);
    }
}
