package com.ralbelio.fragments;

/**
 * “我的”菜单里的扫一扫：与访客通行的扫码页 QRCodeScanFragment 是同一个页面（启动 MipcaActivityCapture，
 * 扫到的内容交给扫码支付网页）。
 */
public class MipcaActivityFragment extends QRCodeScanFragment {
}
