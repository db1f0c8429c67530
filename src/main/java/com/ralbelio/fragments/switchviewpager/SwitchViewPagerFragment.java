/*
 * Inflates the switch-card layout and looks up its JazzyViewPager and CommonTabLayout in
 * findViews. The header, listener and content hooks are empty, so neither view is configured here,
 * and onBackPressed returns false for every back press.
 */
package com.ralbelio.fragments.switchviewpager;

import android.view.LayoutInflater;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.JazzyViewPager;
import com.ralbelio.property.R;

/**
 * <p>
 * 切换卡
 */

public class SwitchViewPagerFragment extends BaseFragment {

    private JazzyViewPager mViewPager;
    private CommonTabLayout mTabLayout;

    @Override
    public View getContentView() {
        // The null root means the layout's root layout parameters are not applied against any
        // parent.
        return LayoutInflater.from(mContext).inflate(R.layout.view_switch_viewpager, null);
    }

    @Override
    public void findViews() {
        mViewPager = (JazzyViewPager) contentView.findViewById(R.id.jvp);
        mTabLayout = (CommonTabLayout) contentView.findViewById(R.id.common_tl);

    }

    @Override
    public void initHeader() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
