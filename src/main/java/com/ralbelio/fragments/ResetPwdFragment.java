/*
 * Password reset screen where the user enters a phone number, an SMS code and a new password
 * twice. The get-code button requests an SMS and swaps itself for a 60-second CountdownView. The
 * reset button validates the fields and sends the phone number, the MD5-hashed password and the
 * code. initContent initialises RequestCenter and the click listeners. setListener wires the
 * countdown end, the back button and the phone-field character filter.
 */
package com.ralbelio.fragments;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.ralbelio.account.LoginManager;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.encrypt.MD5;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetSmsService;
import com.ralbelio.net.profile.ResetPwdService;
import com.ralbelio.property.R;

import okhttp3.logging.HttpLoggingInterceptor;

public class ResetPwdFragment extends BaseFragment{

    private final static int RESETPWD = 1;
    private final static int GETSMS = 2;

    private Button mResetBtn;
    private Button mBtnGetVerify;
    private TextView mGoBack;
    private CountdownView mCountdownView;

    private EditText mEtTel;
    private EditText mEtPasswordConfirm;
    private EditText mEtSms;
    private EditText mUnameEditText;//username
    private EditText mNewPwd;//new password

    private String telNum;//手机号码
    private String password;//密码
    private String passwordConfirm;//确认密码
    private String verifyCode;//短信验证码
    private String mSmsString;
    /**
     * In seconds; the CountdownView is started with COUNTDOWN_TIME*1000, which is 60000 ms.
     */
    private static int COUNTDOWN_TIME = 60;
    private static int INTERVAL = 1;//定时器执行间隔
    private View.OnClickListener mOnclickListener;

    CountDownTimer mCountDownTimer = new CountDownTimer(COUNTDOWN_TIME*1000, INTERVAL*1000-10) {

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetVerify.setClickable(false);
            mSmsString=String.valueOf(millisUntilFinished/1000);
            mBtnGetVerify.setText(mSmsString);
            mBtnGetVerify.setBackgroundColor(getResources().getColor(R.color.sign_up_sms_disable));
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "onFinish");
            mBtnGetVerify.setClickable(true);
            mSmsString =getString(R.string.sign_up_get_verify_code);
            mBtnGetVerify.setText(mSmsString);
            mBtnGetVerify.setBackgroundColor(getResources().getColor(R.color.sign_up_sms_normal));
         }
    };

    /**
     * One shared listener dispatches on the view id, and both actions hide the soft keyboard
     * before doing their work.
     */
    private void initButtons() {
        mOnclickListener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.btn_reset_pwd:
                        Log.d(TAG, "submit");
                        closeSoftInput();
                        resetPwd();
                        break;

                    case R.id.btn_get_verify:
                        Log.d(TAG, "get verify");
                        closeSoftInput();
                        getSmsVerify();
                        break;
                }
            }
        };

        mResetBtn.setOnClickListener(mOnclickListener);
        mBtnGetVerify.setOnClickListener(mOnclickListener);
    }

    /**
     * 非空判断，如果手机号不空，则发出短信验证码 。   若为空，则toast提示。
     */
    private void getSmsVerify(){

        if(!TextUtils.isEmpty(mEtTel.getText().toString())){
            telNum=mEtTel.getText().toString();
            // The countdown is shown as soon as the request is enqueued, without waiting for the
            // reply; onSmsFailed reverses this swap if the request fails.
            toGetSmsVerify(telNum);

                    mCountdownView.setVisibility(View.VISIBLE);
                    mBtnGetVerify.setVisibility(View.GONE);
                    mCountdownView.start(COUNTDOWN_TIME*1000);

                    Log.d(TAG, "mCountDownTimer start");
        } else {
            ToastShow.toastShow(getString(R.string.sign_up_telnum)+getString(R.string.sign_up_empty), Toast.LENGTH_LONG);
        }

    }

    //发出短信验证码
    private void toGetSmsVerify(String telNum) {
        // The phone number is sent together with the fixed community type "PRO".
        String communityType="PRO";
        RequestCenter.get().create(GetSmsService.class).getSms(telNum,communityType).enqueue(new CommonCallback<VitoJsonTemplateBean>() {
            @Override
            public void success(@NonNull VitoJsonTemplateBean jsonTemplateBean, @Nullable String msg) {
                // A reply that arrives but carries a non-success code is treated like a network
                // failure, so the countdown is undone and the server message is shown.
                if (jsonTemplateBean.getCode() != ResponceCode.CODE_COMMON_SUCESS) {
                    onSmsFailed(jsonTemplateBean.getMsg());
                }
            }

            @Override
            public void fail(int code, @Nullable VitoJsonTemplateBean jsonTemplateBean, @Nullable String msg) {
                onSmsFailed(msg);
            }
        });
    }

    /**
     * Stops and hides the countdown and brings the get-code button back. The toast appears only
     * when there is a message.
     */
    private void onSmsFailed(@Nullable String msg) {
        mCountdownView.stop();
        mCountdownView.setVisibility(View.GONE);
        mBtnGetVerify.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msg)) {
            ToastShow.toastShow(msg, Toast.LENGTH_SHORT);
        }
    }

    //判断通过后提交重置密码
    private void resetPwd(){
        // The values are copied into fields first because getEmptyEt, isPasswordCorrect and
        // isPasswordIdentical read these fields rather than the views.
        password = mNewPwd.getText().toString();
        telNum=mEtTel.getText().toString();
        passwordConfirm=mEtPasswordConfirm.getText().toString();
        verifyCode=mEtSms.getText().toString();
        if(isEverythingOK()) {
            toResetPwd(password,telNum,verifyCode);
            // The wait dialog is shown after the call is enqueued, and both callbacks hide it
            // again.
            showWaitDialog();
        }
    }

    //向服务器提交重置密码
    private void toResetPwd(String password, String telNum, String verifyCode) {
        // The server receives only the MD5 hash of the new password; the parameter is overwritten
        // in place.
        password = MD5.getMD5(password);
        RequestCenter.get().create(ResetPwdService.class).reset(telNum,password,verifyCode).enqueue(new CommonCallback<VitoJsonTemplateBean>() {

            @Override
            public void success(@NonNull VitoJsonTemplateBean vitoJsonTemplateBean, @Nullable String msg) {
                hideWaitDialog();
                Log.i("ch", "code......" + vitoJsonTemplateBean.getCode() + "msg......" + vitoJsonTemplateBean.getMsg());
                // Only the success code closes the page. Any other code shows the server message
                // and keeps the form open for another try.
                if (vitoJsonTemplateBean.getCode() == ResponceCode.CODE_COMMON_SUCESS) {
                    ToastShow.toastShow(vitoJsonTemplateBean.getMsg(),Toast.LENGTH_SHORT);
                    closePage();
                }else {
                    ToastShow.toastShow(vitoJsonTemplateBean.getMsg(),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void fail(int code, @Nullable VitoJsonTemplateBean vitoJsonTemplateBean, @Nullable String msg) {
                hideWaitDialog();
                if (!TextUtils.isEmpty(msg)) {
                    ToastShow.toastShow(msg, Toast.LENGTH_SHORT);
                    return;
                }
            }
        });

    }

    /**
     * The checks run in a fixed order: empty fields, password length, phone length, then the
     * confirmation match. Only the first failure is reported. For example, phone "123" with
     * password "abc" reports the password rule, because 3 is less than 6, and never reaches the
     * phone check.
     */
    private boolean isEverythingOK() {

        if(!TextUtils.isEmpty(getEmptyEt())){
            ToastShow.toastShow(getEmptyEt() + getString(R.string.sign_up_empty), Toast.LENGTH_SHORT);
            return false;
        }else if(!isPasswordCorrect()){
            ToastShow.toastShow(R.string.sign_up_pwd_rule, Toast.LENGTH_SHORT);
            return false;
        }else if(!isTelNumberCorrect()){
            ToastShow.toastShow(R.string.sign_up_tel_rule, Toast.LENGTH_SHORT);
            return false;
        }else if(!isPasswordIdentical()){
            ToastShow.toastShow(getString(R.string.sign_up_password_error), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    //返回第一个空栏
    private String getEmptyEt(){

        if(TextUtils.isEmpty(telNum)) {
            return getString(R.string.sign_up_telnum);
        }else if(TextUtils.isEmpty(password)) {
            return getString(R.string.sign_up_password);
        }else if(TextUtils.isEmpty(verifyCode)) {
            return getString(R.string.sign_up_sms_verify);
        }
        return null;
    }

    private boolean isTelNumberCorrect(){
        // This counts any 11 characters, read straight from the view; the text watcher in
        // setListener restricts those characters to digits and Latin letters.
        return mEtTel.getText().length()==11?true:false;
    }

    private boolean isPasswordCorrect() {
        // 6 to 16 characters inclusive; for example, a length of 16 passes and 17 fails.
        return password.length() >= 6 && password.length() <= 16 ;

    }

    private boolean isPasswordIdentical(){
        // The comparison is exact and case-sensitive.
        return password.equals(passwordConfirm)?true:false;
    }

    @Override
    public void onStop() {
        super.onStop();
        mCountDownTimer.cancel();
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_resetpwd, null);
    }

    @Override
    public void findViews() {
        mUnameEditText = (EditText) contentView.findViewById(R.id.et_username);
        mNewPwd = (EditText) contentView.findViewById(R.id.et_new_password);
        mBtnGetVerify = (Button) contentView.findViewById(R.id.btn_get_verify);
        mEtPasswordConfirm = (EditText) contentView.findViewById(R.id.et_verify_password);
        mEtTel = (EditText) contentView.findViewById(R.id.et_telnum);
        mEtSms =(EditText) contentView.findViewById(R.id.et_check);
        mResetBtn = (Button) contentView.findViewById(R.id.btn_reset_pwd);
        mCountdownView=(CountdownView)contentView.findViewById(R.id.count_down);
        mGoBack =(TextView)contentView.findViewById(R.id.btn_back);
    }

    @Override
    public void initHeader() {
        header.setTitle("忘记密码");
    }

    @Override
    public void initContent() {
        // Re-initialises the shared RequestCenter with a base address, logging level NONE and a
        // LoginManager before this screen makes any request.
        RequestCenter.init("https://property.example/", HttpLoggingInterceptor.Level.NONE, new LoginManager(), null, true);
        initButtons();
        mSmsString =getString(R.string.sign_up_get_verify_code);
    }

    @Override
    public void setListener() {

        // When the 60 seconds run out, the button replaces the countdown so another code can be
        // requested.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mCountdownView.setVisibility(View.GONE);
                mBtnGetVerify.setVisibility(View.VISIBLE);
            }
        });

        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isAdded check keeps closePage from running once the fragment is detached.
                if (isAdded())
                    closePage();
            }
        });

        //过滤输入非法字符
        mEtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String mStr = s.toString();
                    // Only the last character is examined. On empty text, substring(-1, 0) throws,
                    // and the empty catch swallows it, so clearing the field is harmless. For
                    // example, typing "138-" removes the "-".
                    char c = mStr.substring(mStr.length() - 1, mStr.length()).toCharArray()[0];
                    // keep the last character only if it is a digit or a Latin letter
                    if (c >= '0' && c <= '9'
                            || (c >= 'A') && (c <= 'Z')
                            || (c >= 'a') && (c <= 'z'))
                        return;
                    // Deleting inside afterTextChanged fires this watcher again on the shorter
                    // text, and that call checks the new last character.
                    s.delete(mStr.length() - 1, mStr.length());
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
