/*
 * Hosts a web page inside an AgentWeb view. The URL and the header visibility are derived from the
 * fragment arguments. A location client keeps refreshing mBDLocation, and a JavaScript bridge
 * named "MobileJs" lets the page read that last fix as JSON. After each page load the header title
 * follows either the argument title or the page title. Lifecycle calls are forwarded to the web
 * view. The location client is started in onResume and stopped in onStop. Back presses walk the
 * web history before letting the host handle them.
 */
package com.ralbelio.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.ralbelio.account.LoginResult;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.property.R;

import java.util.HashMap;
import java.util.Map;

public class AgentWebFragment extends BaseFragment {

    /**
     * Created at most once, because initLocationClient returns early when this is already set.
     */
    private LocationClient mLocClient;
    /**
     * Written by MyLocationListener and read by the JS bridge. Null until the first non-null fix
     * arrives.
     */
    protected BDLocation mBDLocation;

    public static final String TAG = "AgentWebFragment";
    protected AgentWeb mAgentWeb;

    JSInterface mJSInterface = new JSInterface();
    /**
     * Only logs the request. Returning false leaves it to AgentWeb's normal permission handling.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String url, String[] permissions, String action) {

            Log.i(TAG, "mUrl:" + url + "  permission: action:" + action);
            return false;
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {

        // Maps each URL to the time its load started, so onPageFinished can log how long the load
        // took.
        private HashMap<String, Long> timer = new HashMap<>();


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload forwards to the String overload, so both API levels share
            // one rule.
            return shouldOverrideUrlLoading(view, request.getUrl() + "");
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//表示当前WebView不可以处理打开的链接，需要时外部浏览器或第三方app
            Log.i(TAG, "mWebViewClient shouldOverrideUrlLoading:" + url);
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) {
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // getUrl is called here only for the log line. Its side effects (header visibility,
            // possibly starting location) therefore rerun on every page start.
            Log.i(TAG, "mUrl:" + url + " onPageStarted  target:" + getUrl());
            timer.put(url, System.currentTimeMillis());
            CookieManager cookieManager = CookieManager.getInstance();
            String CookieStr = cookieManager.getCookie(url);
            Log.i("onPageScheck" + "-session", "CookieStr = " + CookieStr);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // updateWebTittle below may replace this with the argument title.
            header.setTitle(view.getTitle());
            // The duration is logged only when a start time was recorded. For example, a start at
            // 1000 ms and a finish at 1450 ms logs 450.
            if (timer.get(url) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = timer.get(url);
                Log.i(TAG, "  page mUrl:" + url + "  used time:" + (overTime - startTime));
            }
            CookieManager cookieManager = CookieManager.getInstance();
            String CookieStr = cookieManager.getCookie(url);
            Log.i("onPageFcheck" + "-session", "CookieStr = " + CookieStr);

            updateWebTittle(view.getTitle());
        }

        // With no back history, meaning the first page, the "tText" argument wins when present.
        // Once the user has navigated inside the page, the page's own title is used.
        private void updateWebTittle(String title) {
            if (!mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                if (getArguments().getString("tText") != null) {
                    header.setTitle(getArguments().getString("tText"));
                } else {
                    header.setTitle(title);
                }
            } else {
                header.setTitle(title);
            }
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    /**
     * A null bundle leaves the fragment without arguments. getUrl and updateWebTittle read the
     * arguments unguarded, so callers need to pass one.
     */
    public static AgentWebFragment getInstance(Bundle bundle) {
        AgentWebFragment mAgentWebFragment = new AgentWebFragment();
        if (bundle != null) {
            mAgentWebFragment.setArguments(bundle);
        }
        return mAgentWebFragment;
    }


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_agentweb, null);
    }

    protected void initView(View view) {
        pageNavigator(View.GONE);
    }


    @Override
    public void findViews() {
    }

    @Override
    public void initHeader() {

    }


    @Override
    public void initContent() {
        // contentView must be a LinearLayout, because the web view is added to it at full size.
        // Opening other pages is disallowed and unknown schemes are intercepted. go(getUrl())
        // starts the first load, and the title and location side effects of getUrl happen here
        // too.
        mAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent((LinearLayout) contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setWebViewClient(mWebViewClient)
                .setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(getUrl());

        // The settings are changed after go has already started the load, so they apply to the
        // page as it loads.
        WebSettings webSetting = mAgentWeb.getWebCreator().getWebView().getSettings();

        webSetting.setUseWideViewPort(true);
        // 自适应屏幕
        webSetting.setLoadWithOverviewMode(true);

        //注册JS对象
        mAgentWeb.getJsInterfaceHolder().addJavaObject("MobileJs", mJSInterface);

        AgentWebConfig.debug();

        // Called again after getUrl, which may already have created the client. The guard below
        // keeps a single instance.
        initLocationClient();

        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);//去除阴影
    }

    private void initLocationClient() {
        if (mLocClient != null) {
            return;
        }
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("gcj02"); // 设置坐标类型
        // 5000 ms between fixes, so mBDLocation is refreshed about every five seconds while the
        // client is running.
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }



    @Override
    public void setListener() {
    }


    /**
     * The base is chosen by precedence: "BaseUrl" (appended to the fixed host prefix), then
     * "WholeUrl", else an empty string. The mobile and user id parameters are then appended. A
     * non-null "aURL" replaces the whole result, including those parameters. For example, BaseUrl
     * "news/list" with need_userid "uid" gives prefix + "news/list?uid=<id>".
     */
    public String getUrl() {
        String temp_url = "";
        Bundle bundle = getArguments();
        if (bundle.getString("BaseUrl") != null) {
            temp_url = "http://app.example/" + bundle.getString("BaseUrl");
        } else if (bundle.getString("WholeUrl") != null) {
            temp_url = "" + bundle.getString("WholeUrl");
        }


        if (bundle.getString("need_mobile") != null) {
            // The logged-in user's data must be available whenever these keys are set.
            temp_url += "&" + bundle.getString("need_mobile") + "=" + LoginResult.getInstance().getLoginData().getMobile();
        }
        if (bundle.getString("need_userid") != null) {
            temp_url += "?" + bundle.getString("need_userid") + "=" + LoginResult.getInstance().getLoginData().getUserId();
        }
        Log.i("ch", "temp_url......." + temp_url);
        if (bundle.getString("tText") != null) {
            // Location is started early only for this one header title.
            if (bundle.getString("tText").equals("智慧公交")) {
                initLocationClient();
            }
        }

        if (bundle.getString("aURL") != null) {
            temp_url = bundle.getString("aURL");
        }

        String showTitleBar = bundle.getString("showTitleBar");
        // Only the exact values "true" and "false" change the header. Any other value leaves it as
        // it is.
        if (!TextUtils.isEmpty(bundle.getString("showTitleBar"))) {
            if (showTitleBar != null && showTitleBar.equals("true")) {
                header.setVisibility(View.VISIBLE);
            } else if (showTitleBar != null && showTitleBar.equals("false")) {
                header.setVisibility(View.GONE);
            }
        }
        return temp_url;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class JSInterface {
        @JavascriptInterface
        public String getNativeLocation() {

            Map<String, Object> map = new HashMap<>();
            BDLocation location = mBDLocation;
            if (location != null) {
                map.put("lng", location.getLongitude());
                map.put("lat", location.getLatitude());
                map.put("detail", location.getAddrStr());
            }

            return JsonUtils.writeValueAsString(map);
        }
    }

    //定位结果回调，重写onReceiveLocation方法
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null callback keeps the previous fix rather than clearing it.
            if (location == null) {
                return;
            }

            mBDLocation = location;

        }
    }

    private void pageNavigator(int tag) {
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                if (!mAgentWeb.back()) {
                    getActivity().finish();
                }

            }
        }
    };

    private void openBrowser(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl) || targetUrl.startsWith("file://")) {
            Toast.makeText(getContext(), targetUrl + " 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(targetUrl));
        startActivity(intent);
    }


    private void loadErrorWebSite() {
        if (mAgentWeb != null)
            mAgentWeb.getUrlLoader().loadUrl("http://www.unkownwebsiteblog.me");
    }

    private void toCleanWebCache() {
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            Toast.makeText(getActivity(), "已清理缓存", Toast.LENGTH_SHORT).show();

        }
    }

    private void toCopy(Context ctx, String data) {
        ClipboardManager cmb = (ClipboardManager) ctx
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, data));
    }


    @Override
    public void onResume() {
        // The location client is restarted here because onStop stops it whenever the fragment
        // leaves the screen.
        mAgentWeb.getWebLifeCycle().onResume();
        if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {


        // true means the web view went back one page and the event is consumed. Otherwise the disk
        // cache is cleared and false lets the host handle the back press.
        if (mAgentWeb.back()) {
            return true;
        } else {
            AgentWebConfig.clearDiskCache(mContext);//返回是删除缓存
            return false;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // 退出时停止定位
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the base class tears down the fragment view.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}
