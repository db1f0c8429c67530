package com.ralbelio.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ralbelio.property.R;

/**
 * Base of the controllers that build a part of a page into a given container of an activity.
 */
public class BaseCtrller {
    protected Context mContext;

    public BaseCtrller(Activity activity, ViewGroup rootView) {
        mContext = activity;
    }

    /**
     * Opens fragment over the main content, on the back stack.
     */
    public void changeMainFragment(Fragment fragment, boolean bKeepOld) {
        FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        ft.add(R.id.rootfragcontent, fragment).addToBackStack(null);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commitAllowingStateLoss();
    }
}
