/*
 * Collects a request to move goods out of the user's house. On resume or refresh it queries the
 * user's houses and puts the default one in the house field; when none is found it opens
 * MyCommunityFragment in the child container. Tapping the time field opens a date-time picker
 * whose result is formatted into dataTime. The next button checks every field before posting the
 * request with the default house's ids. mCommunityBean is set by the house query and read by the
 * submit call, and dataTime is set by the picker and cleared after a successful submit.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralbelio.account.LoginResult;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GoodAddService;
import com.ralbelio.net.QueryUserHouseSevice;
import com.ralbelio.property.R;
import com.ralbelio.widget.DataTimeDialog;

import java.util.List;

public class GoodsMoveOutFragment extends BaseFragment{

    private final static int CODE_GET_DATA = 1;
    private final static int MY_COMMUNITY = 2;

    private EditText mEditTextTime, mEditTextHname, mEditTextName, mEditTextMname, mEditTextTel, mEditTextGoods;
    private Button mButtonNext;

    /**
     * Holds the formatted move-out time apart from the time field's text, so validation checks the
     * picked value; it is set back to null after a successful submit.
     */
    private String dataTime;

    /**
     * Default house chosen by getMyCommunity; the add request reads its building, community, house
     * and unit ids, so the house query must have succeeded before submitting.
     */
    CommunityBean mCommunityBean;

    @Override
    public void onResume() {
        super.onResume();
        // Queries the houses on each resume, so the house field and mCommunityBean follow the
        // server's current data.
        getMyCommunity();
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        getMyCommunity();
    }

    private void getMyCommunity() {
        showWaitDialog();
        RequestCenter.get().create(QueryUserHouseSevice.class).query().enqueue(new BaseCallback<List<CommunityBean>>() {
            @Override
            public void success(@NonNull List<CommunityBean> object, @Nullable String msg) {
                hideWaitDialog();
                // The house marked with isDef "0" is the default one
                for (int i = 0; i < object.size(); i++) {
                    if (object.get(i).getIsDef().equals("0")) {
                        mCommunityBean = object.get(i);
                        mEditTextHname.setText(object.get(i).getHouseMsg());
                    }
                }

                // With no default house the user is sent to MyCommunityFragment, since the submit
                // needs that house's ids.
                if (mCommunityBean == null) {
                    MyCommunityFragment f = new MyCommunityFragment();
                    replaceChildContainer(f, true);
                }

            }

            @Override
            public void fail(int result, @Nullable List<CommunityBean> object, @Nullable String msg) {
                hideWaitDialog();
                // On failure the house screen opens only when the callback still carries a body;
                // with a null body the wait dialog is just hidden.
                if (object != null) {
                    MyCommunityFragment f = new MyCommunityFragment();
                    replaceChildContainer(f, true);
                }
            }
        });
    }

    /**
     * Builds "year-month-day hour:minute" and pads month, day, hour and minute to two digits:
     * month 3 becomes "03" and minute 12 stays "12"; the year is written unpadded.
     */
    private String genDateStr(int year, int month, int day, int hour, int minute) {
        String data = "";
        data += String.valueOf(year) + "-";
        data += (month < 10) ? "0" : "";
        data += String.valueOf(month) + "-";
        data += (day < 10) ? "0" : "";
        data += String.valueOf(day) + " ";
        data += (hour < 10) ? "0" : "";
        data += String.valueOf(hour) + ":";
        data += (minute < 10) ? "0" : "";
        data += String.valueOf(minute);
        return data;
    }

    private void isNext() {
        // dataTime and every field's text must be non-empty; one blank field shows a single prompt
        // toast and nothing is sent. The house name is checked here even though the request takes
        // the house ids from mCommunityBean instead.
        if (dataTime == null || dataTime.equals("") || mEditTextHname.getText().toString() == null || mEditTextHname.getText().toString().equals("")
        || mEditTextName.getText().toString() == null || mEditTextName.getText().toString().equals("") || mEditTextMname.getText().toString() == null
        || mEditTextMname.getText().toString().equals("") || mEditTextTel.getText().toString() == null || mEditTextTel.getText().toString().equals("")
        || mEditTextGoods.getText().toString() == null || mEditTextGoods.getText().toString().equals(""))
            ToastShow.toastShow("请输入全部内容", Toast.LENGTH_LONG);
        else
            getData();
    }

    private void getData() {
        // Sends the default house's ids with the owner name, picked time, mover name, phone and
        // goods list.
        RequestCenter.get().create(GoodAddService.class)
                .add(mCommunityBean.getBuildingid(), mCommunityBean.getCommunityId(), mCommunityBean.getHouseId(),
                mCommunityBean.getUnitid(), mEditTextName.getText().toString(), dataTime, mEditTextMname.getText().toString(),
                mEditTextTel.getText().toString(), mEditTextGoods.getText().toString()).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object object, @Nullable String msg) {
                ToastShow.toastShow("添加物品搬出信息成功", Toast.LENGTH_LONG);
                // Clears only the per-request fields, keeping house and owner name for the next
                // entry; dataTime is reset too, so another submit needs a new time pick.
                mEditTextGoods.setText("");
                mEditTextTel.setText("");
                mEditTextMname.setText("");
                mEditTextTime.setText("");
                dataTime = null;
            }

            @Override
            public void fail(int result, @Nullable Object object, @Nullable String msg) {
                ToastShow.toastShow(msg, Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_goods_move, null);
    }

    @Override
    public void findViews() {
        mEditTextTime = (EditText) contentView.findViewById(R.id.et_move_time);
        mEditTextHname = (EditText) contentView.findViewById(R.id.et_house_name);
        mEditTextName = (EditText) contentView.findViewById(R.id.et_name);
        mEditTextMname = (EditText) contentView.findViewById(R.id.et_move_name);
        mEditTextTel = (EditText) contentView.findViewById(R.id.et_move_tel);
        mEditTextGoods = (EditText) contentView.findViewById(R.id.et_goods_list);
        mButtonNext = (Button) contentView.findViewById(R.id.btn_next_step);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.goods_title);
    }

    @Override
    public void initContent() {
        // Owner name is prefilled from the logged-in user's data.
        mEditTextName.setText(LoginResult.getInstance().getLoginData().getUserName());
    }

    @Override
    public void setListener() {
        mEditTextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataTimeDialog dialog = new DataTimeDialog(getContext(), "请选择搬出时间", new DataTimeDialog.SelectDialogListener() {
                    @Override
                    public void ReturnData(int year, int month, int day, int hour, int minute) {
                        // The picked values are stored as the formatted string, and the same text
                        // is shown in the field.
                        dataTime = genDateStr(year, month, day, hour, minute);
                        mEditTextTime.setText(dataTime);
                    }
                });
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }
        });

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before any request; getData is reached only through isNext.
                isNext();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
