/*
 * Lets the user create a visitor pass for one of their houses, or open the pass scanner or the
 * pass history. initContent loads the user's houses into the address spinner through
 * findMyCommunity. The same myCommunityList is indexed by the spinner position when a pass is
 * requested, and it is handed to the history screen. Two date-time dialogs fill startDate and
 * endDate. The pass button validates the form, sends the visitor data with a fresh uuid, and on a
 * success code opens QRCodeFragment with the same values.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.account.LoginResult;
import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.QueryUserHouseSevice;
import com.ralbelio.net.SendQRCodeService;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.widget.DateTimeSelectDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class VisitorPassFragment extends BaseFragment {

    private static final int GEN_QRCODE = 1;
    private static final int MY_COMMUNITY = 2;

    private TextView mTvVisitTime;
    private TextView mTvLeaveTime;
    private Button mBtnGetPass;
    private Button mBtnScanPass;
    private Spinner mSpinner;
    private EditText mEtVisitorName;
    private EditText mEtVisitorPhone;
    private EditText mEtVisitDes;
    private Spinner mSpAddress;
    /**
     * Null until a time is picked in its dialog, and set even when that pick is rejected for its
     * order.
     */
    Date startDate;
    Date endDate;
    /**
     * Kept in a field so the success callback puts the same id in the bundle that was sent in the
     * request.
     */
    String uuid;
    /**
     * Used for both the request and the bundle, so both carry identical strings; seconds always
     * come out as 00 because the Dates are built without seconds.
     */
    DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One more than the selected visit-type spinner position, so the first entry gives 1.
     */
    int mVisitType;
    /**
     * 小区列表
     */
    ArrayList<CommunityBean> myCommunityList = new ArrayList<>();
    private String PREFRENCEFILE = "PREFRENCEFILE";


    /**
     * Fills myCommunityList and the address spinner from the same loop, so spinner position i
     * always maps to myCommunityList.get(i).
     */
    private void findMyCommunity() {
        RequestCenter.get().create(QueryUserHouseSevice.class).query().enqueue(new BaseCallback<List<CommunityBean>>() {
            @Override
            public void success(@NonNull List<CommunityBean> communityBeans, @Nullable String msg) {
                if (myCommunityList == null) {
                    myCommunityList = new ArrayList<>();
                } else {
                    myCommunityList.clear();
                }
                // The list is cleared and refilled rather than replaced, so the bundle built in
                // initHeader refers to the current contents.
                myCommunityList.addAll(communityBeans);
                ArrayList<String> hosuseNameList = new ArrayList<>();
                int defIndex = 0;
                for (CommunityBean mC : myCommunityList) {
                    hosuseNameList.add(mC.getName() + mC.getHouseName());
                    // The last entry whose isDef is "0" becomes defIndex; with no such entry the
                    // spinner stays on position 0.
                    if (mC.getIsDef().equals("0")) {
                        defIndex = myCommunityList.indexOf(mC);
                    }
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, hosuseNameList);
                mSpAddress.setAdapter(arrayAdapter);
                // Position 0 is already the spinner's initial selection, so only a later default
                // needs setSelection.
                if (defIndex != 0) {
                    mSpAddress.setSelection(defIndex, true);
                }
            }

            // A failed query leaves the spinner without an adapter, which blocks pass creation and
            // sends the history button to the community screen.
            @Override
            public void fail(int code, @Nullable List<CommunityBean> communityBeens, @Nullable String msg) {

            }
        });
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_visitor_pass, null);
    }

    /**
     * 生成二维码
     */
    private void onClickGetVisitorPassButon() {
        /**
         * 姓名、手机号、描述和时间不能为空
         */
        if (mEtVisitorName.getText().length() <= 0 || mEtVisitorPhone.getText().length() <= 0
                || mEtVisitDes.getText().length() <= 0 || startDate == null || endDate == null) {
            // Checks run in a fixed order (every field filled, a house present, phone format,
            // start before end), and the first failing check shows its toast and stops.
            ToastShow.toastShow("请填写全部内容",Toast.LENGTH_SHORT);
            return;
        } else if ((mSpAddress.getAdapter() == null || mSpAddress.getAdapter().getCount() == 0)) {
            ToastShow.toastShow(R.string.qrcode_no_community, Toast.LENGTH_SHORT);
            return;
        } else if (!StringUtil.isMobileNO(mEtVisitorPhone.getText().toString())) {
            ToastShow.toastShow(R.string.mobile_no_error, Toast.LENGTH_SHORT);
            return;
        } else if (!startDate.before(endDate)) {
            ToastShow.toastShow(R.string.time_select_error, Toast.LENGTH_SHORT);
            return;
        }

        Log.d("qh", "id : " + myCommunityList.get(mSpAddress.getSelectedItemPosition()).getHouseId());


        // A random UUID with its dashes removed, giving 32 hexadecimal characters.
        uuid = UUID.randomUUID().toString().replace("-", "");

        // The wait dialog is hidden in both callbacks, so each path of the request closes it.
        showWaitDialog();
        // The house id comes from the current spinner position, and the visit type is sent with a
        // "visitorType_" prefix, for example "visitorType_1".
        RequestCenter.get().create(SendQRCodeService.class).check(
                mEtVisitorName.getText().toString().trim(),
                mEtVisitorPhone.getText().toString().trim(),
                mEtVisitDes.getText().toString().trim(),
                LoginResult.getInstance().getLoginData().getUserId().trim(),
                myCommunityList.get(mSpAddress.getSelectedItemPosition()).getHouseId(),
                mDateFormat.format(startDate),
                mDateFormat.format(endDate),
                "visitorType_" + String.valueOf(mVisitType),
                uuid
        ).enqueue(new CommonCallback<VitoJsonTemplateBean>() {
            @Override
            public void success(@NonNull VitoJsonTemplateBean vitoJsonTemplateBean, @Nullable String msg) {
                hideWaitDialog();

                // Only a response code equal to CODE_COMMON_SUCESS opens the pass; any other code
                // shows the retry toast and keeps the input.
                if (vitoJsonTemplateBean != null && vitoJsonTemplateBean.getCode() == ResponceCode.CODE_COMMON_SUCESS) {
                    Bundle bundle = new Bundle();
                    bundle.putString("visitor", mEtVisitorName.getText().toString().trim());
                    bundle.putString("visitorTel", mEtVisitorPhone.getText().toString().trim());
                    bundle.putString("visitorDesc", mEtVisitDes.getText().toString().trim());
                    bundle.putString("userId", LoginResult.getInstance().getLoginData().getUserId().trim());
                    bundle.putString("houseId", myCommunityList.get(mSpAddress.getSelectedItemPosition()).getHouseId());
                    bundle.putString("startTime", mDateFormat.format(startDate));
                    bundle.putString("endTime", mDateFormat.format(endDate));
                    // Unlike the request, the bundle carries the bare type number, for example
                    // "1".
                    bundle.putString("visitorType", String.valueOf(mVisitType));
                    bundle.putString("uuid", uuid);

                    QRCodeFragment qrCodeFragment = new QRCodeFragment();
                    qrCodeFragment.setArguments(bundle);
                    // The form is cleared after the QR fragment replaces it. startDate and endDate
                    // are not reset by clearInputData.
                    replaceChildContainer(qrCodeFragment, true);
                    clearInputData();
                } else {
                    ToastShow.toastShow("验证失败，请重试", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void fail(int code, @Nullable VitoJsonTemplateBean vitoJsonTemplateBean, @Nullable String msg) {
                hideWaitDialog();
                // A failure with an empty message closes the dialog and shows nothing.
                if (!TextUtils.isEmpty(msg)) {
                    ToastShow.toastShort(msg);
                }
            }
        });
    }

    /**
     * 扫描二维码
     */
    private void onClickScanVisitorPassButton() {
        // Opens the scanner in the child container, with no form data passed.
        replaceChildContainer(new QRCodeScanFragment(), true);
    }

    @Override
    public void findViews() {
        mSpAddress = (Spinner) contentView.findViewById(R.id.sp_address);
        mEtVisitorName = (EditText) contentView.findViewById(R.id.et_visitor_name);
        mEtVisitorPhone = (EditText) contentView.findViewById(R.id.et_visitor_phone);
        mEtVisitDes = (EditText) contentView.findViewById(R.id.et_visit_des);
        mSpinner = (Spinner) contentView.findViewById(R.id.sp_type);
        mTvVisitTime = (TextView) contentView.findViewById(R.id.tv_visit_time);
        mTvLeaveTime = (TextView) contentView.findViewById(R.id.tv_leave_time);
        mBtnGetPass = (Button) contentView.findViewById(R.id.btn_get_visitor_pass);
        mBtnScanPass = (Button) contentView.findViewById(R.id.btn_scan_visitor_pass);
    }

    @Override
    public void initHeader() {
        header.setTitle("访客通行");

        /**
         * 右侧为历史记录
         */
        header.showRightBtn("历史通行证", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VisitorPassHistoryFragment qrHis = new VisitorPassHistoryFragment();
                // The whole community list travels as a Serializable under "myCommunityList", the
                // key the history screen reads.
                Bundle bundle = new Bundle();
                // 把小区信息带过去
                bundle.putSerializable("myCommunityList", myCommunityList);
                // With no houses loaded, the history screen is not opened; a toast is shown and
                // MyCommunityFragment is opened in "rootfragcontent" instead.
                if (mSpAddress.getAdapter() == null || mSpAddress.getAdapter().getCount() == 0) {
                    ToastShow.toastShow(R.string.please_auth_first, Toast.LENGTH_SHORT);
                    // 跳转到我的小区
                    Action action = new Action();
                    action.setmActionType("Fragment");
                    action.setContentName("rootfragcontent");
                    action.setFragmentName("com.ralbelio.fragments.MyCommunityFragment");
                    // Casts getContext() to Activity, so this relies on the fragment being
                    // attached to an Activity.
                    ActionParser.getInstance().parseAction((Activity) getContext(), action, true);
                    return;
                }
                qrHis.setArguments(bundle);
                replaceChildContainer(qrHis, true);
            }
        });
    }

    @Override
    public void initContent() {
        // 查询用户的小区
        findMyCommunity();
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).setTextSize(14);
                // The spinner reports positions from 0, so the stored type starts at 1.
                mVisitType = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setListener() {
        // Each button and time label is looked up again by id here instead of using the fields, so
        // findViews and setListener do not depend on each other.
        contentView.findViewById(R.id.btn_get_visitor_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickGetVisitorPassButon();
            }
        });
        contentView.findViewById(R.id.btn_scan_visitor_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickScanVisitorPassButton();
            }
        });
        contentView.findViewById(R.id.tv_visit_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickStartDatePick();
            }
        });
        contentView.findViewById(R.id.tv_leave_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickEndDatePick();
            }
        });
    }

    /**
     * 点击来访时间弹出时间选择器
     */
    private void OnClickStartDatePick() {
        // Opens a date-time dialog; the label is updated only when the picked start is earlier
        // than any chosen end.
        DateTimeSelectDialog startTimeSelect =
                new DateTimeSelectDialog(getActivity(), getResources().getString(R.string.start_time), new DateTimeSelectDialog.SelectDialogListener() {
                    @Override
                    public void ReturnData(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
                        // The deprecated Date constructor takes years counted from 1900 and months
                        // from 0, which matches the dialog's monthOfYear.
                        startDate = new Date(year - 1900, monthOfYear, dayOfMonth, hourOfDay, minute);
                        Log.d("qh", "hourOfDay : " + hourOfDay);
                        // startDate has already been replaced at this point, so a rejected pick
                        // stays stored while the label keeps the old text; the pass button checks
                        // the order again.
                        if (endDate != null && !startDate.before(endDate)) {
                            ToastShow.toastShow(getResources().getString(R.string.time_select_error), Toast.LENGTH_SHORT);
                            return;
                        }
                        mTvVisitTime.setText(genDateStr(year, monthOfYear, dayOfMonth, hourOfDay, minute));
                    }

                });
        startTimeSelect.requestWindowFeature(Window.FEATURE_NO_TITLE);
        startTimeSelect.show();
    }

    /**
     * Mirrors OnClickStartDatePick for the leave time, checking against startDate when one exists.
     */
    private void OnClickEndDatePick() {
        DateTimeSelectDialog endTimeSelect =
                new DateTimeSelectDialog(getActivity(), getResources().getString(R.string.end_time), new DateTimeSelectDialog.SelectDialogListener() {
                    @Override
                    public void ReturnData(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
                        endDate = new Date(year - 1900, monthOfYear, dayOfMonth, hourOfDay, minute);
                        if (startDate != null && !startDate.before(endDate)) {
                            ToastShow.toastShow(getResources().getString(R.string.time_select_error), Toast.LENGTH_SHORT);
                            return;
                        }
                        mTvLeaveTime.setText(genDateStr(year, monthOfYear, dayOfMonth, hourOfDay, minute));
                    }

                });
        endTimeSelect.requestWindowFeature(Window.FEATURE_NO_TITLE);
        endTimeSelect.show();
    }

    /**
     * Builds a label with month, day, hour and minute zero-padded to two digits; monthOfYear 2,
     * dayOfMonth 5, hourOfDay 9 and minute 30 give 03月05日09:30 after the year and 年.
     */
    private String genDateStr(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
        String dateStr = "";
        dateStr = dateStr + String.valueOf(year) + "年";
        // monthOfYear is zero-based, so 1 is added before the padding check; 8 becomes "09" and 9
        // becomes "10".
        dateStr = dateStr + (((monthOfYear + 1) < 10) ? "0" : "") + String.valueOf(monthOfYear + 1) + "月";
        dateStr = dateStr + ((dayOfMonth < 10) ? "0" : "") + String.valueOf(dayOfMonth) + "日";
        dateStr = dateStr + ((hourOfDay < 10) ? "0" : "") + String.valueOf(hourOfDay) + ":";
        dateStr = dateStr + ((minute < 10) ? "0" : "") + String.valueOf(minute);
        return dateStr;
    }

    /**
     * Resets the three text fields and puts the prompt text back on both time labels.
     */
    void clearInputData() {
        mEtVisitorName.setText("");
        mEtVisitorPhone.setText("");
        mEtVisitDes.setText("");
        mTvVisitTime.setText("请选择");
        mTvLeaveTime.setText("请选择");
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press; the fragment does no back handling of its own.
        return false;
    }

}
