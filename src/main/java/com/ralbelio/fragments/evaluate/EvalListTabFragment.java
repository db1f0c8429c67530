/*
 * Builds a four-tab view of one shop's ratings. initContent reads shopId and num from the
 * arguments, shows the wait dialog and asks GoodRateService for page 1 of 10 rows with no point
 * filter, only to read the per-grade counts from the response. On success initViews labels the
 * tabs with those counts and creates one MyEvalListFragment per tab, each tagged with its tab
 * index. On failure the dialog is hidden, a toast and a log entry are made, and no tabs are built.
 */
package com.ralbelio.fragments.evaluate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GoodRateService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class EvalListTabFragment extends BaseFragment {
    private CommonTabLayout mCommonTabLayout;
    private ArrayList<Fragment> mFragments;
    private String shopId;
    private String num;

    /**
     * The rows of this response are not used; success only passes the count bean on, so the tabs
     * exist only after this request succeeds.
     */
    void quaryOrderType() {
        RequestCenter.get().create(GoodRateService.class)
                .get(shopId, String.valueOf(1), String.valueOf(10), null)
                .enqueue(new BaseCallback<VitoListRootBean<GoodsRateBean>>() {
                    @Override
                    public void success(@NonNull VitoListRootBean<GoodsRateBean> response, @Nullable String responseString) {
                        hideWaitDialog();
                        initViews(response.getCommentAmount());
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoListRootBean<GoodsRateBean> response, @Nullable String errorMsg) {
                        ToastShow.toastShow(getString(R.string.order_edit_fail) + errorMsg, Toast.LENGTH_SHORT);
                        hideWaitDialog();
                        Log.i(logTag, String.valueOf(errorMsg));
                    }
                });

    }

    void initViews(EvaluateBean datas) {
        datas.getPraisecount();
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        mFragments = new ArrayList<>();
        // Index 0 shows num from the fragment arguments rather than a count from the response.
        // Indexes 1 to 3 show the praise, average and bad counts in that order, which lines up
        // with the order_type values 1 to 3 handed to the child lists.
        String[] tabTexts = new String[]{"全部(" + num+")", "好评(" + datas.getPraisecount() + ")", "中评(" + datas.getAveragecount() + ")", "差评(" + datas.getBadcount() + ")"};
        for (int i = 0; i < tabTexts.length; i++) {
            tabEntities.add(new TabEntity(tabTexts[i], com.ralbelio.base.R.drawable.dctb_icon_20, com.ralbelio.base.R.drawable.dctb_icon_20));
            MyEvalListFragment myEvalListFragment = new MyEvalListFragment();
            Bundle bundle = new Bundle();
            // The child maps this index to its point filter; for example, tab 2 becomes order_type
            // "2" and is queried with point 3.
            bundle.putString("order_type", String.valueOf(i));
            bundle.putString("shopId", shopId);
            myEvalListFragment.setArguments(bundle);
            mFragments.add(myEvalListFragment);
        }
        // The children are hosted in the realtabcontent container, and mContext must be a
        // FragmentActivity for this cast to succeed.
        mCommonTabLayout.setTabData(tabEntities, (FragmentActivity) mContext, R.id.realtabcontent, mFragments);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_eval_tab, null);
    }

    @Override
    public void findViews() {
        mCommonTabLayout = (CommonTabLayout) contentView.findViewById(R.id.common_tl);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.my_eval_tittle);
    }

    @Override
    public void initContent() {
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
    public void onResume() {
        super.onResume();
        // mFragments stays null until the count request succeeds, so no forwarding happens before
        // then; afterwards each child's onResume is invoked directly whenever this fragment
        // resumes.
        if (mFragments != null && mFragments.size() > 0) {
            for (Fragment f : mFragments) {
                f.onResume();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
