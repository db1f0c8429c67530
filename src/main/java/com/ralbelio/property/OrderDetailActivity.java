/*
 * Shows the details of one order. onCreate reads the "url" extra and stores it as the so_id of a
 * new OrderItemBean. It passes that bean as the "order_data" argument of an OrderDetailFragment
 * and puts the fragment into the root container without adding a back-stack entry. Back presses go
 * to that fragment first, and the activity handles them itself only when the fragment is not added
 * or does not consume them.
 */
package com.ralbelio.property;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.ShopAndGoods.OrderItemBean;
import com.ralbelio.fragments.order.OrderDetailFragment;

public class OrderDetailActivity extends BaseFragmentActitity {
    private static final String TAG = "com.ralbelio.property.OrderDetailActivity";


    private FrameLayout mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mRootLayout = (FrameLayout) findViewById(R.id.rootfragcontent);

        // Gives the shared activity_main root container a white background.
        mRootLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        // The intent must carry extras, or getExtras() returns null and this throws; a missing
        // "url" leaves so_id null.
        String urlStr = getIntent().getExtras().getString("url");
        //创建Fragment对象
        mOrderDetailFragment = new OrderDetailFragment();
        // Only so_id is filled in on the bean passed as "order_data".
        Bundle args = new Bundle();
        OrderItemBean orderItemBean = new OrderItemBean();
        orderItemBean.setSo_id(urlStr);
        args.putSerializable("order_data", orderItemBean);
        mOrderDetailFragment.setArguments(args);
        //获取FragmentManager
        FragmentManager fragmentManager = getSupportFragmentManager();
        //获取FragmentTransaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //添加Fragment
        fragmentTransaction.replace(R.id.rootfragcontent, mOrderDetailFragment);
        //提交添加Fragment的信息
        fragmentTransaction.commitAllowingStateLoss();

    }


    //Fragment对象
    Fragment mOrderDetailFragment;

    @Override
    public void onBackPressed() {
        // The fragment, cast to BaseFragment, gets the press first. If it is not yet added or
        // returns false, super.onBackPressed runs, and since nothing was put on the back stack,
        // the activity closes.
        if (mOrderDetailFragment.isAdded() && ((BaseFragment) mOrderDetailFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session hooks, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
