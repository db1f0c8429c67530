/*
 * Controller that inflates fg_track_list into a given container.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralbelio.property.R;
import com.ralbelio.utils.BaseCtrller;

public class NearbyGoodRule extends BaseCtrller{

    LinearLayout mRootLayout;
    Activity mActivity;


    public NearbyGoodRule(Activity activity, ViewGroup container) {
        super(activity, container);
        mActivity = activity;
        // With a non-null container, View.inflate attaches the layout and returns the container
        // itself, so the container must be a LinearLayout for this cast.
        mRootLayout = (LinearLayout) View.inflate(mActivity, R.layout.fg_track_list, container);
    }
}
