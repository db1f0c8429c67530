/*
 * Supplies no content view and leaves every setup hook empty, and onBackPressed returns false, so
 * this fragment draws and handles nothing itself.
 */
package com.ralbelio.fragments;

import android.view.View;

import com.ralbelio.base.ui.BaseFragment;

public class TestFragment extends BaseFragment {
    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
