// Stand-in for FlycoTabLayout_Lib (com.flyco.tablayout) listener.CustomTabEntity, which no registry serves for the
// support library: one tab of a CommonTabLayout.
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
