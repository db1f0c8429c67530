/*
 * Edits the logged-in user's display name. initContent pre-fills the field from the cached login
 * data, and the save button added in setListener sends the name Base64-encoded. On success the
 * cached login data is updated with the plain name before the page closes. The pending call is
 * kept so it can be cancelled when the view is destroyed.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ralbelio.account.LoginInfoBean;
import com.ralbelio.account.LoginResult;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.MyInfoBeans.NewInfoBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.profile.ChangUserInfoService;
import com.ralbelio.property.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ChangeUserNameFragment extends BaseFragment
{
    public static final String EDIT_FRAGMENT = "ChangeUserNameFragment";
    public static final int RESPONSE_CODE = 0x10;

    private String mUserName;
    private EditText mEditUserName;

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public View getContentView()
    {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_change_username, null);
    }

    @Override
    public void findViews()
    {
        mEditUserName = (EditText) contentView.findViewById(R.id.edit_new_userName);
    }

    @Override
    public void initHeader()
    {
        header.setTitle(getString(R.string.change_name));
    }

    @Override
    public void initContent()
    {

        // loginInfo is kept because the success callback writes the new name back into this same
        // object.
        loginInfo = LoginResult.getInstance().getLoginData();
        mEditUserName.setText(loginInfo.getUserName());
    }

    public static ChangeUserNameFragment newInstance()
    {
        return new ChangeUserNameFragment();
    }

    @Override
    public void setListener()
    {

        header.showRightBtn(R.string.save_pwd, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // No check is made here, so an empty or unchanged name is sent as it is.
                mUserName = mEditUserName.getText().toString();

                saveChange(mUserName);
            }
        });
    }

    /**
     * Holds the latest request; each save replaces it, so only the last one is cancelled in
     * onDestroyView.
     */
    private Call<VitoJsonTemplateBean<NewInfoBean>> call;
    private LoginInfoBean loginInfo;


    private void saveChange(final String userName)
    {

        showWaitDialog();

        // NO_WRAP keeps the encoding on one line without a trailing newline, e.g. Tom becomes
        // VG9t; getBytes uses the platform default charset.
        String encodedUserName = Base64.encodeToString(userName.getBytes(), Base64.NO_WRAP);

        Map<String, String> params = new HashMap<>();
        params.put("userName", encodedUserName);
        // The request body is a map with the single entry userName.
        call = RequestCenter.get().create(ChangUserInfoService.class).change(params);

        call.enqueue(new BaseCallback<NewInfoBean>()
        {
            @Override
            public void success(@NonNull NewInfoBean response, @Nullable String msg)
            {
                hideWaitDialog();
                // The unencoded name is stored, so other pages that read the login data see the
                // readable value.
                loginInfo.setUserName(userName);
                closePage();
            }

            @Override
            public void fail(final int errorCode, @Nullable NewInfoBean errResult, @Nullable final String msg)
            {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // isExecuted is true once enqueue has run, so a request still in flight is cancelled when
        // the page's view is torn down.
        if (call != null && call.isExecuted())
        {
            call.cancel();
        }
    }
}
