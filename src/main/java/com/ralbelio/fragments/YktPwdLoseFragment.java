/*
 * Loss-report screen for a card number, in two steps: the number is sent through
 * SaveInvalidDateCode to get a verification code, then the number and the code go through
 * LossReportService. Each request shows a wait dialog first, and both callbacks hide it. A fail
 * with code -1 carries a server message that is shown as a toast; other fail codes go to
 * RequestCenter.showErrorInfo. For the code request, a -1 also hides get_code and runs the 60 s
 * CountdownView, and the end listener swaps the two back.
 */
package com.ralbelio.fragments;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.VitoBaseJsonLoaderCallBack;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.Payment.CodeBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.LossReportService;
import com.ralbelio.net.SaveInvalidDateCode;
import com.ralbelio.property.R;

public class YktPwdLoseFragment extends BaseFragment {
    /**
     * Code-request trigger; it is hidden while count_down runs and shown again by the countdown
     * end listener.
     */
    private TextView get_code;
    private TextView btn_ok;
    private EditText Et_num;
    private CountdownView count_down;
    private EditText code;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_pwd_lose, null);
    }

    @Override
    public void initHeader() {
        // The header comes from BaseFragment and is set here, before the content views are used.
        header.setTitle("一卡通 - 挂失");
    }

    @Override
    public void findViews() {
        get_code = (TextView) contentView.findViewById(R.id.get_code);
        btn_ok = (TextView) contentView.findViewById(R.id.btn_ok);
        Et_num = (EditText) contentView.findViewById(R.id.et_phone);
        count_down = (CountdownView) contentView.findViewById(R.id.count_down);
        code = (EditText) contentView.findViewById(R.id.code);
    }

    /**
     * Stops the countdown view when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; stopping here keeps a running countdown from later firing
        // onEnd and toggling views of a destroyed fragment.
        count_down.stop();
    }

    @Override
    public void initContent() {

    }

    @Override
    public void setListener() {
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; whitespace-only input is still sent.
                if (Et_num.getText().toString().equals("")) {
                    ToastShow.toastShow(getResources().getString(R.string.ykt_toast), Toast.LENGTH_LONG);
                    return;
                }
                showWaitDialog();
                RequestCenter.get().create(SaveInvalidDateCode.class).send(Et_num.getText().toString()).enqueue(new BaseCallback<CodeBean>() {
                    @Override
                    public void success(@NonNull CodeBean response, @Nullable String msg) {
                        // Success only hides the dialog; the countdown starts only on the fail
                        // path with code -1 below.
                        hideWaitDialog();
                    }

                    @Override
                    public void fail(int code, @Nullable CodeBean response, @Nullable String msg) {
                        hideWaitDialog();

                        // This branch reads response.getMsgrsp(), so it expects a response body
                        // whenever code is -1.
                        if (code == -1) {
                            get_code.setVisibility(View.GONE);
                            count_down.setVisibility(View.VISIBLE);
                            // 60000 ms is 60 s; get_code stays hidden until onEnd restores it.
                            count_down.start(60000);
                            ToastShow.toastShow(response.getMsgrsp().getRetshow(), Toast.LENGTH_LONG);
                        } else {
                            RequestCenter.showErrorInfo(msg);
                        }
                    }
                });
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the number and the code must be non-empty before the report request is
                // built.
                if (Et_num == null || Et_num.getText().toString().equals("") || code.getText().toString().equals("")) {
                    ToastShow.toastShow("请输入卡号或者验证码", Toast.LENGTH_LONG);
                    return;
                }
                showWaitDialog();
                RequestCenter.get().create(LossReportService.class).report(Et_num.getText().toString(), code.getText().toString()).enqueue(new BaseCallback<CodeBean>() {
                    @Override
                    public void success(@NonNull CodeBean response, @Nullable String msg) {
                        hideWaitDialog();
                    }

                    @Override
                    public void fail(int code, @Nullable CodeBean response, @Nullable String msg) {
                        hideWaitDialog();

                        // Same split as the code request: -1 shows the server's retshow text, and
                        // any other code shows msg through RequestCenter.
                        if (code == -1)
                            ToastShow.toastShow(response.getMsgrsp().getRetshow(), Toast.LENGTH_LONG);
                        else {
                            RequestCenter.showErrorInfo(msg);
                        }
                    }
                });
            }
        });
        // Ending the countdown reverses the swap made on the -1 fail, so the user can request a
        // new code.
        count_down.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                count_down.setVisibility(View.GONE);
                get_code.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Seconds for the timer below; INTERVAL is the tick step in seconds.
     */
    private static int COUNTDOWN_TIME = 60;
    private static int INTERVAL = 1;

    /**
     * Lasts 1000 * 60 = 60000 ms and ticks every 1 * 1000 - 10 = 990 ms; a tick at 59400 ms left
     * writes "59" into get_code.
     */
    CountDownTimer mCountDownTimer = new CountDownTimer(1000 * COUNTDOWN_TIME, INTERVAL * 1000 - 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            count_down.setClickable(false);
            mSmsString = String.valueOf(millisUntilFinished / 1000);
            get_code.setText(mSmsString);
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "onFinish");
            // When finished, get_code becomes clickable again and its label returns to the
            // request-code text.
            get_code.setClickable(true);
            get_code.setText("获取验证码");
        }
    };
    String mSmsString;

    /**
     * Loader-style callback. Only message_id 1 is inspected: a template code of -1 casts data to
     * CodeBean and starts the same 60 s countdown, and other codes toast temp.getMsg().
     */
    VitoBaseJsonLoaderCallBack mCallBack = new VitoBaseJsonLoaderCallBack() {
        @Override
        public void onJsonDataGetSuccess(Object data, int message_id) {
            hideWaitDialog();
            VitoJsonTemplateBean temp = (VitoJsonTemplateBean) data;
            if (message_id == 1) {
                if (temp.getCode() == -1) {
                    CodeBean codeBean = (CodeBean) temp.getData();
                    get_code.setVisibility(View.GONE);
                    count_down.setVisibility(View.VISIBLE);
                    count_down.start(60000);

                    ToastShow.toastShow(codeBean.getMsgrsp().getRetshow(), Toast.LENGTH_LONG);
                } else {
                    ToastShow.toastShow(temp.getMsg(), Toast.LENGTH_LONG);
                }
            }
            // The super call runs after the branch above, whatever the message_id.
            super.onJsonDataGetSuccess(data, message_id);
        }

        @Override
        public void onJsonDataGetFailed(int errorCode, String errorMessage, int from_where) {
            // A failure hides the dialog and shows errorMessage in a short toast.
            hideWaitDialog();
            ToastShow.toastShow(errorMessage, Toast.LENGTH_SHORT);
            super.onJsonDataGetFailed(errorCode, errorMessage, from_where);
        }
    };

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
