package com.ralbelio.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;
import com.zxing.camera.MipcaActivityCapture;

/**
 * “我的”菜单里的扫一扫：打开即启动扫码界面 MipcaActivityCapture，扫到的内容交给扫码支付网页。
 */
public class MipcaActivityFragment extends BaseFragment implements View.OnClickListener {

    private static final int REQUEST_SCAN = 0;

    private TextView mTvResult;
    private Button mBtnScan;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_mipca_scan, null);
    }

    @Override
    public void findViews() {
        mTvResult = (TextView) contentView.findViewById(R.id.tv_scan_result);
        mBtnScan = (Button) contentView.findViewById(R.id.btn_scan_again);
    }

    @Override
    public void initHeader() {
        header.setTitle("扫一扫");
    }

    @Override
    public void initContent() {
        startScan();
    }

    @Override
    public void setListener() {
        mBtnScan.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_scan_again) {
            startScan();
        }
    }

    /**
     * 没有相机权限时先申请，得到权限后在 onRequestPermissionsResult 里再启动扫码。
     */
    private void startScan() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_SCAN);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, MipcaActivityCapture.class);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            mTvResult.setText("没有相机权限，无法扫码");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            mTvResult.setText("未扫描到二维码");
            return;
        }
        String scanResult = data.getExtras().getString("result");
        mTvResult.setText(scanResult);
        Bundle bundle = new Bundle();
        // Uri.encode 让扫到的文字作为一个完整的查询参数值
        bundle.putString("WholeUrl", "http://portal.example/payment/alipay/ScanPay/payOrderScanPay.htm?scan_result=" + Uri.encode(scanResult));
        BaseFragment fragment = new URLFragment();
        fragment.setArguments(bundle);
        replaceChildContainer(fragment, new boolean[]{true});
    }
}
