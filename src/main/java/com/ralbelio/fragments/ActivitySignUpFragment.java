/*
 * Shows a sign-up form for one activity and submits it. The form is prefilled from the cached
 * login data when present. The activity id is read from the fragment arguments while the header is
 * set up, and the commit button sends that id with the typed name and mobile number through
 * SocialActivityService. A successful reply shows the server message and leaves the page; a failed
 * one only shows the message.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelio.account.LoginInfoBean;
import com.ralbelio.account.LoginResult;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.SocialActivityService;
import com.ralbelio.property.R;

public class ActivitySignUpFragment extends BaseFragment {
    EditText mNameView;
    EditText mMobileView;
    TextView mCommitView;
    /**
     * Activity id taken from the "activetyId" argument in initHeader and read again on every
     * commit tap.
     */
    String activetyId;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_activity_sign_up, null);
    }

    @Override
    public void findViews() {
        mNameView = (EditText) contentView.findViewById(R.id.et_name);
        mMobileView = (EditText) contentView.findViewById(R.id.et_mobile);
        mCommitView = (TextView) contentView.findViewById(R.id.tv_commit);
    }

    @Override
    public void initHeader() {
        header.setTitle("活动报名页面");
        // getArguments() is used without a null check, so this fragment must be created with an
        // arguments bundle. A missing key gives a null id that is still sent on commit.
        activetyId = getArguments().getString("activetyId");
    }

    @Override
    public void initContent() {
        // Without login data both fields stay empty, and the user must type them before commit
        // passes the empty check.
        LoginInfoBean loginData = LoginResult.getInstance().getLoginData();
        if (loginData != null) {
            mMobileView.setText(loginData.getMobile());
            mNameView.setText(loginData.getUserName());
        }
    }

    @Override
    public void setListener() {
        mCommitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCommit(activetyId);
            }
        });
    }

    private void setCommit(String id) {
        // Both fields must be non-empty after toString(). Whitespace is not trimmed, so a name of
        // " " passes the check and is sent.
        if (!mMobileView.getText().toString().equals("") && !mNameView.getText().toString().equals("")) {
            SocialActivityService service = RequestCenter.get().create(SocialActivityService.class);
            service.queryActivityCommit(id, mNameView.getText().toString(), mMobileView.getText().toString()).enqueue(new BaseCallback<Object>() {
                @Override
                public void success(@NonNull Object data, @Nullable String message) {
                    // The success path also routes the server message through showErrorInfo, so
                    // the user sees the reply text either way.
                    RequestCenter.showErrorInfo(message);
                    // The response can arrive after the fragment is detached; getActivity() is
                    // then null, and the back navigation is skipped.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }

                @Override
                public void fail(int code, @Nullable Object data, @Nullable String message) {
                    RequestCenter.showErrorInfo(message);
                }
            });
        } else {
            ToastShow.toastLong("提交数据不能为空");
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
