/*
 * Shows the user's coupons in three tabs (unused, used and expired), each titled with its count.
 * On start, a wait dialog is shown and one coupon-list request with no parameters fetches the
 * counts. On success, one MyCouponListFragment is built per tab with status "0", "1" or "2", and
 * the tabs and fragments go to the tab layout. onResume forwards the resume call to the tab
 * fragments once they exist.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.ralbelio.base.entity.TabEntity;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.MyCouponBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GetCouponListService;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCouponFragment extends BaseFragment {
    private String shopId;
    private String num;

    private CommonTabLayout mCommonTabLayout;

    private ArrayList<Fragment> mFragments;


    /**
     * The wait dialog shown in initContent is hidden on both success and failure. A failure toasts
     * the edit-failure text followed by the server message.
     */
    void quaryCouponCounts() {

        Map<String, String> parms = new HashMap<>();

        RequestCenter.get().create(GetCouponListService.class)
                .getData(parms)
                .enqueue(new BaseCallback<VitoListRootBean<MyCouponBean>>() {
                    @Override
                    public void success(@NonNull VitoListRootBean<MyCouponBean> mode, @Nullable String msg) {
                        hideWaitDialog();
                        // After the page has closed, its tab container is gone.
                        if (isAdded())
                            initViews(mode);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoListRootBean<MyCouponBean> model,
                                     @Nullable String errorMsg) {
                        hideWaitDialog();
                        ToastShow.toastShort(getString(R.string.order_edit_fail) + ":" + errorMsg);
                    }
                });

    }

    void initViews(VitoListRootBean<MyCouponBean> mode) {
        // 将优惠券的各状态加入标签列表
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
        mFragments = new ArrayList<>();
        // Each title puts its count in brackets; for example, 3 unused coupons gives "未使用(3)".
        String[]                   mTitles      = {
                "未使用(" + mode.getUnusedCount() + ")"
                ,
                "已使用(" + mode.getUsedCount() + ")"
                ,
                "已过期(" + mode.getOverdueCount() + ")",
                ""};
        // Only the first three titles are used. The loop index also serves as the status string
        // given to each list fragment.
        int                        count        = 3;
        for (int i = 0; i < count; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], com.ralbelio.base.R.drawable.dctb_icon_20, com.ralbelio.base.R.drawable.dctb_icon_20));
            Fragment fragment = new MyCouponListFragment();
            Bundle   bundle   = new Bundle();
            bundle.putString("status", String.valueOf(i));
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // The tab layout is given the activity and the realtabcontent container, so mContext must
        // be a FragmentActivity.
        mCommonTabLayout.setTabData(mTabEntities, (FragmentActivity) mContext, R.id.realtabcontent, mFragments);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_show_collent, null);

    }

    @Override
    public void findViews() {
        mCommonTabLayout = (CommonTabLayout) contentView.findViewById(R.id.common_tl);

    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.my_coupon);

    }

    @Override
    public void initContent() {
        showWaitDialog();
        quaryCouponCounts();
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mFragments stays null until the counts request succeeds, so nothing is forwarded before
        // then.
        if (mFragments != null && mFragments.size() > 0) {
            for (Fragment mFragment : mFragments) {
                mFragment.onResume();
            }
        }
    }

}
