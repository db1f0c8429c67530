/*
 * Confirm/cancel screen that reports its result to mCustomDialogEventListener under mRequestCode
 * and then closes itself through the activity's onBackPressed. It also implements
 * CareWorkerAuthHelper's callback, where success and failure both report RESULT_OK with a Bundle.
 * The two outcomes differ only by their keys: success carries "url", and failure carries "code".
 * Button presses send no Bundle.
 */
package com.ralbelio.fragments.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.controller.CareWorkerAuthHelper;
import com.ralbelio.property.R;

public class AuthLoginFragment extends BaseFragment implements CareWorkerAuthHelper.CareWorkerAuthCallBack {
    Button mComfirmBtn;
    Button mConcelBtn;

    /**
     * data is cast to String for "url", so anything other than a String or null throws
     * ClassCastException.
     */
    @Override
    public void CareWorkerAuthOk(Object data, String toastInfo) {
        Bundle backData = new Bundle();
        backData.putString("msg", toastInfo);
        backData.putString("url", (String) data);
        // Without a listener the result is dropped, but the screen still closes on the next line.
        if (mCustomDialogEventListener != null) {
            mCustomDialogEventListener.OnFragmentBackDataEvent(mRequestCode, Activity.RESULT_OK, backData);
        }
        getActivity().onBackPressed();
    }

    /**
     * RESULT_OK here as well; the error is visible only through the "code" and "msg" entries.
     */
    @Override
    public void CareWorkerAuthFail(int errorCode, Object data, String msg) {
        Bundle backData = new Bundle();
        backData.putString("msg", msg);
        backData.putInt("code", errorCode);
        if (mCustomDialogEventListener != null) {
            mCustomDialogEventListener.OnFragmentBackDataEvent(mRequestCode, Activity.RESULT_OK, backData);
        }
        getActivity().onBackPressed();
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_authlogin, null);
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void findViews() {
        mComfirmBtn = (Button) contentView.findViewById(R.id.btn_comfirm);
        mConcelBtn = (Button) contentView.findViewById(R.id.btn_cancel);
    }

    @Override
    public void initContent() {

    }


    @Override
    public void setListener() {
        mComfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomDialogEventListener != null) {
                    // Confirm sends RESULT_OK with null data, unlike the auth callbacks, which
                    // always send a Bundle.
                    mCustomDialogEventListener.OnFragmentBackDataEvent(mRequestCode, Activity.RESULT_OK, null);
                }
                getActivity().onBackPressed();
            }
        });
        mConcelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomDialogEventListener != null) {
                    // Cancel is the only path that reports RESULT_CANCELED.
                    mCustomDialogEventListener.OnFragmentBackDataEvent(mRequestCode, Activity.RESULT_CANCELED, null);
                }
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
