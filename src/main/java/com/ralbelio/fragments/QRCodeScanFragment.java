/*
 * Starts the camera scanning activity once camera permission is held, asking for it first when it
 * is missing. It then shows the scanned text and opens a URLFragment on a payment page with the
 * scan result as a query parameter. initContent either starts scanning or requests permission,
 * onRequestPermissionsResult starts scanning when the permission is granted, and onActivityResult
 * handles the result. Both the permission request and the scan use request code 0.
 */
package com.ralbelio.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;
import com.zxing.camera.MipcaActivityCapture;

public class QRCodeScanFragment extends BaseFragment {
    private TextView tvContent;
    private Button btnScan;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant starts the scanner. A denial leaves the screen as it is, with no scan and
        // no message.
        if (requestCode == 0 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MipcaActivityCapture.class);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other result code is ignored, so the text view and the child
        // container stay unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String str = data.getExtras().getString("result");

            tvContent.setText(str);
            Bundle bundle = new Bundle();
            // Uri.encode escapes the scanned text so spaces or ampersands cannot break the query
            // string; for example, "a b&c" becomes "a%20b%26c".
            bundle.putString("WholeUrl", "https://tunnel.example/hk.web/payment/alipay/ScanPay/payOrderScanPay.htm?scan_result="+Uri.encode(str));
            Fragment fragment = new URLFragment();
            fragment.setArguments(bundle);
            replaceChildContainer(fragment, new boolean[]{true});

        }
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_qrcode_scan, null);
    }

    @Override
    public void findViews() {
        tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        btnScan = (Button) contentView.findViewById(R.id.btn_scan_code);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        int perm = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (perm != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MipcaActivityCapture.class);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {
    }
}
