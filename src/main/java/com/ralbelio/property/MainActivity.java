/*
 * Hosts the app's root fragment container and picks its first screen once the runtime permissions
 * are held. On first launch that is a guide screen. With auto-login it is the main screen after a
 * successful login, or a login screen if that login fails. Otherwise it is the main screen in
 * visitor mode. onCreate initialises helper singletons and push, installs the back-stack listener
 * and the local broadcast receiver, then requests permissions, which leads to initFragment. The
 * listener tracks the visible fragment so pages shown again are refreshed. Back presses go to the
 * top fragment, with a two-press exit at the root, and logout broadcasts reset login state and
 * show a login screen.
 */
package com.ralbelio.property;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.ralbelio.PluginManager;
import com.ralbelio.account.LoginInfo;
import com.ralbelio.account.LoginManager;
import com.ralbelio.account.LoginResult;
import com.ralbelio.account.LoginResultCallBack;
import com.ralbelio.action.Action;
import com.ralbelio.base.helper.StartUpHelper;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.FragmentUtil;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.TransluteStatuBarUtil;
import com.ralbelio.controller.AbthCommunityHelper;
import com.ralbelio.controller.AddressHelper;
import com.ralbelio.controller.HomeMoreFunHelper;
import com.ralbelio.controller.MoreHelper;
import com.ralbelio.controller.MyCommunitSelectHelper;
import com.ralbelio.controller.PromoteHelper;
import com.ralbelio.controller.ShoppingCartHelper;
import com.ralbelio.data.UpdateBean;
import com.ralbelio.fragments.GuideFragment;
import com.ralbelio.fragments.LoginFragment;
import com.ralbelio.fragments.MainActivityFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.UpdateService;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.RSATool;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;
import com.yuntongxun.ecdemo.common.utils.FileAccessor;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECInitParams;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult reach onPermissionsGranted and onPermissionsDenied.
 */
public class MainActivity extends BaseFragmentActitity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "MainActivity";
    /**
     * Request code used by checkPermission; its results also arrive at onRequestPermissionsResult
     * and are passed on to EasyPermissions.
     */
    private static final int REQ_COMMON_PERM_CODE = 1200;

    /**
     * Public so other components can send a local broadcast with this action and an
     * EXTRA_MAIN_PARAM of "LoginOut" or "ReLogin" to force a logout through the receiver built in
     * addListener.
     */
    public static final String ACTION_EXECUTE = "MAIN_EXE";
    public static final String EXTRA_MAIN_PARAM = "MAIN_EXT_TYPE";

    /**
     * Most recent instance; onCreate finishes the one already stored here before replacing it.
     */
    public static MainActivity mLauncherUI;
    private String apkPath;
    boolean mIsLogin = false;
    /**
     * Set by initFragment; until then onBackPressed ignores the back key.
     */
    boolean mFragmentInited = false;
    private Handler mWorkingHandler = null;
    /**
     * Fragment the back-stack listener treats as visible; onResume refreshes it, and it is null
     * when the stack is empty.
     */
    private BaseFragment mCurrentFragment = null;
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;
    private BroadcastReceiver installBroadcastReceiver;
    /**
     * Stack size seen at the previous back-stack change, compared with the new size to tell a push
     * from a pop.
     */
    private int lastFragmentStackCount = 0;
    /**
     * 0 normally, 1 for two seconds after the first back press on the main or login root screen; a
     * second press within that window leaves the app.
     */
    private int mBackKeyPressedTimes = 0;
    /**
     * Fallback destroyed flag used by isActivityDestroyed below API 17; set in onDestroy and
     * cleared in onResume.
     */
    private boolean mIsActivityDestroyed = false;
    /**
     * Screen chosen by initFragment; in the auto-login branch it is added only later, by
     * dealLoginSucess on success, while LoginFail replaces it with a login screen.
     */
    Fragment newFragment = null;

    private ECInitParams.LoginAuthType mLoginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;
    private static final int RC_LOCATION_CONTACTS_PERM = 10110;
    private static final int REQ_INSTALL_PERM_CODE = 0x2766;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        TransluteStatuBarUtil.transparentStatusBar(this,true);
        ((MyApplication) getApplication()).setActivity(this);
        // Any older instance left in mLauncherUI is finished before this one takes its place; the
        // preceding call also records this activity with MyApplication as its current activity.
        if (mLauncherUI != null) {
            mLauncherUI.finish();
        }
        mLauncherUI = this;
        // Created on the main thread, so runnables posted by onEventMainThread and logout run on
        // the UI thread; onDestroy removes any still pending.
        mWorkingHandler = new Handler();
        //启动统计推送
        PushAgent.getInstance(this).onAppStart();
        RSATool.init(this);

        HomeMoreFunHelper.getInstance().init(this);

        //实例化我的数据
        MoreHelper.getInstance().init(this);

        ShoppingCartHelper.getInstance().init(this);

        MyCommunitSelectHelper.getInstance().init(this);

        AbthCommunityHelper.getInstance().init(this);
        LoginInfo.getInstance();
        LoginInfo.init(this);

        PromoteHelper.getInstance().init(this);

        MobclickAgent.onProfileSignIn("userID");

        PluginManager.initPushSdk(this);

        // Runs before requestPressmision so the back-stack listener and logout receiver exist
        // before initFragment can add the first fragment.
        addListener();
        requestPressmision();
    }

    /**
     * 全部权限
     */
    private static final String[] permissions = {

            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CAMERA",
            "android.permission.READ_PHONE_STATE",};

    /**
     * 请求各种权限，是内置的方法;
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    private void requestPressmision() {
        // With all six permissions held, go straight to initFragment. Otherwise the system dialog
        // is shown with the R.string.contacts rationale, and once every permission is granted
        // EasyPermissions calls this annotated method again, which then reaches initFragment.
        if (EasyPermissions.hasPermissions(this, permissions)) {

            initFragment();

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.contacts),
                    RC_LOCATION_CONTACTS_PERM, permissions);
        }

    }

    /**
     * 权限回调，是内置的权限回调方法；
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for both RC_LOCATION_CONTACTS_PERM and REQ_COMMON_PERM_CODE arrive here and go
        // on to EasyPermissions, which calls onPermissionsGranted, onPermissionsDenied and, for a
        // full grant, the matching @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        //允许权限成功直接去请求数据
        Log.e("test", "类:" + "MainActivity" + ".权限成功---:  " + list.toString());
        // initFragment runs here only while some permission in the set is still missing; when the
        // whole set is granted, the annotated requestPressmision call reaches initFragment
        // instead.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            initFragment();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only logs; if nothing was granted, initFragment is not called, so mFragmentInited stays
        // false and onBackPressed ignores the key.
        Log.e("test", "类:" + "MainActivity" + ".权限失败  " + list.toString());
    }

    /**
     * Asks the update service about the current version name. A null force flag, a flag of "1" or
     * a failed request all lead to initFragment; any other flag value ends without adding a
     * screen.
     */
    @Deprecated
    private void checkForceUpdate() {
        RequestCenter.get().create(UpdateService.class)
                .checkNewVersion("pro_owner", "android",
                        StartUpHelper.getInstance(this).getVersionName())
                .enqueue(new BaseCallback<UpdateBean>() {
                    @Override
                    public void success(@NonNull UpdateBean o, @Nullable String message) {
                        if (o.getIsForce() == null) {//标记为空，直接使用原有版本即可
                            initFragment();
                            return;
                        } else {
                            if (o.getIsForce().equals("1")) {//标记强制更新
                                initFragment();
                                return;
                            }
                        }
                    }

                    @Override
                    public void fail(int code, @Nullable UpdateBean data, @Nullable String message) {

                        Log.e(TAG, "fail --- code:" + code + "  msg:" + message);
                        // On failure the server message is shown as a toast and the app still
                        // continues to its first screen.
                        ToastShow.toastShort(message);
                        initFragment();
                    }

                });
    }

    /**
     * Starts location updates, then picks the first screen and the base URL and settings
     * RequestCenter is initialised with for that path. It is called from requestPressmision,
     * onPermissionsGranted, the checkForceUpdate callbacks and onBackPressed, so it can run more
     * than once, each time adding a new screen.
     */
    private void initFragment() {
        AddressHelper.getInstance().startLocService();
        //判断的是手机是否第一次下载并启动本地应用
        if (StartUpHelper.getInstance(this).isFirstOpen()) {
            // First launch uses a plain-HTTP base URL and the guide screen;
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved.
            RequestCenter.init("http://property.example/", HttpLoggingInterceptor.Level.NONE, new LoginManager(), null, true);
            newFragment = new GuideFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.rootfragcontent, newFragment)//添加一个Fragment
                    .addToBackStack(null)//将FragmentTransaction对象加入返回栈中
                    .commitAllowingStateLoss();
            mFragmentInited = true;
        } else {
            // With saved auto-login, the HTTPS base URL is used and the login request starts; the
            // main screen waits in newFragment until mloginback adds it or swaps it for a login
            // screen.
            if (LoginInfo.getInstance().getAutoLogin()) {
                mFragmentInited = true;
                RequestCenter.init("https://property.example/", HttpLoggingInterceptor.Level.NONE, new LoginManager(), null, true);
                //登录成功后显示主页面
                newFragment = new MainActivityFragment();
                LoginManager.getInstance().setLoginListener(mloginback);
                LoginManager.getInstance().prepareLogin(LoginInfo.getInstance().getUsername(),
                        LoginInfo.getInstance().getPassword());
            } else {
                // Visitor mode sets ISVISITOR and builds the messaging client user from the stored
                // app key and token with a fixed account id and an empty password, then starts the
                // messaging SDK and adds the main screen.
                mFragmentInited = true;
                RequestCenter.init("http://property.example/", HttpLoggingInterceptor.Level.NONE, new LoginManager(), null, false);
                Comments2.ISVISITOR = true;
                newFragment = new MainActivityFragment();

                String appKey = FileAccessor.getAppKey();
                String appToken = FileAccessor.getAppToken();
                ClientUser clientUser = new ClientUser("13500000000");
                clientUser.setAppKey(appKey);
                clientUser.setAppToken(appToken);
                clientUser.setLoginAuthType(mLoginAuthType);
                clientUser.setPassword("");
                // No login has run on this path, so login data may be null and the user name is
                // copied only when it exists.
                if (LoginResult.getInstance().getLoginData() != null){
                                    clientUser.setUserName(LoginResult.getInstance().getLoginData().getUserName());
                                }
                CCPAppManager.setClientUser(clientUser);
                SDKCoreHelper.init(getApplication(), ECInitParams.LoginMode.FORCE_LOGIN);

                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.rootfragcontent ,newFragment)//添加一个Fragment
                        .addToBackStack(null)//将FragmentTransaction对象加入返回栈中
                        .commitAllowingStateLoss();
                mFragmentInited = true;
            }
        }
    }


    /**
     * 监听按键按下事件,交由父类处理
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听Back键按下事件:
     * 注意:
     * super.onBackPressed()会自动调用finish()方法,关闭
     * 当前Activity.
     * 默认逻辑:
     * 首先判断当前回退栈中fragment的个数
     * 如果是1个,则准备退出程序;
     */
    @Override
    public void onBackPressed() {
        // Back is ignored until initFragment has chosen a first screen.
        if (!mFragmentInited) {
            return;
        }

        int fragmentStackCount = getSupportFragmentManager().getBackStackEntryCount();

        Fragment baseFragment = getSupportFragmentManager().findFragmentById(R.id.rootfragcontent);

        // With no fragment in the container there is nothing to delegate to, so the key is
        // swallowed.
        if (baseFragment == null) {
            Log.e(TAG, "MainActivity的onBackPressed（）中获取回退栈顶层Fragment为null");
            return;
        }

        // One entry on the stack means the root screen is showing.
        if (fragmentStackCount == 1) {
            //准备退出程序
            if (mBackKeyPressedTimes == 0) {
                // On the main or login screen the first press arms the exit and shows a toast; on
                // any other root screen, such as the guide, initFragment runs again and adds a
                // screen over it.
                if (baseFragment instanceof MainActivityFragment
                        || baseFragment instanceof LoginFragment) {
                    mBackKeyPressedTimes = 1;
                    ToastShow.toastShow(R.string.login_exit, Toast.LENGTH_SHORT);
                } else {
                    initFragment();
                }
                // Resets the counter after 2000 ms, so only a second press within two seconds
                // exits; this thread starts on both paths above.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            //将值再重置为0
                            mBackKeyPressedTimes = 0;
                        }
                    }
                }.start();
                return;
            } else if (mBackKeyPressedTimes == 1) {
                // A second press inside the window brings up the home screen and finishes this
                // activity instead of popping the last fragment.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                this.startActivity(home);
                finish();
                return;
            }
            // Reached only if the counter holds a value other than 0 or 1.
            super.onBackPressed();
        } else {
            //调用fragment自带的onBackPressed方法
            if (!(((BaseFragment) baseFragment).onBackPressed())) {
                // For deeper stacks the top fragment, which must be a BaseFragment for the cast
                // above, may consume the press; if it returns false, the top entry is popped.
                FragmentUtil.popBackStack(this);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session start, paired with the call in onPause.
        MobclickAgent.onResume(this);
        Log.i("Main", "............................onResume()");
        // Location updates run only while in the foreground; onPause stops them.
        AddressHelper.getInstance().startLocService();
        // Registering only in the foreground means onEventMainThread receives events between
        // onResume and onPause; the isRegistered check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIsActivityDestroyed = false;
        // Refreshes the page tracked by the back-stack listener each time the activity comes back.
        if (mCurrentFragment != null)
            mCurrentFragment.refreashPage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        AddressHelper.getInstance().stopLocService();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 检查权限
     *
     * @return
     */
    public boolean checkPermission() {
        // Checks seven permissions, including INTERNET, while the request below lists
        // WRITE_SETTINGS instead of INTERNET. It returns true only when all seven are granted.
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(MainActivity.this,
                "android.permission.READ_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(MainActivity.this,
                "android.permission.READ_PHONE_STATE")
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(MainActivity.this,
                "android.permission.INTERNET")
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(MainActivity.this,
                "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(MainActivity.this,
                "android.permission.ACCESS_FINE_LOCATION")
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(MainActivity.this,
                "android.permission.ACCESS_COARSE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {//为未获得的权限做请求
            //请求权限
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.CAMERA",
                            "android.permission.READ_PHONE_STATE",
                            "android.permission.WRITE_SETTINGS"

                    },
                    REQ_COMMON_PERM_CODE);
            // The outcome arrives later in onRequestPermissionsResult under REQ_COMMON_PERM_CODE,
            // so false here means the permissions are not yet granted.
            return false;
        }
        return true;
    }

    //Eventbus消息响应
    public synchronized void onEventMainThread(Action response) {
        // EventBus calls this on the main thread for each posted Action while this activity is
        // registered; synchronized makes calls on this instance run one at a time.
        Log.e("MainActivity", "接受到消息");
        // The action type must be non-null or equals throws. For BackToFirstPage the fragment
        // stack is cleared and a MoveToFirstPage action is posted 1000 ms later; this method
        // receives that action too but ignores it, since only BackToFirstPage matches.
        if (response.getmActionType().equals("BackToFirstPage")) {
            FragmentUtil.clearFragmentBackStack(this);
            mWorkingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Action action = new Action();
                    action.setmActionType("MoveToFirstPage");
                    EventBus.getDefault().post(action);

                }
            }, 1000);

        }
    }

    /**
     * Uses the framework's isDestroyed from API 17 (JELLY_BEAN_MR1) onward; older devices fall
     * back to the mIsActivityDestroyed flag.
     */
    private boolean isActivityDestroyed(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed();
        } else {
            return mIsActivityDestroyed;
        }
    }

    /**
     * Callback for the auto-login started in initFragment. Success clears visitor mode, sends the
     * push device token and goes on to dealLoginSucess; failure replaces newFragment with a login
     * screen and adds that instead.
     */
    LoginResultCallBack mloginback = new LoginResultCallBack() {//主页面登录
        @Override
        public void LoginSuccess(String msg) {
            Comments2.ISVISITOR = false;

            //登录成功后提交推送设备号
            LoginManager.getInstance().updatePushDeviceToken(Comments2.DEVICETAKEN);
            //登陆容联云
            dealLoginSucess();
        }

        @Override
        public void LoginFail(String msg) {
                     newFragment = new LoginFragment();//打开登录页面
                      getSupportFragmentManager()
                              .beginTransaction()
                              .add(R.id.rootfragcontent ,newFragment)//添加一个Fragment
                              .addToBackStack(null)//将FragmentTransaction对象加入返回栈中
                              .commitAllowingStateLoss();
        }
    };

    //设置登录成功后的数据处理（主要是和容联云相关）
    private void dealLoginSucess() {

                // Sets the global login flag, then builds the messaging client user from the
                // logged-in user name and the stored app key and token before starting the
                // messaging SDK.
                MyApplication.isLogin = true;

                String appKey = FileAccessor.getAppKey();
                String appToken = FileAccessor.getAppToken();
                ClientUser clientUser = new ClientUser(LoginInfo.getInstance().getUsername());
                clientUser.setAppKey(appKey);
                clientUser.setAppToken(appToken);
                clientUser.setLoginAuthType(mLoginAuthType);
                clientUser.setPassword("");
                // Expects login data to have been set by the successful login; if it is null, this
                // throws.
                clientUser.setUserName(LoginResult.getInstance().getLoginData().getUserName());
                CCPAppManager.setClientUser(clientUser);
                SDKCoreHelper.init(getApplication(), ECInitParams.LoginMode.FORCE_LOGIN);

                // Adds whatever newFragment holds, which on this path is the main screen chosen in
                // the auto-login branch of initFragment.
                getSupportFragmentManager()
                        .beginTransaction()
                          .add(R.id.rootfragcontent ,newFragment)//添加一个Fragment
                          .addToBackStack(null)//将FragmentTransaction对象加入返回栈中
                          .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed runnables, such as the login-screen add from logout and the
        // MoveToFirstPage post, so they don't run against a destroyed activity.
        mWorkingHandler.removeCallbacksAndMessages(null);
        mIsActivityDestroyed = true;
        // Unregisters the listener and receiver that addListener installed.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(installBroadcastReceiver);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void checkInsallPermission() {

    }

    /**
     * 处理踢下线推送
     */

    public void handlerKickOff(String message) {
        // No dialog is shown on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, message, getString(R.string.dialog_btn_confim), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        buildAlert.setTitle("异地登录");
        // With both settings off, neither the back key nor a touch outside closes the dialog.
        buildAlert.setCanceledOnTouchOutside(false);
        buildAlert.setCancelable(false);
        buildAlert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that flows it started receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void addListener() {
        //创建返回栈监听事件
        backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {

                Fragment baseFragment = getSupportFragmentManager().findFragmentById(R.id.rootfragcontent);
                int fragmentStackCount = getSupportFragmentManager().getBackStackEntryCount();

                Log.d(TAG, "fragment:" + (baseFragment == null ? "null" : baseFragment.getClass().getSimpleName()) + "    stackEntryCount:" + fragmentStackCount);

                // Compares the new stack size with lastFragmentStackCount to tell a push from a
                // pop. Going from 1 to 2 sets the current page to the new top and stores 2; going
                // from 2 to 1 stores 1 and refreshes the page now shown.
                if (fragmentStackCount == 0) {
                    //退到第一层
                    mCurrentFragment = null;
                    lastFragmentStackCount = 0;
                } else if (fragmentStackCount == 1) {
                    //当前fragment回退栈只有一层

                    if (baseFragment == null) {
                        // With one entry but no fragment, only the stored size changes. Going from
                        // 0 to 1 with a fragment shown matches none of these branches, so both
                        // fields keep their old values.
                        lastFragmentStackCount = 1;
                    } else if (lastFragmentStackCount == fragmentStackCount) {
                        //停留在当前页面
                        mCurrentFragment = (BaseFragment) baseFragment;
                    } else if (lastFragmentStackCount > fragmentStackCount) {
                        //由2层到1层,再次进入栈一级Fragment
                        lastFragmentStackCount = 1;
                        mCurrentFragment = (BaseFragment) baseFragment;
                        mCurrentFragment.refreashPage();
                    }
                } else {
                    //栈内2个或以上Fragment
                    if (lastFragmentStackCount <= fragmentStackCount) {
                        // On a push or an equal size, the new top is tracked without a refresh.
                        mCurrentFragment = (BaseFragment) baseFragment;
                    } else {// lastFragmentStackCount > fragmentStackCount
                        //栈内2个或以上Fragment回到上层Fragment
                        mCurrentFragment = (BaseFragment) baseFragment;
                        // A pop back to a page still two or more deep shows that page again, so it
                        // is refreshed.
                        mCurrentFragment.refreashPage();
                    }
                    // Stored on every change at a depth of two or more.
                    lastFragmentStackCount = fragmentStackCount;
                }

                Log.i(TAG, "当前Fragment：" + mCurrentFragment);
            }
        };

        //进行监听
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);


        //广播接收事件
        installBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action_install_apk".equals(action)) {
                    //不处理
                } else if (MainActivity.ACTION_EXECUTE.equals(action)) {
                    // LoginOut and ReLogin both lead to logout; any other value is ignored.
                    String tye = intent.getStringExtra(MainActivity.EXTRA_MAIN_PARAM);
                    if ("LoginOut".equals(tye)) {
                        logout();
                    } else if ("ReLogin".equals(tye)) {
                        logout();
                    }
                } else if ("AUTH_FAIL".equals(action)) {
                    // AUTH_FAIL carries its type in the "params" extra, and only ReLogin triggers
                    // a logout.
                    String tye = intent.getStringExtra("params");
                    if ("ReLogin".equals(tye)) {
                        logout();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_EXECUTE);
        filter.addAction("AUTH_FAIL");
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside the app
        // arrive; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(installBroadcastReceiver, filter);
    }

    /**
     * Clears login state and turns off auto-login, so a later initFragment takes the visitor
     * branch unless it is a first launch.
     */
    private void logout() {
        MyApplication.isLogin = false;
        LoginResult.getInstance().setLoginData(null);
        LoginResult.getInstance().setIsLoginOK(false);
        LoginInfo.getInstance().autoLogin(false);

        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry at once.
        getSupportFragmentManager().popBackStackImmediate(null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // After 1000 ms the stack is cleared again and, if the activity still exists, a login
        // screen is added with isExit set to "true"; removeCallbacksAndMessages in onDestroy
        // cancels this if the activity goes first.
        mWorkingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentUtil.clearFragmentBackStack(MainActivity.this);
                if (!isActivityDestroyed(MainActivity.this)) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment loginFrag = new LoginFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("isExit", "true");
                    loginFrag.setArguments(bundle);
                    ft.add(R.id.rootfragcontent, loginFrag);
                    ft.addToBackStack(null)//将FragmentTransaction对象加入返回栈中
                            .commitAllowingStateLoss();
                }
            }
        }, 1000);
    }
}
