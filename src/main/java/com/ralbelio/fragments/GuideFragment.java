/*
 * Shows a banner of three guide images and, when the user taps its jump control, enters the app as
 * a visitor. startMainActivity resets the request center and sets the visitor flag. It then
 * configures the messaging SDK's client user with the stored app key and token and initialises the
 * SDK in forced login mode. Finally it swaps in MainActivityFragment.
 */
package com.ralbelio.fragments;

import android.view.LayoutInflater;
import android.view.View;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.DepthTransformer;
import com.ralbelio.account.LoginManager;
import com.ralbelio.account.LoginResult;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.banner.SimpleGuideBanner;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.common.utils.FileAccessor;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECInitParams;

import java.util.ArrayList;

import okhttp3.logging.HttpLoggingInterceptor;

public class GuideFragment extends BaseFragment {
    private SimpleGuideBanner sgb;
    private static final int[] pics = {R.drawable.yindaoye1,R.drawable.yindaoye2,R.drawable.yindaoye3};
    /**
     * Builds a new list of the three guide drawables, in display order, on each call; this list is
     * the banner's source.
     */
    public static ArrayList<Integer> geUsertGuides() {
        ArrayList<Integer> mUserGuides = new ArrayList<>();
        mUserGuides.add(R.drawable.yindaoye1);
        mUserGuides.add(R.drawable.yindaoye2);
        mUserGuides.add(R.drawable.yindaoye3);
        return mUserGuides;
    }

    /**
     * Auth type given to the client user before the SDK is initialised.
     */
    private ECInitParams.LoginAuthType mLoginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;

    private void startMainActivity() {
        clearBackStack();
        // Re-initialises the request center with a new LoginManager and HTTP logging turned off,
        // then marks the session as a visitor in Comments2.ISVISITOR.
        RequestCenter.init("http://api.example/", HttpLoggingInterceptor.Level.NONE, new LoginManager(), null, false);
        Comments2.ISVISITOR = true;
        /**
         * 以访客身份初始化云通讯
         */
        MainActivityFragment mainActivityFragment = new MainActivityFragment();
        String appkey = FileAccessor.getAppKey();
        String apptoken = FileAccessor.getAppToken();
        // The client user starts with a fixed account. Its user name is replaced by the logged-in
        // user's name when login data exists.
        ClientUser clientUser = new ClientUser("13500000000");
        clientUser.setAppKey(appkey);
        clientUser.setAppToken(apptoken);
        clientUser.setLoginAuthType(mLoginAuthType);
        clientUser.setPassword("");
        if (LoginResult.getInstance().getLoginData() != null) {
            clientUser.setUserName(LoginResult.getInstance().getLoginData().getUserName());
        }
        CCPAppManager.setClientUser(clientUser);
        // The SDK is initialised only after the client user has been set on the app manager, and
        // the main fragment is shown last.
        SDKCoreHelper.init(mContext, ECInitParams.LoginMode.FORCE_LOGIN);


        replaceChildContainer(mainActivityFragment);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_guide, null);
    }

    @Override
    public void findViews() {
        sgb = (SimpleGuideBanner) contentView.findViewById(R.id.sgb);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        // Sets up the indicators and page animations, uses the three guide images as the source
        // and starts scrolling. Tapping the jump control leads to startMainActivity.
        sgb.setIndicatorWidth(6)
                .setIndicatorHeight(6)
                .setIndicatorGap(12)
                .setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(ZoomInEnter.class)
                .setTransformerClass(DepthTransformer.class)
                .barPadding(0, 10, 0, 10)
                .setSource(geUsertGuides())
                .startScroll();
        sgb.setOnJumpClickL(new SimpleGuideBanner.OnJumpClickL() {
            @Override
            public void onJumpClick() {
                startMainActivity();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
