/*
 * Shows one electricity-fee record read from the fragment's arguments. It reads a DianFeiInfoBean
 * stored under "DianFeiInfo" and fills eight label-and-value rows. Each row's left text is a fixed
 * label and its right text is one bean field. The fragment sets no listeners, and onBackPressed
 * returns false.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.Payment.DianFeiInfoBean;
import com.ralbelio.property.R;
import com.ralbelio.view.GasBillsItemLayout;

/**
 * The eight rows are looked up in findViews and filled in initContent, so findViews has to run
 * first.
 */
public class PaymentQueryFragment extends BaseFragment {
    private GasBillsItemLayout mNameLayout;
    private GasBillsItemLayout mIdLayout;
    private GasBillsItemLayout mCompanyLayout;
    private GasBillsItemLayout mArrearageLayout;
    private GasBillsItemLayout mPrepayLayout;
    private GasBillsItemLayout mPaymentMethodLayout;
    private GasBillsItemLayout mAccountLayout;
    private GasBillsItemLayout mAddressLayout;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_payment_query, null);
    }

    @Override
    public void findViews() {
        mNameLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_cust_name);
        mIdLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_cust_no);
        mCompanyLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_company_id);
        mArrearageLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_arrearage);
        mPrepayLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_prepay);
        mPaymentMethodLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_payment_method);
        mAccountLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_account);
        mAddressLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_address);
    }
    @Override
    public void initHeader() {
        header.setTitle(R.string.payment_query_title);
    }

    @Override
    public void initContent() {
        // The arguments must hold a DianFeiInfoBean under "DianFeiInfo"; the rows below read its
        // getters with no null check.
        Bundle bundle = getArguments();
        DianFeiInfoBean bean = (DianFeiInfoBean)bundle.getSerializable("DianFeiInfo");
        // Each row follows the same pattern: a fixed label on the left and the matching bean field
        // on the right.
        mNameLayout.getLeftTextView().setText("用户名:");
        mNameLayout.getRightTextView().setText(bean.getYhmc());
        mIdLayout.getLeftTextView().setText("用户编号:");
        mIdLayout.getRightTextView().setText(bean.getYhbh());
        mCompanyLayout.getLeftTextView().setText("核算单位编号:");
        mCompanyLayout.getRightTextView().setText(bean.getHsdwbh());
        mArrearageLayout.getLeftTextView().setText("欠费金额:");
        mArrearageLayout.getRightTextView().setText(bean.getQfje());
        mPrepayLayout.getLeftTextView().setText("预收金额:");
        mPrepayLayout.getRightTextView().setText(bean.getYsje());
        mPaymentMethodLayout.getLeftTextView().setText("缴费方式:");
        mPaymentMethodLayout.getRightTextView().setText(bean.getJffs());
        mAccountLayout.getLeftTextView().setText("银行账户:");
        mAccountLayout.getRightTextView().setText(bean.getYhzh());
        mAddressLayout.getLeftTextView().setText("用电地址:");
        // Only the address value is switched to multi-line, so a long address wraps instead of
        // showing as one line.
        mAddressLayout.getRightTextView().setSingleLine(false);
        mAddressLayout.getRightTextView().setText(bean.getYddz());
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
