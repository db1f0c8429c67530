/*
 * Shows the fg_protocol layout under a header titled from the sign_up_protocol string, binding no
 * views, setting no listeners, loading no data, and returning false from onBackPressed.
 */
package com.ralbelio.fragments;

import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

/**
 * 注册协议
 */

public class ProtocolFragment extends BaseFragment {

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_protocol, null);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.sign_up_protocol);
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
