/*
 * Lets the user pick a date and a 24-hour time in one dialog and hands the result to a
 * SelectDialogListener. onCreate binds the pickers, keeps the date picker from going before the
 * current moment and sets 24-hour mode. onClick reads both pickers when OK is tapped. Every click,
 * OK or cancel, ends by dismissing the dialog.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralbelio.property.R;

/**
 * 只需要选择日期和时间即可的Dialog
 */
public class DataTimeDialog extends Dialog implements View.OnClickListener {

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private Button mCommitBtn;
    private Button mCancelBtn;
    private TextView mTitleView;


    private SelectDialogListener mListener;

    String mtittle;

    public DataTimeDialog(Context context, String title, SelectDialogListener listener) {
        super(context);
        mListener = listener;
        mtittle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_time_select);
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setText(mtittle);
        mDatePicker = (DatePicker) findViewById(R.id.date_picker);
        mTimePicker = (TimePicker) findViewById(R.id.time_picker);
        mCommitBtn = (Button) findViewById(R.id.btn_ok);
        mCancelBtn = (Button) findViewById(R.id.btn_cancel);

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
        if (id == R.id.btn_ok) {

            int year = mDatePicker.getYear();
            // The month passed on is 1-12, so a picker month of 0 (January) reaches the listener
            // as 1.
            int monthOfYear = mDatePicker.getMonth() + 1;  // 读取 的是 (0-11)
            int dayOfMonth = mDatePicker.getDayOfMonth();
            int hour = mTimePicker.getCurrentHour();;  // 读取的是24小时制度
            int minute = mTimePicker.getCurrentMinute();

            // A null listener is allowed; the values are then read and dropped.
            if (mListener != null) {
                mListener.ReturnData(year,monthOfYear,dayOfMonth,hour,minute);
            }
        }
        // Reached for both buttons, so cancel closes without calling the listener.
        dismiss();
    }

    public interface SelectDialogListener {
        void ReturnData(int year, int month, int day, int hour, int minute);
    }
}
