package com.ralbelio.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelio.account.LoginInfo;
import com.ralbelio.account.LoginManager;
import com.ralbelio.account.LoginResultCallBack;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.property.MyApplication;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

/**
 * 登录页面：手机号+密码，记住密码；成功后以该用户进入主页面。
 * 参数 "isExit"："true" 表示退出登录后打开，"false" 表示从其他页面打开（登录成功后返回该页面）。
 */
public class LoginFragment extends BaseFragment {

    private EditText mEtTel;
    private EditText mEtPassword;
    private CheckBox mCbRemember;
    private Button mBtnLogin;
    private TextView mTvSignUp;
    private TextView mTvForget;

    @Override
    public View getContentView() {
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
        if (!"false".equals(getArguments() == null ? null : getArguments().getString("isExit"))) {
            header.hideBackView();
        }
    }

    @Override
    public void initContent() {
        setSwipeBackEnable(false);
        mEtTel.setText(LoginInfo.getInstance().getUsername());
        mCbRemember.setChecked(LoginInfo.getInstance().isRememberPassword());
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
        final String tel = mEtTel.getText().toString().trim();
        final String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastShow.toastShow(getString(R.string.login_tel_empty), 0);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastShow.toastShow(getString(R.string.login_password_empty), 0);
            return;
        }
        showWaitDialog();
        LoginManager.getInstance().setLoginListener(new LoginResultCallBack() {
            @Override
            public void LoginSuccess(String msg) {
                hideWaitDialog();
                LoginManager.getInstance().removeListener();
                LoginInfo.getInstance().saveUserInfo(tel, password);
                LoginInfo.getInstance().rememberPassword(mCbRemember.isChecked());
                LoginInfo.getInstance().autoLogin(true);
                Comments2.ISVISITOR = false;
                MyApplication.isLogin = true;
                LoginManager.getInstance().updatePushDeviceToken(Comments2.DEVICETAKEN);
                if ("false".equals(getArguments() == null ? null : getArguments().getString("isExit"))) {
                    closePage();
                } else {
                    enterMain();
                }
            }

            @Override
            public void LoginFail(String msg) {
                hideWaitDialog();
                LoginManager.getInstance().removeListener();
                ToastShow.toastShow(TextUtils.isEmpty(msg) ? getString(R.string.login_fail) : msg, 0);
            }
        });
        LoginManager.getInstance().prepareLogin(tel, password);
    }

    private void enterMain() {
        clearBackStack();
        replaceChildContainer(new MainActivityFragment());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
