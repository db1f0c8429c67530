/*
 * Offers a date picker and a 24-hour time picker for choosing a start time that is not in the
 * past, and returns the choice through a SelectDialogListener. onCreate inflates the layout,
 * restyles the window and header and hides the header's back view. onClick then checks the chosen
 * moment against the current clock before passing it on. A rejected choice shows a toast and
 * leaves the dialog open, while cancel or an accepted choice dismisses it.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.property.R;

import java.util.Calendar;

/**
 * 只需要选择日期和时间即可的Dialog
 */
public class DateTimeSelectDialog extends Dialog implements View.OnClickListener {

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private Button mCommitBtn;
    private Button mCancelBtn;
    private TextView mTitleView;


    private SelectDialogListener mListener;

    String mtittle;
    private TextView mTvBack;

    public DateTimeSelectDialog(Context context, String title, SelectDialogListener listener) {
        super(context);
        mListener = listener;
        mtittle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datetime_select);
        // The first child of the window's content frame is the inflated layout root, and its
        // height is reset below.
        ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
        View layoutView = contentView.getChildAt(0);
        ViewGroup.LayoutParams params = layoutView.getLayoutParams();
        // The dialog is only as tall as its content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutView.setLayoutParams(params);

        // The window background and the header background are replaced with dialog-specific
        // drawables.
        this.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog);
        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.actionbar_head);

        relativeLayout.setBackgroundResource(R.drawable.actionbar_dialog_bg);

        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setText(mtittle);
        mDatePicker = (DatePicker) findViewById(R.id.datePicker);
        mTimePicker = (TimePicker) findViewById(R.id.timePicker);
        mCommitBtn = (Button) findViewById(R.id.btn_commit);
        mCancelBtn = (Button) findViewById(R.id.btn_cancel);
        mTvBack = (TextView) findViewById(R.id.left_view);
        mTvBack.setVisibility(View.GONE);
        mCommitBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        // 设置日期选择器的最小日期为当前日期
        mDatePicker.setMinDate(System.currentTimeMillis() - 1000);
        // 设置时间为24小时制
        mTimePicker.setIs24HourView(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel does nothing here and falls through to the dismiss at the end.
        if (id == R.id.btn_cancel) {

        } else if (id == R.id.btn_commit) {
            // The checks compare year, then month, then day, then hour and minute against now, and
            // each stage runs only when all earlier fields are equal; the picker's min date alone
            // does not block an earlier time on today.
            Calendar calendar = Calendar.getInstance();
            if (mDatePicker.getYear() < calendar.get(Calendar.YEAR)) {
                ToastShow.toastShow("选择的日期小于当前日期，请重新选择", Toast.LENGTH_SHORT);
                // Returning skips the dismiss at the end, so the user can pick again.
                return;

            } else if (mDatePicker.getYear() == calendar.get(Calendar.YEAR)
                    && mDatePicker.getMonth() < calendar.get(Calendar.MONTH)) {
                ToastShow.toastShow("选择的日期小于当前日期，请重新选择", Toast.LENGTH_SHORT);
                return;

            } else if (mDatePicker.getYear() == calendar.get(Calendar.YEAR)
                    && mDatePicker.getMonth() ==   calendar.get(Calendar.MONTH)
                    && mDatePicker.getDayOfMonth() < calendar.get(Calendar.DAY_OF_MONTH) ) {
                ToastShow.toastShow("选择的日期小于当前日期，请重新选择", Toast.LENGTH_SHORT);
                return;

            }else if ((mDatePicker.getYear() == calendar.get(Calendar.YEAR)&&
                    mDatePicker.getMonth() ==   calendar.get(Calendar.MONTH)&&
                    mDatePicker.getDayOfMonth() == calendar.get(Calendar.DAY_OF_MONTH))&&
                    ((calendar.get(Calendar.HOUR_OF_DAY) > mTimePicker.getCurrentHour()) ||
                            (calendar.get(Calendar.HOUR_OF_DAY) ==  mTimePicker.getCurrentHour() &&
                                    calendar.get(Calendar.MINUTE) > mTimePicker.getCurrentMinute())) ) {
                // At 14:30 today, picking today at 14:29 is refused because the hours match and 30
                // is greater than 29, while 14:30 itself passes because seconds are not compared.
                ToastShow.toastShow("选择的开始到访时间早于当前时间，请重新选择", Toast.LENGTH_SHORT);
                return;
            }
            int year = mDatePicker.getYear();
            // The month is passed on exactly as the picker gives it, 0-11, so December reaches the
            // listener as 11.
            int monthOfYear = mDatePicker.getMonth();  // 读取 的是 (0-11)
            int dayOfMonth = mDatePicker.getDayOfMonth();
            int hour = mTimePicker.getCurrentHour();;  // 读取的是24小时制度
            int minute = mTimePicker.getCurrentMinute();

            // A null listener is tolerated; the dialog still dismisses.
            if (mListener != null) {
                mListener.ReturnData(year,monthOfYear,dayOfMonth,hour,minute);
            }
        }
        dismiss();
    }

    public interface SelectDialogListener {
        void ReturnData(int year, int month, int day, int hour, int minute);
    }
}
