/*
 * Shows the fg_water_fee layout, whose one button opens WaterPayFeagment in the child container.
 */
package com.ralbelio.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

public class WaterFeeFragment extends BaseFragment {
    private Button btn_pay;
    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_water_fee, null);
    }

    @Override
    public void findViews() {
       btn_pay = (Button) contentView.findViewById(R.id.btn_intell_pay);

    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public void setListener() {
        // The listener is attached in setListener and depends on findViews having set btn_pay
        // first. A new WaterPayFeagment is built on every click.
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceChildContainer(new WaterPayFeagment(),true);
            }
        });

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
