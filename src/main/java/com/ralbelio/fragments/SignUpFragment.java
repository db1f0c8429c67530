/*
 * Drives a phone-number registration screen. Each edit of the number field drops a trailing
 * character that is not an ASCII letter or digit, and once the text passes the mobile-number check
 * the server is asked whether it is already registered, which sets isUserRepeat. The verify button
 * opens a captcha dialog: the image loads on a worker thread, the response cookies are kept, and a
 * four-character entry requests an SMS code, after which a 60-second countdown view replaces the
 * button. Submitting copies the fields into userName, password, telNum and verifyCode, checks them
 * in a fixed order, then sends the registration with the password MD5-hashed and the username
 * Base64-encoded.
 */
package com.ralbelio.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.ralbelio.account.LoginManager;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.CustomLoadingDialog;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.Util;
import com.ralbelio.encrypt.MD5;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CheckPhoneNumService;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetSmsService;
import com.ralbelio.net.RegisterService;
import com.ralbelio.property.R;
import com.ralbelio.utils.BC;
import com.ralbelio.utils.CallBack;
import com.ralbelio.utils.MyHttpUtils;
import com.ralbelio.utils.MyRow;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.utils.Utils;
import com.ralbelio.widget.ProtocolDialog;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class SignUpFragment extends BaseFragment {
    private static final int GETSMS = 2;
    private static final int SIGNUP = 3;
    private static final int ISREPEAT = 1;
    private Button mSignUp;
    private EditText mEditCheck, mEtTel, mUnameEditText, mPWDEditText, mInviteEtView;
    private TextView mGoBack;
    private TextView mTv_protocol;

    Button mBtnGetVerify;
    private Dialog mLoadingDialog;
    /**
     * Both values are in seconds; the timer below multiplies them by 1000.
     */
    private static int COUNTDOWN_TIME = 60;
    private static int INTERVAL = 1;
    String userName, password, verifyCode, telNum;
    String mSmsString;
    boolean isUserRepeat = false;
    CountdownView mCountdownView;
    /**
     * Runs 60 000 ms and ticks every 990 ms, 10 ms short of a full second. It is cancelled in
     * onStop.
     */
    CountDownTimer mCountDownTimer = new CountDownTimer(COUNTDOWN_TIME * 1000,
            INTERVAL * 1000 - 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on every tick and only re-enabled in onFinish.
            mBtnGetVerify.setClickable(false);
            // Integer division truncates, so 45 800 ms remaining shows "45".
            mSmsString = String.valueOf(millisUntilFinished / 1000);
            mBtnGetVerify.setText(mSmsString);
            mBtnGetVerify.setBackgroundColor(getResources().getColor(R.color.sign_up_sms_disable));
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "onFinish");
            mBtnGetVerify.setClickable(true);
            mSmsString = getString(R.string.sign_up_get_verify_code);
            mBtnGetVerify.setText(mSmsString);
            mBtnGetVerify.setBackgroundColor(getResources().getColor(R.color.sign_up_sms_normal));
        }
    };

    private View.OnClickListener mOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Shared by the submit button, the verify button and the protocol link, all registered
            // in setListener.
            switch (view.getId()) {
                case R.id.btn_get_verify:
                    Log.d(TAG, "get verify");
                    closeSoftInput();
                    // isUserRepeat holds the result of the last completed server check and starts
                    // false, so the dialog can open before any check has returned.
                    if (isTelNumberCorrect() && !isUserRepeat) {
                        showImageYZMDialog();
                    } else if (!isTelNumberCorrect())
                        ToastShow.toastShow(R.string.sign_up_tel_rule, Toast.LENGTH_SHORT);
                    else if (isUserRepeat)
                        ToastShow.toastShow(getString(R.string.sign_up_tel_repeat), Toast.LENGTH_SHORT);
                    break;
                case R.id.btn_singup: {
                    Log.d(TAG, "submit");
                    closeSoftInput();
                    doSignUp();
                    break;
                }
                case R.id.tv_sign_protocol:
                    closeSoftInput();
                    // The dialog is sized from the display. A 1080 × 1920 screen gives 864 × 1344
                    // pixels (0.8 × 1080, 0.7 × 1920).
                    final ProtocolDialog dialog = new ProtocolDialog(getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.fg_protocol);

                    // This cast requires mContext to be a FragmentActivity.
                    Display d = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
                    WindowManager.LayoutParams p = window.getAttributes();// 获取对话框当前的参数值
                    p.height = (int) (d.getHeight() * 0.7);// 高度设置为屏幕的0.7
                    p.width = (int) (d.getWidth() * 0.8);// 宽度设置为屏幕的0.8
                    window.setAttributes(p);
                    window.setGravity(Gravity.CENTER);
                    // Only the dialog's own controls close it. A touch outside does not.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;
            }
        }
    };

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_singup, null);
    }

    @Override
    public void findViews() {
        // Every lookup goes through contentView, so each id must exist in the fg_singup layout; a
        // missing one leaves its field null and setListener would fail on it.
        mBtnGetVerify = (Button) contentView.findViewById(R.id.btn_get_verify);
        mCountdownView = (CountdownView) contentView.findViewById(R.id.count_down);
        mUnameEditText = (EditText) contentView.findViewById(R.id.et_username);
        mEtTel = (EditText) contentView.findViewById(R.id.et_telnum);
        mPWDEditText = (EditText) contentView.findViewById(R.id.et_password);
        mSignUp = (Button) contentView.findViewById(R.id.btn_singup);
        mEditCheck = (EditText) contentView.findViewById(R.id.et_check);
        mInviteEtView = (EditText) contentView.findViewById(R.id.et_invite_code);
        mGoBack = (TextView) contentView.findViewById(R.id.btn_login);
        mTv_protocol = (TextView) contentView.findViewById(R.id.tv_sign_protocol);
    }

    @Override
    public void initHeader() {
        header.setTitle("注册");
    }

    /**
     * Holds the captcha view of the most recently opened dialog. The handler draws into it, so
     * opening a new dialog sends later images to that dialog.
     */
    ImageView iv;

    /**
     * Builds the captcha dialog. Tapping the image fetches a new captcha, cancel dismisses the
     * dialog, and OK checks the entry before the SMS request.
     */
    private void showImageYZMDialog() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_singup_img_yzm, null);
        iv = (ImageView) view.findViewById(R.id.img_yzm);
        TextView cancleView = (TextView) view.findViewById(R.id.cancle);
        TextView okButton = (TextView) view.findViewById(R.id.ok);
        EditText et_img_yzm = (EditText) view.findViewById(R.id.et_img_yzm);

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        dialog.getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPic(); // 点击刷新图片验证码
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input gets the same tip as input of the wrong length.
                if (!TextUtils.isEmpty(et_img_yzm.getText().toString().trim())){
                    // The input is trimmed and inner spaces are removed before the length check.
                    // "a b12" becomes "ab12" and passes, while "abc" fails.
                    if (et_img_yzm.getText().toString().trim().replaceAll(" ", "").length() == 4) {
                        // The dialog is handed on so it is dismissed only when the SMS request
                        // succeeds. On failure it stays open for another try.
                        getSmsVerify(et_img_yzm.getText().toString().trim().replaceAll(" ", ""), dialog);
                    } else ToastShow.toastShow(getString(R.string.sign_up_img_yzm_tip), Toast.LENGTH_SHORT);

                } else ToastShow.toastShow(getString(R.string.sign_up_img_yzm_tip), Toast.LENGTH_SHORT);

            }
        });
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Touching outside does not dismiss; only cancel or a successful SMS request closes the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);
        // The first captcha is fetched right after the dialog is shown. Later fetches come from
        // taps on the image.
        getPic();
    }

    /**
     * Created with no looper argument, so it delivers on the thread that built the fragment. This
     * lets getPic's worker thread hand results to view code. what 0 carries the decoded bitmap;
     * what 1 reports an IOException and clears the image.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // decodeStream returns null when the body is not a decodable image, and a null
                    // bitmap here empties the view.
                    iv.setImageBitmap((Bitmap) msg.obj);
                    break;
                case 1:
                    ToastShow.toastShow("获取图片验证码失败", Toast.LENGTH_SHORT);
                    iv.setImageBitmap(null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each call starts a new thread. The current time in milliseconds is appended to the URL, so
     * every request URL differs.
     */
    public void getPic() {
        new Thread() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();

                try {
                    Request request = new Request.Builder().url("http://app.example/base/authoriza/user/imgcode.htm?d=" + new Date().getTime()).build();
                    Response response = client.newCall(request).execute();
                    ResponseBody body = response.body();

                    //获取 cookie
                    Headers headers = response.headers();
                    // Cookies are parsed from the response headers for the request URL and joined
                    // as "name=value;". Cookies a=1 and b=2 give "a=1;b=2;".
                    List<Cookie> cookies = Cookie.parseAll(request.url(), headers);
                    final StringBuilder sb = new StringBuilder();
                    for (Cookie cookie : cookies) {
                        sb.append(cookie.name()).append("=");
                        sb.append(cookie.value() + ";");
                    }
                    // Overwrites the previous value, so only the cookies of the latest captcha
                    // fetch are kept.
                    BC.cookies = sb;
                    // The body is decoded before close(), because closing the response releases
                    // its stream.
                    Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    response.close();
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = bitmap;
                    handler.sendMessage(message);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }

            }
        }.start();
    }

    @Override
    public void initContent() {
        // Sets up RequestCenter. The calls in isRepeat and signUp go through RequestCenter.get(),
        // so this must run before the number field or submit button is used.
        RequestCenter.init("http://app.example/", HttpLoggingInterceptor.Level.NONE, new LoginManager(), null, true);
        mLoadingDialog = new CustomLoadingDialog.Builder(mContext).create();
        // The countdown's onFinish restores the button to this same label.
        mSmsString = getString(R.string.sign_up_get_verify_code);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void setListener() {
        mSignUp.setOnClickListener(mOnclickListener);
        mBtnGetVerify.setOnClickListener(mOnclickListener);
        mTv_protocol.setOnClickListener(mOnclickListener);
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // closePage is called only while the fragment is attached.
                if (SignUpFragment.this.isAdded()) {
                    closePage();
                }
            }
        });
        // Undoes the swap made when an SMS is sent: the countdown view hides and the verify button
        // returns.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mCountdownView.setVisibility(View.GONE);
                mBtnGetVerify.setVisibility(View.VISIBLE);
            }
        });

        mEtTel.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The registration check runs before the character filter. It can fire on several
                // edits in a row, once for each edit where the text is a valid number.
                if (isTelNumberCorrect()) {
                    isRepeat(mEtTel.getText().toString());
                }
                try {
                    String editable = s.toString();
                    // Only the last character is checked, so characters inside pasted text are
                    // kept. For empty text, substring(-1, 0) throws and the empty catch ignores
                    // it.
                    String str = editable.substring(editable.length() - 1,
                            editable.length());
                    char[] ch = str.toCharArray();
                    char ch1 = ch[0];
                    // 只保留数字和字母,其它字符删除
                    if (((ch1 >= 48) && (ch1 <= 57)) || ((ch1 >= 65) && (ch1 <= 90)) || ((ch1 >= 97) && (ch1 <= 122))) {

                    } else {
                        // The delete changes the Editable and re-enters afterTextChanged with the
                        // shorter text.
                        s.delete(editable.length() - 1, editable.length());
                        return;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Sends telphone, sysFlag "PRO" and the captcha text as a GET through MyHttpUtils, which
     * parses the reply into a MyRow.
     */
    private void getSMSyzmNetWork(String imgCode, final Dialog dialog) {
        HashMap<String, String> resultData = new HashMap<>();
        telNum = mEtTel.getText().toString();
        resultData.put("telphone", telNum);
        resultData.put("sysFlag", "PRO");
        resultData.put("imgCode", imgCode);

        MyHttpUtils.getInstance().get("http://app.example/base/authoriza/user/sendSms.htm", resultData, new CallBack() {
            @Override
            public void onSuccess(Object resultBeans) {

                MyRow result = (MyRow) resultBeans;
                // The double code is compared numerically with the success constant. Only a match
                // dismisses the dialog and starts the 60 000 ms countdown; any other code shows
                // the server's msg.
                if (result.getDouble("code") == ResponceCode.CODE_COMMON_SUCESS) {
                    dialog.dismiss();
                    mCountdownView.setVisibility(View.VISIBLE);
                    mBtnGetVerify.setVisibility(View.GONE);
                    mCountdownView.start(60000); //开始
                    Log.d(TAG, "mCountDownTimer start");
                } else {
                    ToastShow.toastShow(result.getString("msg"), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A transport failure shows a fixed toast and leaves the dialog open.
                ToastShow.toastShow("网络异常", Toast.LENGTH_SHORT);
            }
        }, MyRow.class, getActivity());
    }

    /**
     * 检查手机号是否已注册
     */
    private void isRepeat(final String str) {
        // The format is checked again here, so a call with an invalid number only shows the
        // mobile-number error.
        if (StringUtil.isMobileNO(str)) {
            RequestCenter.get().create(CheckPhoneNumService.class)
                    .check(str, "RTYPE_OWNER")
                    .enqueue(new BaseCallback<Integer>() {
                        @Override
                        public void success(@NonNull Integer code, @Nullable String msg) {
                            hideWaitDialog();
                            // On success, code 0 means the number is free and any other code marks
                            // it as registered.
                            if (code == 0) {
                                isUserRepeat = false;
                                ToastShow.toastShow(R.string.sign_up_tel_not_repeat, Toast.LENGTH_SHORT);
                            } else {
                                isUserRepeat = true;
                                ToastShow.toastShow(R.string.sign_up_tel_repeat, Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void fail(int failInt, @Nullable Integer codeValue, @Nullable String msg) {
                            hideWaitDialog();
                            // Only failInt 2 updates the flag: codeValue 1 means free, any other
                            // value means registered. Other failure kinds leave isUserRepeat
                            // unchanged and show nothing.
                            if (failInt == 2) {
                                if ((codeValue != null) && (codeValue == 1)) {
                                    isUserRepeat = false;
                                    ToastShow.toastShow(R.string.sign_up_tel_not_repeat, Toast.LENGTH_SHORT);
                                } else {
                                    isUserRepeat = true;
                                    ToastShow.toastShow(R.string.sign_up_tel_repeat, Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
        } else
            ToastShow.toastShow(R.string.mobile_no_error, Toast.LENGTH_SHORT);
    }

    /**
     * 获取短信验证码
     */
    private void getSmsVerify(String str, Dialog dialog) {
        // Only emptiness is checked here. The format and repeat checks happened before the dialog
        // opened.
        if (!TextUtils.isEmpty(mEtTel.getText().toString())) {
            telNum = mEtTel.getText().toString();
            getSMSyzmNetWork(str, dialog);
        } else
            ToastShow.toastShow(getString(R.string.sign_up_telnum)
                    + getString(R.string.sign_up_empty), Toast.LENGTH_LONG);
    }

    /**
     * Requests an SMS with only the number and "PRO". Both callbacks just hide the wait dialog and
     * ignore the result.
     */
    private void doGetSmsVerify(String str) {
        RequestCenter.get().create(GetSmsService.class)
                .getSms(str, "PRO")
                .enqueue(new CommonCallback<VitoJsonTemplateBean>() {
                    @Override
                    public void success(@NonNull VitoJsonTemplateBean vitoBaseBean, @Nullable String msg) {
                        hideWaitDialog();
                    }

                    @Override
                    public void fail(int failInt, @Nullable VitoJsonTemplateBean codeValue, @Nullable String msg) {
                        hideWaitDialog();
                    }
                });
    }


    // 注册提交
    private void doSignUp() {
        // Only the username is trimmed, so spaces around the password count toward its length.
        // isEverythingOK and getEmptyEt read these fields, so they must be set first.
        userName = mUnameEditText.getText().toString().trim();
        password = mPWDEditText.getText().toString();
        telNum = mEtTel.getText().toString();
        verifyCode = mEditCheck.getText().toString();

        if (isEverythingOK()) {
            // The wait dialog appears only after validation passes and is hidden in both signUp
            // callbacks.
            showWaitDialog();
            signUp(userName, password, telNum, verifyCode, mInviteEtView.getText().toString());
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        mCountDownTimer.cancel();
    }

    private void signUp(String username, String password, String mobileNo, String checkCode, String inviteCode) {
        // getDeviceId needs the READ_PHONE_STATE permission.
        String deviceID = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        // Gives "brand/model". Spaces become "%20" before sending, so "Brand/Model X" is sent as
        // "Brand/Model%20X".
        String deviceInfo = Util.getPhoneBrand() + "/" + Util.getPhoneModel();
        String PwdMd5 = MD5.getMD5(password);

        // The username's default-charset bytes are Base64-encoded without line breaks. "ab"
        // becomes "YWI=".
        String base64Uid = Base64.encodeToString(username.getBytes(), Base64.NO_WRAP);
        Log.e("base64Uid1", base64Uid);
        RequestCenter.get().create(RegisterService.class)
                .register(base64Uid, mobileNo, PwdMd5, checkCode, deviceID, deviceInfo.replace(" ", "%20"), "RTYPE_OWNER", inviteCode)
                .enqueue(new CommonCallback<VitoJsonTemplateBean>() {
                    @Override
                    public void success(@NonNull VitoJsonTemplateBean vitoBaseBean, @Nullable String msg) {
                        hideWaitDialog();
                        // A transport success still depends on the body code. Only the common
                        // success code closes the page; otherwise the server's msg is shown and
                        // the form stays.
                        if (vitoBaseBean.getCode() == ResponceCode.CODE_COMMON_SUCESS) {
                            ToastShow.toastShow(vitoBaseBean.getMsg(), Toast.LENGTH_SHORT);
                            closePage();
                        } else
                            ToastShow.toastShow(vitoBaseBean.getMsg(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void fail(int failInt, @Nullable VitoJsonTemplateBean codeValue, @Nullable String msg) {
                        hideWaitDialog();
                        // A failure with no message hides the dialog silently.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastShow.toastShort(msg);
                        }
                    }
                });

    }

    /**
     * The checks stop at the first failure: empty field, then password length, then number format,
     * then the repeat flag. The SMS code is only checked for being non-empty.
     */
    private boolean isEverythingOK() {
        if (!TextUtils.isEmpty(getEmptyEt())) {
            // getEmptyEt names the first empty field. With a username but no number, the toast is
            // the number label followed by the empty suffix.
            ToastShow.toastShow((getEmptyEt() + getString(R.string.sign_up_empty)), Toast.LENGTH_SHORT);
            return false;
        }
        else if (!isPasswordCorrect()) {
            ToastShow.toastShow(R.string.sign_up_pwd_rule, Toast.LENGTH_SHORT);
            return false;
        }
        else if (!isTelNumberCorrect()) {
            ToastShow.toastShow(R.string.sign_up_tel_rule, Toast.LENGTH_SHORT);
            return false;
        }
        else if (isUserRepeat) {
            Toast.makeText(mContext, (getString(R.string.sign_up_tel_repeat)
                    + " " + getString(R.string.sign_up_fail)), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private String getEmptyEt() {
        // Fields are checked in the order username, number, password, SMS code. null means all
        // four are filled.
        if (TextUtils.isEmpty(userName))
            return getString(R.string.sign_up_id);
        else if (TextUtils.isEmpty(telNum))
            return getString(R.string.sign_up_telnum);
        else if (TextUtils.isEmpty(password))
            return getString(R.string.sign_up_password);
        else if (TextUtils.isEmpty(verifyCode))
            return getString(R.string.sign_up_sms_verify);
        return null;

    }

    private boolean isUsernameCorrect() {
        return Utils.isChinese(userName);
    }

    private boolean isTelNumberCorrect() {

        // Reads the field directly, not telNum, so it works before doSignUp has copied the fields.
        return StringUtil.isMobileNO(mEtTel.getText().toString());
    }

    private boolean isPasswordCorrect() {
        // Allows 6 to 16 characters inclusive: "abc123" passes and 17 characters fail. getEmptyEt
        // has already rejected an empty password.
        return password.length() >= 6 && password.length() <= 16;
    }
}
