/*
 * Tabbed evaluation screen for one shop. initContent reads shopId and num from the arguments,
 * shows a wait dialog and queries GoodRateService. On success, the comment counts label four tabs,
 * each backed by its own MyEvalListFragment. CommonTabLayout hosts those children in
 * R.id.realtabcontent, and onResume forwards resumes to them.
 */
package com.ralbelio.fragments.coupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.ralbelio.base.entity.TabEntity;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.ShopAndGoods.GoodsRateBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.evaluate.EvaluateBean;
import com.ralbelio.fragments.evaluate.MyEvalListFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GoodRateService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class CouponListTabFragment extends BaseFragment {
    private CommonTabLayout mCommonTabLayout;
    /**
     * Both values come from the arguments in initContent; num is used as given for the "all" tab's
     * count.
     */
    String shopId;
    ArrayList<Fragment> mFragments;
    String num;

    /**
     * Only the counts in the reply are used: page "1", size "10", and a null fourth argument with
     * no filter.
     */
    void quaryOrderType() {

        RequestCenter
                .get()
                .create(GoodRateService.class)
                .get(shopId, String.valueOf(1), String.valueOf(10), null)
                .enqueue(new BaseCallback<VitoListRootBean<GoodsRateBean>>() {
                    @Override
                    public void success(@NonNull VitoListRootBean<GoodsRateBean> response, @Nullable String msg) {
                        hideWaitDialog();
                        // Tabs are built only here, so mFragments stays null until the request
                        // succeeds.
                        initViews(response.getCommentAmount());
                    }

                    @Override
                    public void fail(int code, @Nullable VitoListRootBean<GoodsRateBean> response, @Nullable String msg) {
                        // On failure, the toast joins the order_edit_fail text with msg, and no
                        // tabs are built.
                        ToastShow.toastShow(CouponListTabFragment.this.getString(R.string.order_edit_fail) + ":" + msg, Toast.LENGTH_SHORT);
                        hideWaitDialog();
                    }
                });
    }


    void initViews(EvaluateBean data) {
        data.getPraisecount();
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        mFragments = new ArrayList<>();
        // Labels are all, good, medium and bad; for example, praisecount 12 yields "好评(12)". The
        // array index becomes each child's order_type.
        String mTabStrings[] = {"全部(" + num + ")", "好评(" + data.getPraisecount() + ")", "中评(" + data.getAveragecount() + ")", "差评(" + data.getBadcount() + ")"};
        for (int i = 0; i < mTabStrings.length; i++) {
            tabEntities.add(new TabEntity(mTabStrings[i], com.ralbelio.base.R.drawable.dctb_icon_20, com.ralbelio.base.R.drawable.dctb_icon_20));
            Fragment fragment_eval_list = new MyEvalListFragment();
            Bundle fagbundle = new Bundle();
            // order_type is the tab index as a string, "0" to "3", passed along with the same
            // shopId.
            fagbundle.putString("order_type", String.valueOf(i));
            fagbundle.putString("shopId", shopId);
            fragment_eval_list.setArguments(fagbundle);
            mFragments.add(fragment_eval_list);
        }
        // mContext is cast to FragmentActivity, so the host must be one.
        mCommonTabLayout.setTabData(tabEntities, (FragmentActivity) mContext, R.id.realtabcontent, mFragments);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each child gets onResume called directly whenever this fragment resumes; this is skipped
        // before tabs exist.
        if (mFragments != null && mFragments.size() > 0)
            for (Fragment fg : mFragments)
                fg.onResume();
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_show, null);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.my_eval_tittle);
    }

    @Override
    public void findViews() {
        mCommonTabLayout = (CommonTabLayout) contentView.findViewById(R.id.common_tl);
    }

    @Override
    public void initContent() {
        // Arguments must be set; a null Bundle throws a NullPointerException here.
        Bundle bundle = getArguments();
        shopId = bundle.getString("shopId");
        num = bundle.getString("num");
        showWaitDialog();
        quaryOrderType();
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
