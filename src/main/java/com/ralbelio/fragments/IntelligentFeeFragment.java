/*
 * Shows an account number field and water and gas radio buttons. The find button checks that a
 * number was entered and that one of the two radios is checked, then opens WaterFeeFragment in the
 * child container. A toast is shown when either check fails.
 */
package com.ralbelio.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.property.R;

public class IntelligentFeeFragment extends BaseFragment {

    private Button btn_find;
    private EditText edit_text_num;
    private RadioButton mRadio_water;
    private RadioButton mRadio_gas;

    @Override
    public View getContentView() {

        return LayoutInflater.from(mContext).inflate(R.layout.fg_intelligent, null);
    }

    @Override
    public void findViews() {
        btn_find = (Button) contentView.findViewById(R.id.btn_find);
        edit_text_num = (EditText) contentView.findViewById(R.id.edit_text_num);
        mRadio_water = (RadioButton) contentView.findViewById(R.id.radio_btn_water);
        mRadio_gas = (RadioButton) contentView.findViewById(R.id.radio_btn_gas);

    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public void setListener() {

        btn_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected, so input made only of spaces passes
                // this check.
                if (edit_text_num.getText().toString().equals("")) {
                    ToastShow.toastShow("请选择缴费户号", Toast.LENGTH_LONG);
                    return;
                }
                // Water and gas both lead to the same WaterFeeFragment, created without arguments.
                if (mRadio_water.isChecked() || mRadio_gas.isChecked()) {
                    WaterFeeFragment fg = new WaterFeeFragment();
                    replaceChildContainer(fg, true);
                } else {
                    ToastShow.toastShow("请选择", Toast.LENGTH_LONG);
                }


            }
        });

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
