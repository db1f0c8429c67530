/*
 * Screen that asks the user to confirm an authorization, runs it through the shared
 * CareWorkerAuthHelper, and hands the outcome back to the activity that started it. Confirm sends
 * the request with this activity as callback, and the helper then calls CareWorkerAuthOk or
 * CareWorkerAuthFail, each of which sets a result and finishes.
 */
package com.ralbelio.property;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.ralbelio.base.ui.widget.CustomeHeader;
import com.ralbelio.controller.CareWorkerAuthHelper;

public class AuthLoginActitity extends FragmentActivity implements CareWorkerAuthHelper.CareWorkerAuthCallBack {

    Button mComfirmBtn, mConcelBtn;
    CustomeHeader mHeader;
    CareWorkerAuthHelper mCareWorkerAuthHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authlogin);
        mComfirmBtn = (Button) findViewById(R.id.btn_comfirm);
        mConcelBtn = (Button) findViewById(R.id.btn_cancel);
        mHeader = (CustomeHeader) findViewById(R.id.common_header);
        mCareWorkerAuthHelper = CareWorkerAuthHelper.getInstance();
        mComfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCareWorkerAuthHelper.sendAuthRequest(AuthLoginActitity.this);
            }
        });
        mConcelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user cancel returns RESULT_CANCELED with no data, which lets the caller tell
                // it apart from an auth failure, whose result carries extras.
                setResult(RESULT_CANCELED,null);
                finish();
            }
        });
    }

    @Override
    public void CareWorkerAuthOk(Object token, String openId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("msg", openId);
        // The token is cast to String, so a helper that passes any other type throws
        // ClassCastException here before a result is set.
        bundle.putString("url", (String) token);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();


    }

    @Override
    public void CareWorkerAuthFail(int errorType, Object errcode, String errMsg) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("msg", errMsg);
        // errcode is not forwarded; the caller gets only errorType under "code" and errMsg under
        // "msg".
        bundle.putInt("code", errorType);
        intent.putExtras(bundle);
        setResult(RESULT_CANCELED, intent);
        finish();

    }
}
