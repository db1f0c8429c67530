/*
 * Builds the personal page. It shows the header with message and settings icons, the user's avatar
 * and name, order and coupon counters, and a RecyclerView menu parsed from a local JSON asset.
 * initContent picks the asset from the login state and mobile number, draws the user info and
 * binds MyInfoAdapter with the shared mOnClickListener, while setListener wires the header icons
 * and buttons. Each onResume redraws the user info and, for non-visitors, requests unread, coupon
 * and order counts that update the header dot, the launcher badge and the button labels. Menu
 * clicks check visitor state and community authorization before handing the item's Action to
 * ActionParser. A "scan" item first needs camera permission, and the scanner's result opens a
 * URLFragment with a payment URL.
 */
package com.ralbelio.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbelio.account.LoginInfoBean;
import com.ralbelio.account.LoginResult;
import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.RecycleAdapters.MyInfoAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.BadgeView;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.AbthCommunityHelper;
import com.ralbelio.controller.uiframwork.GroupAppData;
import com.ralbelio.data.BenefitNumberBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GetCouponCountService;
import com.ralbelio.net.community.UnreadNotificationService;
import com.ralbelio.net.order.OderNumService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.VisitorUtil;
import com.yuntongxun.ecdemo.ui.TabFragment;
import com.zxing.camera.MipcaActivityCapture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 我的信息fragment
 */
public class MyInfoFragment extends BaseFragment {

    private TextView mUserName;
    private TextView mScore;
    private LinearLayout mLayoutSign;
    private RecyclerView mRecyclerView;
    private TextView mTvGoSign;
    private ImageView mIvThumb;
    private TextView mBtnOrder;
    private TextView mBtnCoupon;
    private BadgeView badgeView;
    /**
     * Set only in initContent when login data exists; null makes showUserInfo take the visitor
     * branch.
     */
    private LoginInfoBean loginInfo;

    /**
     * Created in initContent from the parsed JSON; mOnClickListener uses a clicked view's tag as
     * the index into it.
     */
    private MyInfoAdapter myInfoAdapter;

    /**
     * 显示系统通知页面
     */
    private void showSystemNotification() {

        // The notification tab gets an empty argument Bundle.
        Bundle bundle = new Bundle();
        Fragment fragment = new MessageTabFragment();
        fragment.setArguments(bundle);
        replaceChildContainer(fragment, new boolean[]{true});
    }

    private void showConversationList() {

        // com.yuntongxun.ecdemo.ui.ConversationListFragment
        try {
            Class<?> cls = Class.forName("com.yuntongxun.ecdemo.ui.ConversationListFragment");
            TabFragment fragment = (TabFragment) cls.newInstance();
            replaceChildContainer(fragment, new boolean[]{true});
        } catch (Exception e) {
            Log.d("lennon", "createFragment error");
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Swipe-back is turned off for this page.
        setSwipeBackEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is redrawn on every resume, but the three counts are fetched only for
        // non-visitors, so visitor labels keep the zeros set in initContent.
        showUserInfo();
        if (!VisitorUtil.isVisitior()) {
            getNoReadNum();
            getBenefitNumber();
            getOrderNumber();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取各种未读数
     */
    private void getNoReadNum() {
        RequestCenter.get().create(UnreadNotificationService.class).query().enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object o, @Nullable String message) {
                Log.e(TAG, "badgeCount数据获取成功");
                // The untyped callback hands the raw response body to showBadge, which treats it
                // as a map.
                showBadge(o);
            }

            @Override
            public void fail(int code, @Nullable Object o, @Nullable String message) {
                Log.e(TAG, "badgeCount数据获取成功");
                RequestCenter.showErrorInfo(message);
            }
        });
    }

    private void showBadge(Object o) {
        // The body must map "systemNoReadNum" and "communityNoReadNum" to integer strings;
        // Integer.decode also accepts forms such as "0x1F" or "#1F", and a missing key makes it
        // throw.
        Map<String, String> data = (Map<String, String>) o;
        String systemNoReadNum = data.get("systemNoReadNum");
        int systemNoReadNumInt = Integer.decode(systemNoReadNum).intValue();
        String communityNoReadNum = data.get("communityNoReadNum");
        int communityNoReadNumInt = Integer.decode(communityNoReadNum).intValue();
        // The badge is the sum of both unread counts; for example "3" and "2" give 5.
        int badgeCount = Integer.decode(systemNoReadNum).intValue() + Integer.decode(communityNoReadNum).intValue();
        Log.e(TAG, "badgeCount=" + badgeCount);
        // A positive total shows the header dot and sets the launcher badge to the total; a total
        // of 0 hides the dot and sets the badge to 0.
        if (badgeCount > 0) {
            header.showdot();
            ShortcutBadger.applyCount(MyInfoFragment.this.getContext(), badgeCount);
        } else {
        header.hidedot();
            ShortcutBadger.applyCount(MyInfoFragment.this.getContext(), 0);
        }
    }

    /**
     * 获取订单数量
     */
    private void getOrderNumber() {

        RequestCenter.get().create(OderNumService.class).query().enqueue(new BaseCallback<Integer>() {
            @Override
            public void success(@NonNull Integer integer, @Nullable String message) {
                // A failed request writes 0 instead of keeping an earlier count.
                mBtnOrder.setText("订单  " + integer);
            }

            @Override
            public void fail(int code, @Nullable Integer integer, @Nullable String message) {
                mBtnOrder.setText("订单  " + 0);
            }
        });
    }

    /**
     * 获取优惠券数量
     */
    private void getBenefitNumber() {

        RequestCenter.get().create(GetCouponCountService.class).query().enqueue(new BaseCallback<BenefitNumberBean>() {
            @Override
            public void success(@NonNull BenefitNumberBean benefitNumberBean, @Nullable String message) {
                // Only the unused-coupon count is shown; a failure shows 0.
                mBtnCoupon.setText("优惠券  " + benefitNumberBean.getUnusedCount());
            }

            @Override
            public void fail(int code, @Nullable BenefitNumberBean benefitNumberBean, @Nullable String message) {
                mBtnCoupon.setText("优惠券  " + 0);
            }
        });
    }

    /**
     * 设置用户信息
     */
    private void showUserInfo() {

        // A logged-in user's avatar URL is the fixed portal prefix plus the stored image path,
        // with my_sign as both placeholder and error image.
        if (loginInfo != null) {
            String iconUrl = "http://portal.example/" + loginInfo.getUserImg();
            Glide.with(mContext)
                    .load(iconUrl)
                    .placeholder(R.drawable.my_sign)
                    .error(R.drawable.my_sign)
                    .fitCenter()
                    .crossFade()
                    .into(mIvThumb);
            mUserName.setText(loginInfo.getUserName());
        } else {
            //游客模式
            if (Util.isOnMainThread()) {
                if(mContext!=null){
                    Glide.with(mContext)
                            .load(R.drawable.my_sign)
                            .fitCenter()
                            .crossFade()
                            .into(mIvThumb);
                    mUserName.setText(R.string.my_username_tip);
                    mUserName.setTextSize(12);
                }
            }
        }
    }

    @Override
    public void initHeader() {
    }

    private void showBadge() {
    }

    /**
     * One listener serves every menu item; each item view's tag holds its adapter position as an
     * int.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.d("qh", "item onclick" + v.getTag());
            // Visitors are stopped here before any item is looked up.
            if (VisitorUtil.visitor(getContext())) {
                return;
            }
            GroupAppData appData = myInfoAdapter.getItem((int) v.getTag());
            Action action = appData.getmAction();
            // Authorization is checked by the item's title text. When it is refused, the pending
            // action is saved and a Fragment action opens MyCommunityFragment in "rootfragcontent"
            // instead.
            if (!AbthCommunityHelper.getInstance().isCanUser(appData.getTitleText())) {
                //保存跳转页面时的Action
                AbthCommunityHelper.getInstance().setmSavedAction(action);
                //弹出提示信息并且跳转到小区认证页面
                ToastShow.toastShow(R.string.please_auth_first, Toast.LENGTH_SHORT);
                Action authAction = new Action();
                authAction.setmActionType("Fragment");
                authAction.setContentName("rootfragcontent");
                authAction.setFragmentName("com.ralbelio.fragments.MyCommunityFragment");
                ActionParser.getInstance().parseAction((FragmentActivity) mContext, authAction, true);
                return;
            }
            // Neither scan branch returns, so the item's own action still goes to ActionParser
            // below. Without camera permission the request uses code 0; with it,
            // MipcaActivityFragment is pushed.
            if (action.getmActionType().equals("scan")) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            0);
                    //Fragment中直接使用requestPermissions方法申请权限，会回调到Fragment的onRequestPermissionsResult方法里面
                } else {
                    MipcaActivityFragment fragment = new MipcaActivityFragment();
                    replaceChildContainer(fragment, new boolean[]{true});
                }
            }

            ActionParser.getInstance().parseAction((FragmentActivity) mContext, action, true);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 0 matches the camera request in the item click listener. Once the camera is
            // granted it opens MipcaActivityCapture for a result, which onActivityResult reads
            // under the same code.
            case 0:
                // An empty result array, as on a cancelled dialog, or a denial does nothing.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) break;
                Intent intent = new Intent();
                intent.setClass(mContext, MipcaActivityCapture.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan under request code 0 is handled; the scanner returns its text in
        // the "result" extra.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String scanResult;
            Bundle bundle = data.getExtras();
            scanResult = bundle.getString("result");
            Bundle mBundle = new Bundle();// 创建Bundle对象
            // The scanned text is escaped with Uri.encode before it is appended as scan_result, so
            // "a b" is sent as "a%20b"; URLFragment reads the full address from "WholeUrl".
            mBundle.putString("WholeUrl", "https://portal.example/payment/alipay/ScanPay/payOrderScanPay.htm?scan_result=" + Uri.encode(scanResult));
            BaseFragment fragment = new URLFragment();
            fragment.setArguments(mBundle);
            replaceChildContainer(fragment, new boolean[]{true});
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_myinfo, null);
    }

    @Override
    public void findViews() {
        mUserName = ((TextView) contentView.findViewById(R.id.tv_username));
        mScore = ((TextView) contentView.findViewById(R.id.tv_info_score));
        mLayoutSign = ((LinearLayout) contentView.findViewById(R.id.linear_info_sign));
        mRecyclerView = ((RecyclerView) contentView.findViewById(R.id.recycler));
        mTvGoSign = ((TextView) contentView.findViewById(R.id.tv_sign));
        mIvThumb = ((ImageView) contentView.findViewById(R.id.iv_thumb));
        mBtnOrder = ((TextView) contentView.findViewById(R.id.btn_order));
        mBtnCoupon = ((TextView) contentView.findViewById(R.id.btn_coupon));
    }

    @Override
    public void initContent() {
        // The header gets the page's background colour and a white title, and the left image is
        // made visible before setListener assigns its icon.
        header.setBackgroundColor(ContextCompat.getColor(mContext, R.color.my_info_item_bg));
        badgeView = new BadgeView(mContext,header.getLeftTxtView());
        header.setTitle(getString(R.string.my_info),
                ContextCompat.getColor(mContext, com.just.agentweb.R.color.white));
        header.mLeftImage.setVisibility(View.VISIBLE);
        String json;
        // With no login data the visitor menu asset is loaded; a logged-in user whose mobile is
        // one of the three listed numbers gets vito_my_info.json, and any other user gets the same
        // asset as visitors.
        if (LoginResult.getInstance().getLoginData() == null) {
            // 访客模式
            json = FileUtils.convertLocalJson2Str("json/vito_my_cap_info.json");
        } else {
            loginInfo = LoginResult.getInstance().getLoginData();
            if (loginInfo.getMobile().equals("13800000001") || loginInfo.getMobile().equals("13800000002") || loginInfo.getMobile().equals("13800000003")) {
                json = FileUtils.convertLocalJson2Str("json/vito_my_info.json");
            } else {
                json = FileUtils.convertLocalJson2Str("json/vito_my_cap_info.json");
            }
        }
        // Runs after loginInfo is assigned above, so a logged-in user's avatar and name appear on
        // first display.
        showUserInfo();
        ObjectMapper mapper = JsonUtils.createObjectMapper();
        // A parse failure is only printed, which leaves the RecyclerView with no adapter and no
        // menu.
        try {
            @SuppressWarnings("unchecked")
            ArrayList<GroupAppData> listData = mapper.readValue(
                    json, new TypeReference<ArrayList<GroupAppData>>() {
                    });
            myInfoAdapter = new MyInfoAdapter(listData, mContext, mOnClickListener);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(myInfoAdapter);
        } catch (IOException e) {

            e.printStackTrace();
        }
        //游客模式
        if (Comments2.ISVISITOR) {
            mBtnCoupon.setText("优惠券 0");
            mBtnOrder.setText("订单  0");
            return;
        }
    }

    @Override
    public void setListener() {
        //签到中心
        mLayoutSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VisitorUtil.visitor(getContext())) {
                    return;
                }
                SignOnCalendarFragment fragment = new SignOnCalendarFragment();
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });

        //设置
        header.mRightImage.setVisibility(View.VISIBLE);
        header.mRightImage.setImageResource(R.drawable.set_001);
        header.mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (VisitorUtil.visitor(getContext())) {
                    return;
                }
                MySetFragment fragment = new MySetFragment();
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });

        //消息
        header.mLeftImage.setImageResource(R.drawable.message_001);
        // Adds 20 px of left padding so the message icon sits away from the edge.
        header.mLeftImage.setPadding(20, 0, 0, 0);
        header.mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (VisitorUtil.visitor(getContext())) {
                    return;
                }
                showSystemNotification();
            }
        });

        /**
         * 我的订单
         */
        mBtnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VisitorUtil.visitor(getContext())) {
                    return;
                }
                Fragment fragment = new FeesTabFragment();
                Bundle bundle = new Bundle();
                // The target page receives its title under the "Title" key.
                bundle.putString("Title", "我的订单");
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });

        /**
         * 我的优惠券
         */
        mBtnCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VisitorUtil.visitor(getContext())) {
                    return;
                }
                Fragment fragment = new MyCouponFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Title", "我的优惠券");
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });
    }

    @Override
    public void refreashPage() {
        // Redraws from the loginInfo captured in initContent; a login made afterwards is not read
        // here.
        super.refreashPage();
        showUserInfo();
    }
}
