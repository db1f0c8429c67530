/*
 * Base for controllers that fill a parent ViewGroup inside a pull-to-refresh container and open
 * new screens as fragments. Subclasses implement both pull callbacks and use
 * mPullRefreshParentCallBack to tell the container a refresh has ended. Both changeMainFragment
 * overloads add a fragment on top of R.id.rootfragcontent with a back-stack entry, so Back removes
 * it again.
 */
package com.ralbelio.controller;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ralbelio.base.FragmentFactory;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.interfaces.PullRefreshSubViewCallBack;
import com.ralbelio.property.R;

public abstract class BaseRefreshableCtrller  implements PullRefreshSubViewCallBack
{
    public Context mContext ;
    protected ViewGroup mRootView ;
    protected PullRefreshParentCallBack mPullRefreshParentCallBack ;

    public BaseRefreshableCtrller(Context context, ViewGroup root, PullRefreshParentCallBack pullRefreshParentCallBack) {
        mContext = context ;
        mPullRefreshParentCallBack = pullRefreshParentCallBack ;
        mRootView = root ;

    }

    @Override
    public abstract void onPullDownToRefresh();

    @Override
    public abstract void onPullUpToRefresh();


    public void changeMainFragment(Fragment fragment, boolean bKeepOld) {
        // The cast needs mContext to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.rootfragcontent , fragment ).addToBackStack(null);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss runs the transaction even after the activity saved its state, at
        // the cost that the change may be lost if that state is restored.
        ft.commitAllowingStateLoss();

    }


    public void changeMainFragment(Class theclass , boolean bKeepOld) {
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment cf = FragmentFactory.getInstance().createFragment(theclass);
        // When the factory returns null nothing is added and the transaction is never committed.
        if ( cf != null )
        {

            ft.add(R.id.rootfragcontent , cf ).addToBackStack(null);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commitAllowingStateLoss();
        }
    }

}
