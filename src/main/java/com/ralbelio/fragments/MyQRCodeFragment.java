/*
 * Fetches the user's invitation code from InvitationService when the screen opens and shows it in
 * the title text after a fixed label; a failed request shows the server's message through
 * RequestCenter instead.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.InvitationService;
import com.ralbelio.property.R;

/**
 * 我的二维码
 */
public class MyQRCodeFragment extends BaseFragment {

  TextView mTextView;

  @Override
  public View getContentView() {
    return LayoutInflater.from(mContext).inflate(R.layout.fg_myqrcode, null);
  }

  @Override
  public void findViews() {
    // The code is written into this tv_title view, not into the header.
    mTextView = (TextView) contentView.findViewById(R.id.tv_title);

  }

  @Override
  public void initHeader() {
    header.setTitle("我的邀请码");
  }

  @Override
  public void initContent() {
    getData();
  }

  private void getData() {
    RequestCenter.get().create(InvitationService.class)
        .getData()
        .enqueue(new BaseCallback<String>() {
          @Override
          public void success(@NonNull String code, @Nullable String msg) {
            // The wait dialog is dismissed on both outcomes, and a null code leaves the text
            // unchanged.
            hideWaitDialog();
            if (null != code) {
              mTextView.setText("我的邀请码" + code);
            }
          }

          @Override
          public void fail(int errCode, @Nullable String data, @Nullable String msg) {
            hideWaitDialog();
            // Shows the third callback argument, msg, not data.
            RequestCenter.showErrorInfo(msg);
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
