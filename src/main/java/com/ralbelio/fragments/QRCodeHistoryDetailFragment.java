/*
 * Shows a fixed QR drawable on a detail screen: the layout is inflated, its iv_qrcode view is
 * found, and initContent sets R.drawable.qrcode on it, while the header is left unchanged.
 */
package com.ralbelio.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

public class QRCodeHistoryDetailFragment extends BaseFragment {

    private ImageView mIvCode;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_qrcode_history_detail, null);
    }

    @Override
    public void findViews() {
        mIvCode = (ImageView) contentView.findViewById(R.id.iv_qrcode);
    }

    @Override
    public void initHeader() {
    }

    @Override
    public void initContent() {
        mIvCode.setImageResource(R.drawable.qrcode);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {
    }
}
