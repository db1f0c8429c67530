/*
 * Collects a card number and password, queries the balances over the network and, on success,
 * opens the balance detail page with the results. The password is MD5-hashed before it is sent and
 * again before it is stored in the detail page's arguments. The input fields are cleared only
 * after those arguments are built. Two text links open the card password reset and lost-password
 * pages.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.Payment.BalanceBean;
import com.ralbelio.encrypt.MD5;
import com.ralbelio.net.BalanceQueryService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class BalanceQueryFragment extends BaseFragment
{
    private EditText mEtNumber;
    private EditText mEtPwd;
    private Button   mBtnNext;
    private TextView mTv_reset_pwd;
    private TextView mTv_reset_lose;

    @Override
    public View getContentView()
    {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_balance_query, null);
    }

    @Override
    public void findViews()
    {
        mBtnNext = (Button) contentView.findViewById(R.id.btn_next_step);
        mEtNumber = (EditText) contentView.findViewById(R.id.et_number);
        mEtPwd = (EditText) contentView.findViewById(R.id.et_pwd);
        mTv_reset_pwd = (TextView) contentView.findViewById(R.id.ykt_reset_pwd);
        mTv_reset_lose = (TextView) contentView.findViewById(R.id.ykt_pwd_lose);
    }

    @Override
    public void initHeader()
    {
        header.setTitle("余额查询");
    }

    @Override
    public void initContent()
    {

    }

    @Override
    public void setListener()
    {
        mBtnNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 这里进入下一个界面 余额查询界面
                if (TextUtils.isEmpty(mEtNumber.getText()) || TextUtils.isEmpty(mEtPwd
                        .getText()))
                {
                    // If either field is empty the method stops here, before any wait dialog or
                    // request, so no query is sent with a blank card number or password.
                    ToastShow.toastShort("请输入卡号或者密码");
                    return;
                }

                // The wait dialog is hidden in both success and fail, so every completed request
                // closes it.
                showWaitDialog();
                // 通过网络加载数据
                RequestCenter.get().create(BalanceQueryService.class).query(mEtNumber.getText().toString(), MD5.getMD5(mEtPwd.getText().toString())).enqueue(new BaseCallback<ArrayList<BalanceBean>>()
                {
                    @Override
                    public void success(@NonNull final ArrayList<BalanceBean> list, @Nullable final String msg)
                    {
                        hideWaitDialog();
                        BalanceQueryDetailFragment fragment = new BalanceQueryDetailFragment();
                        Bundle bundle = new Bundle();
                        // The arguments are read from the input fields, so they must be built
                        // before the fields are cleared just below. The password is hashed again
                        // here so that it matches the value that was sent.
                        bundle.putString("card_id", mEtNumber.getText().toString());
                        bundle.putString("card_pwd", MD5.getMD5(mEtPwd.getText().toString()));
                        // The server's list goes through as a Serializable under arraylist, which
                        // the detail page casts back to ArrayList<BalanceBean>.
                        bundle.putSerializable("arraylist", list);
                        fragment.setArguments(bundle);
                        // Clearing both fields means that returning to this page shows an empty
                        // form.
                        mEtNumber.setText("");
                        mEtPwd.setText("");
                        replaceChildContainer(fragment, new boolean[]{true});
                    }

                    @Override
                    public void fail(final int errorCode, @Nullable final ArrayList<BalanceBean> list, @Nullable final String msg)
                    {
                        hideWaitDialog();
                        // A failed query keeps the entered values, so the user can retry without
                        // typing them again.
                        RequestCenter.showErrorInfo(msg);
                    }
                });
            }
        });

        // Both links push their pages without any arguments.
        mTv_reset_pwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ResetPwdYktFragment fragment = new ResetPwdYktFragment();
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });

        mTv_reset_lose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                YktPwdLoseFragment fragment = new YktPwdLoseFragment();
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });

    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }
}
