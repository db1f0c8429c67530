/*
 * Lets the user change a card password. The confirm button checks the form locally, then sends
 * four values through ResetPwdService: the card number, the MD5 hashes of the old and new
 * passwords, and a fixed value of 1. A wait dialog stays up until the callback answers, and the
 * server's message is shown as a toast. setListener relies on findViews having run first, since
 * the click handler reads the views that findViews binds.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralbelio.adapter.ConsumeAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.Payment.ConsumerInfoBean;
import com.ralbelio.encrypt.MD5;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.ResetPwdService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class ResetPwdYktFragment extends BaseFragment {

	private EditText mEtNum;
	private EditText mEtCode;
	private EditText mEtOldPwd;
	private EditText mEtNewPwd;
	private EditText mEtNewPwdConfirm;
	private Button btn_ok;
	private ConsumeAdapter adapter;
	private ArrayList<ConsumerInfoBean> mBalanceList;
	private String pwd;
	private String type;
	private String id;

	@Override
	public View getContentView() {
		// Passing null as the root means the layout's root attributes are not resolved against any
		// parent container.
		return LayoutInflater.from(mContext).inflate(R.layout.fg_reset_pwd_wtk, null);
	}

	@Override
	public void initContent() {
	}

	@Override
	public void findViews() {
		// Each id must exist in fg_reset_pwd_wtk. findViewById returns null for a missing id, and
		// setListener or the click handler would then dereference that null.
		mEtNum = (EditText) contentView.findViewById(R.id.num);
		mEtCode = (EditText) contentView.findViewById(R.id.code);
		mEtOldPwd = (EditText) contentView.findViewById(R.id.ykt_old_pwd);
		mEtNewPwd = (EditText) contentView.findViewById(R.id.ykt_new_pwd);
		mEtNewPwdConfirm = (EditText) contentView.findViewById(R.id.ykt_new_pwd_);
		btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
	}

	@Override
	public void initHeader() {
		header.setTitle("一卡通 - 修改密码");
	}

	@Override
	public void setListener() {
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in this order: both new-password fields must have at least 6
				// characters, then every required field must be non-empty, then the two new
				// passwords must be equal. The first failure shows its own toast and stops. For
				// example, a new password of '12345' gives the length error even when other fields
				// are blank.
				if (mEtNewPwd.getText().length() >= 6 && mEtNewPwdConfirm.getText().length() >= 6) {
					if (!mEtNum.getText().toString().equals("") && !mEtOldPwd.getText().toString().equals("")
							&& !mEtNewPwd.getText().toString().equals("")
							&& !mEtNewPwdConfirm.getText().toString().equals("")) {

						if (mEtNewPwd.getText().toString().equals(mEtNewPwdConfirm.getText().toString())) {
							showWaitDialog();
							// Both passwords are hashed with MD5 before sending. The new-password
							// argument is read from the confirm field, which equals the new field
							// by this point.
							RequestCenter.get().create(ResetPwdService.class).fun(
									mEtNum.getText().toString(), MD5.getMD5(mEtOldPwd.getText().toString()),
									String.valueOf(1), MD5.getMD5(mEtNewPwdConfirm.getText().toString()))
									.enqueue(new CommonCallback<VitoJsonTemplateBean>() {
								@Override
								public void success(@NonNull VitoJsonTemplateBean bean, @Nullable String msg) {
									hideWaitDialog();
									if (!TextUtils.isEmpty(bean.getMsg())) {
										ToastShow.toastShort(bean.getMsg());
									}
								}

								@Override
								public void fail(int code, @Nullable VitoJsonTemplateBean bean, @Nullable String msg) {
									hideWaitDialog();
									if (!TextUtils.isEmpty(msg)) {
										ToastShow.toastShort(msg);
									}
								}
							});
						} else {
							ToastShow.toastShow(getResources().getString(R.string.sign_up_password_error), Toast.LENGTH_LONG);
						}

					} else {
						ToastShow.toastShow("请确保输入所有内容", Toast.LENGTH_LONG);
					}
				} else {
					ToastShow.toastShow(getResources().getString(R.string.sign_up_ykt_password_error), Toast.LENGTH_LONG);
				}

			}

		});

	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

}
