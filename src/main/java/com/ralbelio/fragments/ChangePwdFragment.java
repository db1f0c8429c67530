/*
 * Lets the logged-in user change their password. initContent shows the user's name and stores the
 * user code and id from the login data. The header's save button validates the three fields,
 * MD5-hashes the old and new passwords and calls saveChange, which sends them with the stored user
 * code and id. A success code shows a confirmation and closes the page by popping the back stack;
 * any other code shows the server's message.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.account.LoginResult;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.net.VitoBaseJsonLoaderCallBack;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.encrypt.MD5;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.profile.ChangePwdService;
import com.ralbelio.property.R;

/***修改密码*/
public class ChangePwdFragment extends BaseFragment
{

    TextView mName;
    EditText mNewPwd;
    EditText mConfirmPwd;
    EditText mOld_Pwd;

    /**
     * These hold the hashes from the last save attempt; saveChange receives them as arguments.
     */
    String md5New;
    String md5Old;
    /**
     * Both are filled by initContent from the login data and sent with every change request.
     */
    String userId;
    String telNum;

    /**
     * Takes already-hashed passwords, old first, and passes them to the service after the user
     * code and id, with the new password before the old one.
     */
    private void saveChange(String oldPwd, String newPwd)
    {
        showWaitDialog();
        RequestCenter.get().create(ChangePwdService.class).change(telNum, userId, newPwd, oldPwd).enqueue(new CommonCallback<VitoJsonTemplateBean>()
        {


            @Override
            public void success(@NonNull VitoJsonTemplateBean response, @Nullable String flag)
            {

                hideWaitDialog();

                // 先检查是否session失效,是否需要重新登录
                boolean isLoginValid = VitoBaseJsonLoaderCallBack.checkIsLoginValid
                        (response);
                // An expired session, or a page that is no longer attached, ends here without any
                // message; the wait dialog has already been hidden above.
                if (!isLoginValid || !isAdded())
                {
                    return;
                }
                int code = response.getCode();
                // Only CODE_COMMON_SUCESS counts as success. Any other code, even though the
                // request itself completed, shows the server's msg and logs the numeric code.
                if (code == ResponceCode.CODE_COMMON_SUCESS)
                {

                    ToastShow.toastShow(R.string.changepwd_ok, Toast.LENGTH_SHORT);
                    if (isAdded())
                    {
                        getFragmentManager().popBackStack();
                    }

                } else
                {
                    String changePwdCode = String.valueOf(code);
                    ToastShow.toastShow(response.getMsg(), Toast.LENGTH_SHORT);

                    Log.i(TAG, changePwdCode);

                }

            }

            @Override
            public void fail(final int errorCode, @Nullable VitoJsonTemplateBean errResult,
                             @Nullable final String msg)
            {
                // The message is shown only when it is non-empty, while the dialog is hidden on
                // every failure.
                if (!TextUtils.isEmpty(msg))
                {
                    ToastShow.toastShort(msg);
                }
                hideWaitDialog();
            }
        });
    }

    @Override
    public View getContentView()
    {

        return LayoutInflater.from(mContext).inflate(R.layout.fg_change_password, null);
    }

    @Override
    public void findViews()
    {
        mName = (TextView) contentView.findViewById(R.id.tv_geren_name);
        mNewPwd = (EditText) contentView.findViewById(R.id.
                edit_new_pwd);
        mOld_Pwd = (EditText) contentView.findViewById(R.id.
                edit_old_pwd);
        mConfirmPwd = (EditText) contentView.findViewById(R.id.edit_new_pwd1);
    }

    @Override
    public void initHeader()
    {
        header.setTitle(R.string.change_pwd);
        header.showRightBtn(R.string.save_pwd, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in this order and stop at the first failure: the confirmation must
                // equal the new password, then old and new must each be at least 6 characters. For
                // example, new abc123 with confirm abc123 and old 12345 passes the first check and
                // stops at the old-password rule.
                if (!mConfirmPwd.getText().toString().equals(mNewPwd.getText().toString()))
                {
                    ToastShow.toastShow(R.string.sign_up_new_pwd_confirm, Toast
                            .LENGTH_SHORT);
                    return;
                }

                if (mOld_Pwd.getText().toString().length() < 6)
                {
                    ToastShow.toastShow(R.string.sign_up_old_pwd_rule, Toast
                            .LENGTH_SHORT);
                    return;
                }

                if (mNewPwd.getText().toString().length() < 6)
                {
                    ToastShow.toastShow(R.string.sign_up_new_pwd_rule, Toast
                            .LENGTH_SHORT);
                    return;
                }

                // Only the hashes are passed to saveChange.
                md5Old = MD5.getMD5(mOld_Pwd.getText().toString());
                md5New = MD5.getMD5(mNewPwd.getText().toString());


                saveChange(md5Old, md5New);
            }
        });
    }

    @Override
    public void initContent()
    {
        // This reads the cached login data, so a logged-in user is expected here; telNum takes the
        // user code.
        mName.setText(LoginResult.getInstance().getLoginData().getUserName());
        telNum = LoginResult.getInstance().getLoginData().getUserCode();
        userId = LoginResult.getInstance().getLoginData().getUserId();
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void setListener()
    {


    }
}
