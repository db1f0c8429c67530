/*
 * Payment screen fragment whose BaseFragment hooks are all empty: getContentView returns null, so
 * no layout is supplied, and onBackPressed returns false.
 */
package com.ralbelio.fragments;

import android.view.View;

import com.ralbelio.base.ui.BaseFragment;

/**
 * 商品支付界面.
 */
@SuppressWarnings("ALL")
public class ShoppingOrderPayFragment extends BaseFragment {
    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public void initHeader() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }
}
