/*
 * Builds the home screen and fills its content column with an image banner, a grid and
 * news-scroller controller and a view-pager controller, all created in initContent. Scroll events
 * from the scroll view are passed on to every registered ScrollAlphaChangeCallBack. For visitors,
 * a server flag decides whether a promotional image dialog appears. A banner tap starts
 * care-worker verification: if the mobile saved by an earlier success matches the logged-in
 * mobile, the request goes out at once; otherwise AuthLoginFragment opens first. A successful
 * verification saves that mobile and opens the returned URL in an AgentWebFragment.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ralbelio.account.LoginResult;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.base.utils.SharedPreferenceUtil;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.AddressHelper;
import com.ralbelio.controller.CareWorkerAuthHelper;
import com.ralbelio.controller.HomeContentCtrller;
import com.ralbelio.controller.ImageBannerCtrller;
import com.ralbelio.controller.NearbyShopCtrller;
import com.ralbelio.controller.ScrollNoticeCtrller;
import com.ralbelio.controller.nearby.NearbyQuickCtrller;
import com.ralbelio.controller.uiframwork.HomeGridCtrller;
import com.ralbelio.fragments.auth.AuthLoginFragment;
import com.ralbelio.interfaces.ScrollAlphaChangeCallBack;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.NewPeopleService;
import com.ralbelio.property.R;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.widget.VitoOnChangeScrollView;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements VitoOnChangeScrollView.ScrollViewListener, ImageBannerCtrller.HomeImageViewListener {

    /**
     * Request code given to AuthLoginFragment; its back listener acts only when this same code
     * comes back.
     */
    public static final int REQUEST_AUTH_CODE = 1003;
    protected FrameLayout mRootLayout;
    protected LinearLayout mContentLayout;
    /**
     * Listeners that receive each scroll change, in the order they were added.
     */
    protected ArrayList<ScrollAlphaChangeCallBack> mScrollAlphaChangeCallBacks = new ArrayList<ScrollAlphaChangeCallBack>();
    ImageBannerCtrller mBannerctrller;
    HomeViewPageCtrller mHomeViewPageCtrller;
    Handler mHandler;
    HomeContentCtrller mHomeContentCtrller;
    ScrollNoticeCtrller mScrollNoticeCtrller;
    NearbyQuickCtrller mNearbyQuickCtrller;
    NearbyShopCtrller mNearbyShopCtrller;
    private HomeGridViewCtrller mHomeGridViewCtrller;
    private HomeGridCtrller mHomeGridCtrller;

    //添加滚动监听

    public void addScrollAlphaChangeCallBack(ScrollAlphaChangeCallBack callBack) {
        // The contains check keeps a listener from being registered twice, so it is never called
        // twice for one scroll.
        if (!mScrollAlphaChangeCallBacks.contains(callBack)) {
            mScrollAlphaChangeCallBacks.add(callBack);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Location updates are stopped on every back press from the home page.
        AddressHelper.getInstance().stopLocService();
        return false;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Swipe-back is switched off for the home page.
        setSwipeBackEnable(false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onScrollChanged(VitoOnChangeScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // Each registered callback receives the same scroll positions, in registration order.
        for (ScrollAlphaChangeCallBack callBack : mScrollAlphaChangeCallBacks) {
            callBack.onScrollChanged(scrollView, x, y, oldx, oldy);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 弹出新人广告弹窗
     */
    private void showNewPeopleDialog() {
        // Returns without a dialog when no context is available.
        if (mContext == null) {
            return;
        }
        Dialog adDialog = new Dialog(mContext, R.style.edit_AlertDialog_style);
        adDialog.setContentView(R.layout.dialog_image);

        ImageView mClose = (ImageView) adDialog.findViewById(R.id.iv_close);
        ImageView mImageView = (ImageView) adDialog.findViewById(R.id.home_iv);
        adDialog.setCanceledOnTouchOutside(true);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adDialog.dismiss();
            }
        });

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the promotion page opens as a child fragment, so
                // it does not stay over the new page.
                adDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("WholeUrl", "http://wy.vendor.example/MC/module/kitchenFood/spree.html");
                URLFragment urlFragment = new URLFragment();
                urlFragment.setArguments(bundle);
                replaceChildContainer(urlFragment, true);

            }
        });

        adDialog.show();

        double width = DensityUtils.getScreenWidth(mContext);
        double height = DensityUtils.getScreenHeight(mContext);
        // The dialog is sized from the screen, for example a 1080 x 1920 screen gives 864 x 1152
        // pixels.
        int dialogWidth = (int) (width * 0.8);
        int dialogHeigth = (int) (height * 0.6);
        // The size is applied after show(), once the dialog window is displayed.
        adDialog.getWindow().setLayout(dialogWidth, dialogHeigth);


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void getImageIsShow() {

        // Asks the server whether the new-user promotion should be shown; a failure is ignored and
        // no dialog appears.
        RequestCenter.get().create(NewPeopleService.class).getData()
                .enqueue(new CommonCallback<VitoJsonTemplateBean<Boolean>>() {
                    @Override
                    public void success(@NonNull VitoJsonTemplateBean<Boolean> data, @Nullable String msg) {
                        if (data != null) {
                            // The visitor check is repeated when the response arrives, so the
                            // dialog shows only if the server flag is true and the user is still a
                            // visitor.
                            if (data.getData() && VisitorUtil.isVisitior()) {
                                showNewPeopleDialog();
                            }
                        }
                    }

                    @Override
                    public void fail(int code, @Nullable VitoJsonTemplateBean<Boolean> data, @Nullable String msg) {

                    }
                });

    }

    @Override
    public void onDrawImageView(String drawImageUrl) {

        // Called by the banner with an image URL; the image loads through Glide, scaled with
        // fitCenter and a cross-fade.
        final Dialog imageDialog = new Dialog(getContext(), R.style.edit_AlertDialog_style);
        imageDialog.setContentView(R.layout.dialog_image);
        ImageView imageView = (ImageView) imageDialog.findViewById(R.id.home_iv);
        ImageView closeView = (ImageView) imageDialog.findViewById(R.id.iv_close);

        Glide.with(getContext()).load(drawImageUrl).fitCenter().crossFade().into(imageView);
        // Touches outside do not close this dialog, so only the close button dismisses it.
        imageDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = imageDialog.getWindow()
                .getAttributes();
        int width = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        int height = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        imageDialog.onWindowAttributesChanged(layoutParams);


        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });
        imageDialog.show();
    }


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_home, null);
    }

    @Override
    public void findViews() {
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
        mRootLayout = (FrameLayout) contentView.findViewById(R.id.fl_root);
    }

    @Override
    public void initHeader() {
        // The shared header is hidden on the home page.
        header.setVisibility(View.GONE);

    }

    @Override
    public void initContent() {

        // Only visitors trigger the promotion check.
        if (VisitorUtil.isVisitior()){
            getImageIsShow();

        }

        //获取系统剪切板
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        //初始化广告轮播栏
        mBannerctrller = new ImageBannerCtrller((FragmentActivity) mContext, mContentLayout, null,this);


        // This controller inflates its layout into mContentLayout and starts its news request in
        // its constructor. onStart and onStop use it without a null check, so it must already
        // exist when they run.
        mHomeGridViewCtrller =new HomeGridViewCtrller((FragmentActivity) mContext, mContentLayout,null);

        mHomeViewPageCtrller = new HomeViewPageCtrller(mContext, mContentLayout, null);

        mBannerctrller.setAuthLoginCallBack(new ImageBannerCtrller.AuthLoginCallBack(){
            /*
             * 去判断 是否认证
             */
            @Override
            public void authLoginStart() {
                // A visitor gets the visitor handling and no verification.
                if (VisitorUtil.visitor(getContext())) {
                    return;
                }
                // 检查该用户认证是否成功过
                //校验当前认证账号同登陆账号是否相同

                String CareWorkerMobile = SharedPreferenceUtil.getStringInfoFromSharedPreferences(mContext, "AUTH_INFO", "CareWorker_UserMobile");
                // The null check sends a user who has never been verified to the auth page. A
                // saved mobile that differs from the logged-in one also counts as not verified
                // here.
                if (CareWorkerMobile != null && CareWorkerMobile.equals(LoginResult.getInstance().getLoginData().getMobile())) {
                    //校验成功   直接获取URL
                    showWaitDialog();
                    //向服务端提交验证   返回URL 网址
                    CareWorkerAuthHelper.getInstance().sendAuthRequest(mCareWorkerAuthCallBack);

                } else {
                    //未经认证或当前账号非本机认证账号
                    //跳出认证 的页面
                    showAuthInquireActivity();
                }

            }
        });

        // Created on the thread that runs initContent; the auth result uses it to post the delayed
        // verification request.
        mHandler = new Handler();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the news scroller each time the page becomes visible.
        mHomeGridViewCtrller.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the news scroller while the page is not visible.
        mHomeGridViewCtrller.onStop();
    }

    private void showAuthInquireActivity() {
        AuthLoginFragment authLoginFragment = new AuthLoginFragment();
        authLoginFragment.setCustomFragmentBackListener(REQUEST_AUTH_CODE, new ICustomFragmentBackListener() {
            @Override
            public void OnFragmentBackDataEvent(int requestCode, int returnCode, Object customData) {
                // The returned data is treated as a Bundle; it may be null.
                Bundle bundle = (Bundle) customData;
                if (requestCode == REQUEST_AUTH_CODE) {
                    // On an OK result the wait dialog appears at once and the verification request
                    // is sent 200 ms later, through the same callback as the direct path.
                    if (returnCode == Activity.RESULT_OK) {
                        //延时提交认证请求
                        showWaitDialog();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CareWorkerAuthHelper.getInstance().sendAuthRequest(mCareWorkerAuthCallBack);
                            }
                        }, 200);
                    } else if (returnCode == Activity.RESULT_CANCELED) {
                        // On cancellation the message in the returned bundle, if there is one, is
                        // shown as a toast.
                        if (bundle != null) {
                            ToastShow.toastShort(bundle.getString("msg"));
                        }
                    }
                }
            }
        });
        replaceChildContainer(authLoginFragment, true);
    }

    private void startURLFragment(String URl) {
        // Saving the logged-in mobile here lets the next banner tap skip the auth page, because
        // authLoginStart compares against this value.
        SharedPreferenceUtil.setStringInfoFromSharedPreferences(mContext, "AUTH_INFO", "CareWorker_UserMobile", LoginResult.getInstance().getLoginData().getMobile());
        AgentWebFragment agentWebFragment = new AgentWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aURL", URl);
        agentWebFragment.setArguments(bundle);
        replaceChildContainer(agentWebFragment, true);
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        // The banner exists only after initContent has run, so the null check covers a refresh
        // before that.
        if (mBannerctrller != null) {
            mBannerctrller.OnResume();
        }
    }

    //认证结果回调
    CareWorkerAuthHelper.CareWorkerAuthCallBack mCareWorkerAuthCallBack = new CareWorkerAuthHelper.CareWorkerAuthCallBack() {
        @Override
        public void CareWorkerAuthOk(Object customData, String msg) {
            hideWaitDialog();
            String URL = (String) customData;
            if (URL != null) {

                startURLFragment(URL);
            }


        }

        @Override
        public void CareWorkerAuthFail(int errCode, Object customData, String errmsg) {
            hideWaitDialog();
            ToastShow.toastShort(errmsg);
        }
    };


}
