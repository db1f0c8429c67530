/*
 * Fragment that only inflates the fg_pay_water layout; its header, view, content and listener
 * hooks are empty, and it returns false from onBackPressed.
 */
package com.ralbelio.fragments;

import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

public class WaterPayFeagment extends BaseFragment {
    @Override
    public View getContentView() {
        // Inflating with a null parent means the layout root's layout params are not resolved
        // against any container.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_pay_water, null);
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void findViews() {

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
