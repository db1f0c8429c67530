/*
 * A phone-and-password login screen built on BaseFragment's hooks, which supply the view, look up
 * the widgets, set up the header and fields, and attach the listeners. Pressing login checks both
 * fields, re-initialises the shared RequestCenter with a LoginManager, registers a one-shot
 * callback and starts the login. On success the callback stores the credentials and flags, logs
 * the user into the messaging SDK and replaces this screen with the main one. The sign-up and
 * forgot-password links swap their own fragments into the same container.
 */
package com.ralbelio.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.account.LoginInfo;
import com.ralbelio.account.LoginManager;
import com.ralbelio.account.LoginResultCallBack;
import com.ralbelio.account.LoginResult;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.property.MyApplication;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.common.utils.FileAccessor;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECInitParams;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 登录页面：手机号+密码，记住密码；成功后以该用户进入主页面（并以该用户登录容联云）。
 * 参数 "isExit"："true" 表示退出登录后打开（无返回键），"false" 表示从其他页面打开（可返回该页面）。
 */
public class LoginFragment extends BaseFragment {

    /**
     * Assigned in findViews and null before it, so every later hook and the click handlers depend
     * on findViews having run first.
     */
    private EditText mEtTel;
    private EditText mEtPassword;
    private CheckBox mCbRemember;
    private Button mBtnLogin;
    private TextView mTvSignUp;
    private TextView mTvForget;

    @Override
    public View getContentView() {
        // Inflated with a null parent, so the inflater does not apply the layout parameters on
        // fg_login's root.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_login, null);
    }

    @Override
    public void findViews() {
        mEtTel = (EditText) contentView.findViewById(R.id.et_login_tel);
        mEtPassword = (EditText) contentView.findViewById(R.id.et_login_password);
        mCbRemember = (CheckBox) contentView.findViewById(R.id.cb_login_remember);
        mBtnLogin = (Button) contentView.findViewById(R.id.btn_login_commit);
        mTvSignUp = (TextView) contentView.findViewById(R.id.tv_login_signup);
        mTvForget = (TextView) contentView.findViewById(R.id.tv_login_forget);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.login_title);
        // Only the exact argument "false" keeps the back arrow. No arguments, a missing key or any
        // other value hides it, so opening the screen without arguments behaves like the
        // after-logout case.
        if (!"false".equals(getArguments() == null ? null : getArguments().getString("isExit"))) {
            header.hideBackView();
        }
    }

    @Override
    public void initContent() {
        // Swipe-back is turned off whatever isExit says.
        setSwipeBackEnable(false);
        mEtTel.setText(LoginInfo.getInstance().getUsername());
        mCbRemember.setChecked(LoginInfo.getInstance().isRememberPassword());
        // The password field is filled only under the remember flag; otherwise only the phone
        // number is restored.
        if (LoginInfo.getInstance().isRememberPassword()) {
            mEtPassword.setText(LoginInfo.getInstance().getPassword());
        }
    }

    @Override
    public void setListener() {
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        mTvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new fragment instance and puts it into the same child
                // container.
                replaceChildContainer(new SignUpFragment());
            }
        });
        mTvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceChildContainer(new ResetPwdFragment());
            }
        });
    }

    private void login() {
        // Both values are trimmed, so leading or trailing spaces are dropped from the empty check
        // and from what is sent and later saved.
        final String tel = mEtTel.getText().toString().trim();
        final String password = mEtPassword.getText().toString().trim();
        // The phone is checked first. With both fields empty only the phone message shows, and the
        // method returns before any dialog or request.
        if (TextUtils.isEmpty(tel)) {
            ToastShow.toastShow(getString(R.string.sign_up_telnum) + getString(R.string.sign_up_empty), Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastShow.toastShow(getString(R.string.sign_up_password) + getString(R.string.sign_up_empty), Toast.LENGTH_SHORT);
            return;
        }
        // Shown before the request starts and hidden in both callbacks, so each outcome closes it.
        showWaitDialog();
        // 游客模式下的请求不带会话cookie，登录前换成带cookie和自动重登录的请求
        RequestCenter.init("https://property.example/", HttpLoggingInterceptor.Level.NONE, new LoginManager(), null, true);
        // The listener is set before prepareLogin, so the result has a receiver. Both callbacks
        // call removeListener, so this fragment is not called again by a later login.
        LoginManager.getInstance().setLoginListener(new LoginResultCallBack() {
            @Override
            public void LoginSuccess(String msg) {
                hideWaitDialog();
                LoginManager.getInstance().removeListener();
                // Saved only on success, so a failed attempt leaves the previously stored
                // credentials untouched.
                LoginInfo.getInstance().saveUserInfo(tel, password);
                // The checkbox is read when the result arrives, not when the button was pressed.
                LoginInfo.getInstance().rememberPassword(mCbRemember.isChecked());
                LoginInfo.getInstance().autoLogin(true);
                // Sets two static flags that mark the session as a signed-in user rather than a
                // visitor.
                Comments2.ISVISITOR = false;
                MyApplication.isLogin = true;
                LoginManager.getInstance().updatePushDeviceToken(Comments2.DEVICETAKEN);
                // The messaging login runs before enterMain, while this fragment and mContext are
                // still in place.
                loginIm(tel);
                enterMain();
            }

            @Override
            public void LoginFail(String msg) {
                hideWaitDialog();
                LoginManager.getInstance().removeListener();
                // A null or empty msg falls back to the generic login_fail text.
                ToastShow.toastShow(TextUtils.isEmpty(msg) ? getString(R.string.login_fail) : msg, Toast.LENGTH_SHORT);
            }
        });
        LoginManager.getInstance().prepareLogin(tel, password);
    }

    private void loginIm(String tel) {
        // ClientUser starts from the phone number, but the later setUserName call replaces its
        // user name with the one in LoginResult's login data.
        ClientUser clientUser = new ClientUser(tel);
        clientUser.setAppKey(FileAccessor.getAppKey());
        clientUser.setAppToken(FileAccessor.getAppToken());
        clientUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
        clientUser.setPassword("");
        clientUser.setUserName(LoginResult.getInstance().getLoginData().getUserName());
        // The user is registered with CCPAppManager first. SDKCoreHelper.init then starts a forced
        // login with the application context rather than the fragment's context.
        CCPAppManager.setClientUser(clientUser);
        SDKCoreHelper.init(mContext.getApplicationContext(), ECInitParams.LoginMode.FORCE_LOGIN);
    }

    private void enterMain() {
        // The back stack is cleared before MainActivityFragment replaces this screen.
        clearBackStack();
        replaceChildContainer(new MainActivityFragment());
    }

    @Override
    public boolean onBackPressed() {
        // Returns false in every case, whatever isExit was.
        return false;
    }
}
