/*
 * Header bar of the home screen. It inflates the action bar layout into the root, fades its
 * background in as the content scrolls, and shows the current location name in the title. Tapping
 * the title opens the address picker and the right button opens search, both stacked through
 * changeMainFragment. onResume picks the title from a chosen POI or from AddressHelper, and
 * registers for getDeliveryAddressCallBack when the address still has to be looked up.
 */
package com.ralbelio.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbelio.base.ui.widget.CustomeHeader;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.fragments.AddressChooseFragment;
import com.ralbelio.fragments.SearchFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.interfaces.ScrollAlphaChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.DensityUtils;

public class HomeHeaderCtrller extends BaseRefreshableCtrller
        implements ScrollAlphaChangeCallBack , AddressHelper.AddressHelperCallBack {

    RelativeLayout mRootLayout;
    ImageView mRightView;
    TextView mTitleView;
    public HomeHeaderCtrller(Activity context, ViewGroup root, PullRefreshParentCallBack pullRefreshParentCallBack) {
         super(context, root, pullRefreshParentCallBack);
        mRootLayout = (RelativeLayout) View.inflate(context,
                R.layout.actionbar_layout_home, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
        , ViewGroup.LayoutParams.WRAP_CONTENT);

        // Bar height is 32 dp plus the status bar height, so the bar also covers the status bar
        // area.
        layoutParams.height = DensityUtils.dppx(mContext,32) + CustomeHeader.getStatusBarHeight(mContext);

        root.addView(mRootLayout, layoutParams);
        mTitleView = (TextView)ViewFindUtils.find(mRootLayout , R.id.title );
        mRightView = (ImageView)ViewFindUtils.find(mRootLayout , R.id.btn_right );
        mTitleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                AddressChooseFragment selectLocationFragment = new AddressChooseFragment();
                changeMainFragment(selectLocationFragment , true);

            }
        });

        mRightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SearchFragment searchFragment = new SearchFragment();
                changeMainFragment(searchFragment, true);


            }
        });
        int standardAlphaValue = 255 ;
        int value = ContextCompat.getColor(mContext, R.color.actionbar_back_bg_color);
        // Alpha is 255*0/255 = 0, so the bar starts fully transparent; onScrollChanged sets the
        // visible colour later.
        int newColor = Color.argb(standardAlphaValue * 0 / 255 , Color.red(value) , Color.green(value)
                , Color.blue(value)) ;
        mRootLayout.setBackgroundColor(newColor);
    }

    public void setTittleText(String tittleText) {
        mTitleView.setText(tittleText);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setBackgroundAlpha(int alpha)
    {
        // Changes the alpha of the current background drawable in place and sets it back.
        // setBackground needs API 16; older versions use setBackgroundDrawable.
        Drawable background = mRootLayout.getBackground();

        background.setAlpha(alpha);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mRootLayout.setBackground(background);
        else
            mRootLayout.setBackgroundDrawable(background);
    }

    @Override
    public void onPullDownToRefresh()
    {

        mPullRefreshParentCallBack.noticeRefreshViewCompleted();

    }

    @Override
    public void onPullUpToRefresh()
    {

        mPullRefreshParentCallBack.noticeRefreshViewCompleted();

    }

    @Override
    public void onScrollChanged(View view, int l, int t, int oldl, int oldt)
    {
        int scrollY = t;
        // The fade completes over half the screen height.
        int scrollHeight = mContext.getResources().getDisplayMetrics().heightPixels / 2;


        int standardAlphaValue = 255 ;

        scrollY = Math.max(scrollY , 0);
        // Clamping keeps alpha in 0..255 for overscroll (negative t) and for scrolls past the fade
        // distance.
        scrollY = Math.min(scrollY , scrollHeight);

        // Linear ramp: on a 1920-pixel-tall screen scrollHeight is 960, so t = 480 gives 255*0.5 =
        // 127.5, which is truncated to 127.
        int newAlpha = (int) (standardAlphaValue * ((float)scrollY / scrollHeight)) ;

        // The scrolled colour comes from a different resource than the initial transparent one,
        // and each scroll event replaces the background with a new colour drawable.
        int value = ContextCompat.getColor(mContext, R.color.submit_button_bg_clicked) ;
        int newColor = Color.argb( newAlpha , Color.red(value) , Color.green(value), Color.blue(value)) ;
        mRootLayout.setBackgroundColor( newColor );

    }

    @Override
    public void getDeliveryAddressCallBack() {
        // Shows the failure text if either the location or the POI string is still missing when
        // the lookup reports back.
        if ( AddressHelper.getInstance().getmBDLocation() == null
                || AddressHelper.getInstance().getmPoiStr() == null ) {
            mTitleView.setText(R.string.location_fail);
        } else {
            mTitleView.setText(AddressHelper.getInstance().getmPoiStr());
        }
    }



    public void onResume() {
        // With SHOW_LOCATING_POS off, a POI already chosen through PoiSearchHelper takes priority
        // over the located address.
        if (!Comments2.SHOW_LOCATING_POS && PoiSearchHelper.getInstance().getmPoiInfo()!=null){
            mTitleView.setText(PoiSearchHelper.getInstance().getmPoiInfo().name);
            return ;
        }
        if (AddressHelper.getInstance().getmBDLocation() == null
                || AddressHelper.getInstance().getmPoiStr() == null)
        {
            // Registers this header before starting the lookup so the result reaches
            // getDeliveryAddressCallBack; the app name stays in the title until then.
            AddressHelper.getInstance().setmAddressHelperCallBack(HomeHeaderCtrller.this );
            AddressHelper.getInstance().getCurrentAddress(true);
            mTitleView.setText(R.string.app_name);
            return  ;
        }
        mTitleView.setText(AddressHelper.getInstance().getmPoiStr());
    }

    public void onPause() {

    }
}
