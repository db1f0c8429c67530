/*
 * Shows the signed-in user's profile and lets them change the username, sex, birthday and avatar.
 * Initial values come from the login data read in initContent. Each edit sends a one-field map
 * through the user-info change service. On success, the callback writes the new value into that
 * same login object and refreshes its view. The avatar takes several asynchronous hops: a tap
 * opens the gallery, the picked image returns as a local broadcast handled by the receiver from
 * setListener, and it is then compressed and uploaded, with the returned URL passed to
 * updateAvatar. The username edit is handed to a child fragment pushed onto the back stack.
 */
package com.ralbelio.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralbelio.account.LoginInfoBean;
import com.ralbelio.account.LoginResult;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.GalleryFragment;
import com.ralbelio.base.utils.ImgUtils;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.MyInfoBeans.NewInfoBean;
import com.ralbelio.data.UpLoadReBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.NewUploadHelper;
import com.ralbelio.net.profile.ChangUserInfoService;
import com.ralbelio.property.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description:个人信息
 * <p>
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    private static final String DEFAULT_VALUE = "0";

    /**
     * Simple class name, used by changeFg as both the key and the value of the extra placed in the
     * activity result.
     */
    public static final String CONTENT_FRAGMENT = ProfileFragment.class.getSimpleName();

    /**
     * 当前fragment的put/get code(返回)
     */
    public static final int REQUEST_CODE = 0x01;
    /**
     * Shift binds tighter than OR, so this is 0x01 | (0x01 << 8) = 0x01 | 0x100 = 0x101, that is
     * 257. It is the result code changeFg hands to the host activity.
     */
    public static final int RESULT_CODE = 0x01 | REQUEST_CODE << 8;

    private static final int REQUEST_CAMERA_CODE = 10;//照相
    private static final int REQUEST_IMG = 0x02;
    private static final int REQUEST_SEX = 0x01;
    private static final int REQUEST_BIRTHDAY = 0x03;
    /**
     * Last choice from the sex dialog. The success callback in change_sex reads this field rather
     * than a local copy.
     */
    private String sex;
    /**
     * Created once in initContent and reused by every changeFg call.
     */
    private ChangeUserNameFragment mChangeUserNameFragment;

    /**
     * 界面显示
     */
    private TextView mName, mNickname, mSex, mBirthdate;
    private ImageView mImageViewHead;
    private RelativeLayout mChangePwd; //修改密码
    /**
     * Login data from LoginResult, read in initContent. The success callbacks update this object
     * in place and then redraw from it.
     */
    private LoginInfoBean loginInfo;

    /** 修改用户名 */
    private LinearLayout mLayoutUserName;

    /** 修改性别 */
    private LinearLayout mLayoutSex;

    /** 出生日期 */
    private LinearLayout mLayoutBirthdate;

    /** 修改头像 */
    private LinearLayout mLayoutHead;

    private DatePickerDialog dpd;
    /**
     * Today's year, zero-based month and day, captured in initContent. They preset the date
     * picker.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    /**
     * Date chosen in the picker, built with the same constructor as currentDate so the two compare
     * on equal terms.
     */
    private Date setDate;
    /**
     * Upper bound for a birthday. It is set in initContent, so the picker must not be opened
     * before that runs.
     */
    private Date currentDate;


    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by the id of the tapped row. The four rows get this listener in initContent,
        // and any other id falls through with no action.
        switch (view.getId()) {

            //修改头像
            case R.id.profile_head:
                // Opens the gallery. The picked image does not come back here; it arrives as the
                // select-action broadcast handled in setListener.
                GalleryFragment.openGallery(this, false, 1, true);
                break;
            case R.id.profile_userName:
                changeFg();
                break;
            case R.id.profile_sex:
                change_sex();
                break;
            case R.id.profile_birthdate:
                change_birthdate();
                break;
        }
    }

    private void change_birthdate() {
        // The picker starts on today's date from initContent. The listener rejects future dates
        // and sends only the birthday field when the date is accepted.
        dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                setDate = new Date(year, monthOfYear, dayOfMonth);
                // before is strict, so today itself is accepted. Only a later date shows the
                // toast, and no request is sent.
                if (currentDate.before(setDate)) {
                    ToastShow.toastShow("出生日期设置不超过当前时间", Toast.LENGTH_SHORT);
                } else {
                    // The picker's month is zero-based, hence the +1, and the parts are not
                    // zero-padded: year 1990, month 0, day 5 becomes 1990-1-5.
                    String birthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("birthday", birthday);
                    RequestCenter.get().create(ChangUserInfoService.class).change(param)
                            .enqueue(new BaseCallback<NewInfoBean>() {

                                @Override
                                public void success(@NonNull NewInfoBean newInfoBean, @Nullable String message) {
                                    // The local value changes only after the server accepts, so a
                                    // failed request leaves the shown birthday as it was.
                                    loginInfo.setBirthday(birthday);
                                    mBirthdate.setText(loginInfo.getBirthday());
                                }

                                @Override
                                public void fail(int code, @Nullable NewInfoBean o, @Nullable String message) {
                                    // The server's message wins. The generic retry text appears
                                    // only when that message is null or empty.
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastShow.toastShort(message);
                                    } else {
                                        RequestCenter.showErrorInfo("修改失败，请重试");
                                    }
                                }

                            });
                }

            }
        }, year, monthOfYear, dayOfMonth);
        dpd.show();
    }

    private void changeFg() {

        // Target is set with REQUEST_CODE so the child fragment can report back to this one.
        mChangeUserNameFragment.setTargetFragment(this, REQUEST_CODE);

        // Hides rather than replaces this fragment and records the transaction on the back stack,
        // so pressing back pops the child and shows this view again without rebuilding it.
        getFragmentManager()
                .beginTransaction()
                .hide(this)
                .add(R.id.rootfragcontent, this.mChangeUserNameFragment, ChangeUserNameFragment.EDIT_FRAGMENT)
                .addToBackStack(null)
                .commit();

        // Marks the host activity result with RESULT_CODE. mContext must be a FragmentActivity or
        // the cast fails.
        Intent intent = new Intent();
        intent.putExtra(CONTENT_FRAGMENT, CONTENT_FRAGMENT);
        ((FragmentActivity) mContext).setResult(RESULT_CODE, intent);

    }

    /**
     * 修改性别
     */
    public void change_sex() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(
                new String[]{"男", "女"},
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sex = null;
                        // Item 0 maps to MAN; every other index maps to WOMAN.
                        if (which == 0) {
                            sex = "MAN";
                        } else {
                            sex = "WOMAN";
                        }
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("sex", sex);
                        RequestCenter.get().create(ChangUserInfoService.class).change(param)
                                .enqueue(new BaseCallback<NewInfoBean>() {

                                    @Override
                                    public void success(@NonNull NewInfoBean newInfoBean, @Nullable String message) {
                                        loginInfo.setSex(sex);
                                        // Label choice: null gives sex_null, WOMAN gives
                                        // sex_woman, and MAN or any other value gives sex_man.
                                        mSex.setText(loginInfo.getSex() == null ? R.string.sex_null
                                                : !loginInfo.getSex().equals("MAN")
                                                ? loginInfo.getSex().equals("WOMAN") ? R.string.sex_woman : R.string.sex_man
                                                : R.string.sex_man);
                                    }

                                    @Override
                                    public void fail(int code, @Nullable NewInfoBean o, @Nullable String message) {
                                        // Unlike the birthday and avatar paths, an empty failure
                                        // message shows nothing here.
                                        if (!TextUtils.isEmpty(message)) {
                                            ToastShow.toastShort(message);
                                        }
                                    }
                                });
                    }
                }
        );
        builder.show();
    }

    /**
     * 更新头像
     *
     * @param path 头像URL
     */
    private void updateAvatar(@NonNull final String path) {
        // Sends the uploaded file URL as userImg. path is the fileUrl returned by the upload
        // started in setListener.
        Map<String, String> param = new HashMap<String, String>();
        param.put("userImg", path);
        RequestCenter.get().create(ChangUserInfoService.class).change(param)
                .enqueue(new BaseCallback<NewInfoBean>() {

                    @Override
                    public void success(@NonNull NewInfoBean newInfoBean, @Nullable String message) {
                        // Stores the sent path locally, but renders the image from the userImg in
                        // the response, joined to the same fixed host prefix used in initContent.
                        loginInfo.setUserImg(path);
                        ImageLoader.getInstance().
                                displayImage("http://property.example/" + newInfoBean.getUserImg(), mImageViewHead);
                    }

                    @Override
                    public void fail(int code, @Nullable NewInfoBean o, @Nullable String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastShow.toastShort(message);
                        } else {
                            RequestCenter.showErrorInfo("修改失败，请重试");
                        }
                    }


                });
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_profile, null);
    }

    @Override
    public void findViews() {

        // Only looks views up. Listeners and texts are applied later in initContent, which relies
        // on these fields being set.
        mName = (TextView) contentView.findViewById(R.id.tv_name);
        mNickname = (TextView) contentView.findViewById(R.id.tv_nickname);
        mSex = (TextView) contentView.findViewById(R.id.tv_sex);
        mBirthdate = (TextView) contentView.findViewById(R.id.tv_birthdate);
        mImageViewHead = (ImageView) contentView.findViewById(R.id.imageView_head);
        mChangePwd = (RelativeLayout) contentView.findViewById(R.id.ll_change_pwd);
        this.mLayoutUserName = (LinearLayout) contentView.findViewById(R.id.profile_userName);
        this.mLayoutSex = (LinearLayout) contentView.findViewById(R.id.profile_sex);
        this.mLayoutBirthdate = (LinearLayout) contentView.findViewById(R.id.profile_birthdate);
        this.mLayoutHead = (LinearLayout) contentView.findViewById(R.id.profile_head);

    }

    @Override
    public void initHeader() {
        // The title is set again from R.string.title in initContent.
        header.setTitle("个人信息");
    }

    @Override
    public void initContent() {
        //当前日期
        Calendar currentCalendar = Calendar.getInstance();
        // Calendar months are zero-based, which matches what DatePickerDialog expects for its
        // initial date.
        year = currentCalendar.get(Calendar.YEAR);
        monthOfYear = currentCalendar.get(Calendar.MONTH);
        dayOfMonth = currentCalendar.get(Calendar.DAY_OF_MONTH);
        currentDate = new Date(year, monthOfYear, dayOfMonth);
        // A single instance is kept for all username edits.
        mChangeUserNameFragment = ChangeUserNameFragment.newInstance();
        this.mLayoutUserName.setOnClickListener(this);
        this.mLayoutSex.setOnClickListener(this);
        this.mLayoutBirthdate.setOnClickListener(this);
        this.mLayoutHead.setOnClickListener(this);
        // Login data must already exist at this point. Its fields fill the views, and the edit
        // callbacks write back into this object.
        loginInfo = LoginResult.getInstance().getLoginData();
        ImageLoader.getInstance().displayImage("http://property.example/" + loginInfo.getUserImg(), mImageViewHead);
        mName.setText(loginInfo.getUserName());
        // The nickname view shows the mobile number.
        mNickname.setText(loginInfo.getMobile());
        // Same label mapping as in change_sex.
        mSex.setText(loginInfo.getSex() == null ? R.string.sex_null : !loginInfo.getSex().equals("MAN")
                ? loginInfo.getSex().equals("WOMAN") ? R.string.sex_woman : R.string.sex_man : R.string.sex_man);
        mBirthdate.setText(loginInfo.getBirthday());

        header.setTitle(getString(R.string.title));

        mChangePwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The password change opens through the base class's child-container helper.
                replaceChildContainer(new ChangePwdFragment(), new boolean[]{true});
            }
        });
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        // Guarded so nothing happens until the name view and login data have been set. Only the
        // username is redrawn.
        if (this.mName != null && this.loginInfo != null) {

            this.mName.setText(this.loginInfo.getUserName());

        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 接收相册选择结果，压缩后上传并更新头像
     */
    @Override
    public void setListener() {
        // The null check keeps a second call from registering another receiver.
        if (broadcastReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("select-action");
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("select-action".equals(intent.getAction())) {
                        // Only the first selected image is used.
                        ArrayList images = intent.getParcelableArrayListExtra("select-result");
                        if (images.size() > 0) {
                            File file = new File(((GalleryFragment.Image) images.get(0)).getPath());
                            Log.v(logTag, "目标图像：" + file.getAbsolutePath());
                            // Luban writes the compressed copy to the thumbnail directory and
                            // leaves files under the 100 threshold uncompressed. Its callbacks
                            // drive the upload.
                            Luban.with(mContext).load(file).ignoreBy(100)
                                    .setTargetDir(ImgUtils.getThumnailDir())
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File compressed) {
                                            Log.v(logTag, "压缩完成---" + compressed.getAbsolutePath());
                                            new ArrayList<File>().add(compressed);
                                            // Uploads the compressed file, not the original.
                                            NewUploadHelper.upload(compressed, new NewUploadHelper.MultiUploadCallback() {
                                                @Override
                                                public void sucess(VitoJsonTemplateBean<ArrayList<UpLoadReBean>> bean) {
                                                    // Needs a non-null body with at least one item. The
                                                    // first item's fileUrl becomes the new avatar;
                                                    // otherwise the upload error text is shown.
                                                    if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                                        String fileUrl = bean.getData().get(0).getFileUrl();
                                                        updateAvatar(fileUrl);
                                                    } else {
                                                        RequestCenter.showErrorInfo("上传出错，请重试");
                                                    }
                                                }

                                                @Override
                                                public void fail(Throwable e) {
                                                    e.printStackTrace();
                                                    RequestCenter.showErrorInfo("上传出错，请重试");
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A compression failure is only logged: no upload
                                            // follows and the user sees no message.
                                            Log.v(logTag, "压缩出错" + e.getMessage());
                                        }
                                    }).launch();
                        }
                    }
                }
            };
            LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * Set once in setListener and unregistered in onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Unregistering with the same LocalBroadcastManager it was registered with stops
        // broadcasts from reaching this fragment after its views are gone.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
        }
    }
}
