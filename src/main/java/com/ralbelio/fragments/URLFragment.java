/*
 * Hosts a web page in a fragment and connects it to native features. Three JavaScript bridges let
 * the page open native fragments, pick or capture images, upload files, read a cached location,
 * dial numbers and trigger a re-login. Launch arguments set the start URL, the title and the
 * header buttons. A WebViewClient turns payment-app and map-app links into external intents and
 * sets flags that onBackPressed and onResume read when the user comes back. Picker, camera and
 * permission results return through onActivityResult and onRequestPermissionsResult. The chosen
 * path or the server's upload reply goes back to the page as a javascript: URL naming a callback
 * stored earlier in a static field.
 */
package com.ralbelio.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.just.agentweb.AgentWebConfig;
import com.ralbelio.account.LoginManager;
import com.ralbelio.account.LoginResult;
import com.ralbelio.account.LoginResultCallBack;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.GalleryFragment;
import com.ralbelio.base.utils.ContextRefUtil;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.UUidUtils;
import com.ralbelio.data.MyInfoBeans.NewInfoBean;
import com.ralbelio.data.ShopAndGoods.OrderItemBean;
import com.ralbelio.encrypt.MD5;
import com.ralbelio.fragments.order.OrderDetailFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.profile.ChangUserInfoService;
import com.ralbelio.property.MainActivity;
import com.ralbelio.property.MyApplication;
import com.ralbelio.property.R;
import com.ralbelio.utils.HttpUtils;
import com.ralbelio.utils.ImageCaptureManager;
import com.ralbelio.utils.ShareUtil;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.utils.VitoUtil;
import com.ralbelio.utils.VitoUtils;
import com.ralbelio.widget.ChooseImageDialog;
import com.ralbelio.widget.CustomShareListener;
import com.yuntongxun.ecdemo.controller.JsonDataLoader;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * Implements Handler.Callback so that calls arriving on the JavaScript bridge thread can be sent,
 * through mHand, to the thread that created the handler in initContent.
 */
public class URLFragment extends BaseFragment implements Handler.Callback {

    /**
     * Request code shared by the legacy WebView file-chooser callback and the JSInterface picker;
     * onActivityResult answers both the stored ValueCallback and the named JavaScript function
     * under this code.
     */
    public static final int FILECHOOSER_RESULTCODE = 1001;
    /**
     * Request code for the Android 5+ chooser, whose callback takes an array of Uris rather than a
     * single Uri.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 1002;
    private static final String TAG = "URLFragment";
    /**
     * Message code sent by the page's back() call so that onBackPressed runs on the handler thread
     * instead of the bridge thread.
     */
    private final int MSG_GOBACK = 1;
    /**
     * Pending single-Uri chooser callback; it is set to null after each answer so one chooser
     * session is answered once.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending array chooser callback used from Android 5 on; it is cleared the same way after each
     * answer.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    Bitmap shareBitmap;
    /**
     * Read only in the request-code-1 branch of onActivityResult; nothing shown here assigns it.
     */
    ImageCaptureManager captureManager;
    /**
     * Camera output file set by openCamera and read again when the REQUEST_CAMERA result arrives.
     */
    File file;
    String payType;
    /**
     * Request code whose result puts the JavaScript callback name back and uploads the picked file
     * to a relative endpoint.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_NATIVE_UPLOAD = 1003;
    /**
     * Id set by openFileChooserNative and passed back as the second argument of the upload success
     * script.
     */
    String jsCallbackId;
    /**
     * Full photo path written by takePhoto on the UI thread and returned to the page by
     * clickOnAndroid once its latch opens.
     */
    private String fileFullName;
    private boolean fromTakePhoto;
    /**
     * Created in initContent before the WebView is set up, because onPageFinished sends message 2
     * through it.
     */
    private Handler mHand = null;
    private WebView mWebView; // WEB组件实体
    /**
     * Value of the "Type" argument; when it is non-null, initContent loads a share bitmap and may
     * show a share button.
     */
    private String mStringType = "";
    private View mRootView = null;
    /**
     * When false, updateWebTittle ignores page titles and shows a fixed title.
     */
    private boolean mIsWebName = true;
    /**
     * While true, back presses walk the WebView history first; gotoMore and clearHistory set it to
     * false.
     */
    private boolean isclose = true;
    /**
     * Set when a payment link opens an external app; onResume then reloads a fixed return page,
     * and the next back press sets isStartWXOnBack.
     */
    private boolean isStartapp = false;
    /**
     * Set before the weixin pay intent is sent; onResume then loads the return page with orderId,
     * and the next back press moves the state on to isStartWXOnBack.
     */
    private boolean isStartWXApp = false;
    /**
     * Once set, each back press opens the fee order list through ZFBOrderDetail instead of
     * leaving.
     */
    private boolean isStartWXOnBack = false;
    private CustomShareListener mShareListener;
    private RelativeLayout relativeLayoutHead;
    /**
     * A single bridge instance, registered as "AndroidJS" in initWebView; its methods read this
     * fragment's fields through the outer instance.
     */
    JSInterface mJSInterface = new JSInterface();
    String orderId;
    String order_sn;
    String chargeids;
    /**
     * Registered once in setListener and unregistered in onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Static, so every URLFragment instance shares it: whichever instance receives the next picker
     * or upload result takes this name and sets it back to null.
     */
    private static String jsFileChooserCallback;

    private static final String SHOP = "SHOP";
    private static final String PROPERTY = "PROPERTY";
    /**
     * Used both as the camera activity request code and as the permission request code, so
     * onActivityResult and onRequestPermissionsResult both check it.
     */
    public static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_CAMERA_CODE = 10;

    /**
     * Static and created once per process by the first onCreate, then installed as the JVM-wide
     * default CookieHandler.
     */
    private static CookieManager cookieManager = null;
    /**
     * Last fix delivered by MyLocationListener; it stays null until the first callback, so getLng
     * and getLat return 0 before then.
     */
    protected BDLocation mBDLocation;
    private LocationClient mLocClient;
    /**
     * Set by reloginRunnable before it takes the write lock and cleared in both login callbacks.
     */
    private boolean needReLogin = false;
    /**
     * Write lock taken in reloginRunnable and released in the login callbacks or in its else
     * branch, so overlapping relogin threads wait for the one running.
     */
    private ReentrantReadWriteLock writeReadLock = new ReentrantReadWriteLock();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The first instance to reach this point installs an accept-all java.net cookie manager
        // for the whole process; later instances see a non-null static and skip it.
        super.onCreate(savedInstanceState);
        if (cookieManager == null) {
            cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cookieManager);
        }
    }

    @Override
    public boolean onBackPressed() {

        // Back handling runs in order: WeChat-return state, then post-payment state, then external
        // payment state, then WebView history, then letting the host pop the fragment.
        Log.e(TAG, "onBackPressed  isStartWXOnBack=" + isStartWXOnBack + "isStartWXApp=" + isStartWXApp);
        // First back press after the weixin pay intent only moves the state on; isStartWXOnBack
        // then routes the next press to the fee list.
        if (isStartWXApp) {
            isStartWXApp = false;
            isStartWXOnBack = true;
            return true;
        } else if (isStartWXOnBack) {
            ZFBOrderDetail();
            return true;
        } else if (isStartapp) {
            isStartWXOnBack = true;
            return true;
        } else if (isclose && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            // No history is left, so the listener gets the request code, RESULT_OK and 1, and
            // false is returned to let the caller pop the fragment.
            if (mCustomDialogEventListener != null) {
                mCustomDialogEventListener.OnFragmentBackDataEvent(mRequestCode, Activity.RESULT_OK, 1);
            }
        }

        return false;
    }

    @Override
    public void onResume() {
        // While shown, the window resizes for the keyboard; onPause switches to pan mode, so other
        // screens keep their own behaviour.
        super.onResume();
        ((FragmentActivity) mContext)
                .getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Coming back from an external payment app reloads the return page, using the orderId
        // parsed earlier in shouldOverrideUrlLoading for the weixin case.
        if (isStartapp) {
            mWebView.loadUrl("http://property.example/payment/smkPayOrder/payPlipayBack.htm");
        }
        if (isStartWXApp) {
            mWebView.loadUrl("http://pay.example/card/swpay/pay_return_alipay_pay.html?orderId=" + orderId);
        }
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        Log.e("zk", "refreashPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        ((FragmentActivity) mContext)
                .getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops periodic location updates when the fragment is no longer visible; the client only
        // exists when initLocationClient ran for the matching title.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }

    private void openURL(String openurl) {
        mWebView.loadUrl(openurl);
    }

    /**
     * Exposed to the page under the name "vito"; it runs on the bridge thread, so it only posts
     * MSG_GOBACK and leaves fragment work to handleMessage.
     */
    @JavascriptInterface
    public void back() {
        mHand.sendEmptyMessage(MSG_GOBACK);
    }
    
    /**
     * Caches each non-null location fix so that the bridge getters can answer synchronously.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {

            if (bdLocation == null)
                return;
            mBDLocation = bdLocation;

        }
    }

    /**
     * Bridge registered as "AndroidJS"; each method runs on the WebView's JavaScript thread, not
     * the UI thread.
     */
    public class JSInterface {

        @JavascriptInterface
        public double getLng() {
            return mBDLocation == null ? 0 : mBDLocation.getLongitude();
        }

        @JavascriptInterface
        public double getLat() {
            return mBDLocation == null ? 0 : mBDLocation.getLatitude();
        }


        /**
         * Stores the JS function name in the shared static field; the result comes back under
         * FILECHOOSER_RESULTCODE and is answered as callback("path"), or callback("") when no
         * intent returns.
         */
        @JavascriptInterface
        public void openFileChooser(final String valueCallBackName) {

            jsFileChooserCallback = valueCallBackName;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(i, FILECHOOSER_RESULTCODE);

        }

        @JavascriptInterface
        public boolean copyText(String text) {
            ClipboardManager cm = (ClipboardManager) mContext
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
            return true;
        }
        /**
         * Sends a synchronous local broadcast with action "MAIN_EXE" and type "ReLogin"; it
         * returns only after the registered receivers have run.
         */
        @JavascriptInterface
        public boolean sessionInvalid(){
            Intent intent = new Intent("MAIN_EXE");
            intent.putExtra("MAIN_EXT_TYPE", "ReLogin");
            LocalBroadcastManager.getInstance(ContextRefUtil.getAppContext()).sendBroadcastSync(intent);
            return true;
        }

        @JavascriptInterface
        public String uploadFile(String param, String filePath){
            if (filePath == null || filePath.contains("//") && !filePath.startsWith("http://property.example/")) {
                return null;
            }
            return   HttpUtils.uploadFile(new File(param), filePath);
        }

    }

    /**
     * Sets up a location client that requests GPS, gives coordinates in gcj02 and repeats every
     * 1000 ms; each fix is stored in mBDLocation.
     */
    private void initLocationClient() {
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(new MyLocationListener());


        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("gcj02"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);

        mLocClient.start();
    }

    /**
     * Posting to the WebView queues the load on the UI thread, so this can be called from bridge
     * threads and background threads such as the relogin callbacks.
     */
    @UiThread
    private void loadUrl(@NonNull final String in_url) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(in_url);
            }
        });
    }

    /**
     * Opens a new URLFragment whose only arguments are the given key/value plus, when this
     * fragment was given "right_need_userid", a "need_userid" that its initContent appends to the
     * URL. getArguments must not be null here.
     */
    private void startOtherFG(String key, String value) {
        URLFragment fg = new URLFragment();
        Bundle tempBundle = new Bundle();
        tempBundle.putString(key, value);
        Bundle bundle = getArguments();
        if (bundle.getString("right_need_userid") != null) {
            tempBundle.putString("need_userid", bundle.getString("right_need_userid"));
        }
        fg.setArguments(tempBundle);
        replaceChildContainer(fg, true);
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebView(WebView webview) {
        webview.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // An initial scale of 25 percent, combined with wide-viewport mode, makes pages laid out
        // for desktop widths start zoomed out.
        webview.setInitialScale(25);
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationDatabasePath(mContext.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setDomStorageEnabled(true);
        // Application cache limit of 8 MiB (8 × 1024 × 1024 = 8,388,608 bytes).
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = mContext.getDir("cache", Context.MODE_PRIVATE)
                .getPath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        String databaseDir = mContext.getDir("database", Context.MODE_PRIVATE)
                .getPath();
        settings.setDatabasePath(databaseDir);
        settings.setGeolocationEnabled(true);

        // Three bridges reach the page: the fragment itself as "vito", JSInterface as "AndroidJS"
        // and a new JsObject as "js"; any method marked @JavascriptInterface on them can be called
        // by loaded pages.
        webview.addJavascriptInterface(this, "vito");
        webview.addJavascriptInterface(mJSInterface, "AndroidJS");
        webview.addJavascriptInterface(new JsObject(), "js");
        // The wait dialog shown here is hidden in onPageFinished, so it covers the first load.
        showWaitDialog();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideWaitDialog();
                super.onPageFinished(view, url);
                // After each page finishes, message 2 is queued with a 1 ms delay, and
                // handleMessage then scripts a click on the page's #play_button element.
                mHand.sendEmptyMessageDelayed(2, 1);
                updateWebTittle(mWebView.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.i(TAG, "Load web page, onReceivedError { " + errorCode + ", " + description + ", "
                        + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                Log.e("zk", "url = " + url);
                // Payment return URLs with these three parameters carry the order id as the fifth
                // &-separated piece. For "a=1&b=2&c=3&d=4&orderId=99" the split gives "orderId=99"
                // and then "99". URLs with fewer pieces throw, and the exception is ignored, so
                // orderId keeps its old value.
                if (url.contains("trans_channel") && url.contains("out_trade_no") && url.contains("transaction_id")) {
                    try {
                        String[] url_temp = url.split("&");
                        orderId = url_temp[4];
                        String[] url_temps = orderId.split("=");
                        orderId = url_temps[1];
                    } catch (Exception e) {

                    }
                }
                // weixin pay links are handed to the system as a VIEW intent, and true stops the
                // WebView from loading them. When no app handles the intent, a dialog offers an
                // install page.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {

                        isStartWXApp = true;
                        Intent wxPayIntent = new Intent();
                        wxPayIntent.setAction("android.intent.action.VIEW");
                        Uri wxPayUri = Uri.parse(url);
                        wxPayIntent.setData(wxPayUri);
                        startActivity(wxPayIntent);
                        return true;
                    } catch (Exception e) {
                        new AlertDialog.Builder(getContext())
                                .setMessage("未检测到微信客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri weixinUrl = Uri.parse("https://weixin.qq.com/");
                                        Intent weixinIntent = new Intent(Intent.ACTION_VIEW, weixinUrl);
                                        getContext().startActivity(weixinIntent);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                }

                // Payment-app links go back one page in the WebView first and then launch the app.
                // This branch does not return, so the URL still goes through the map checks and
                // the default handling below.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {

                        isStartapp = true;
                        mWebView.goBack();
                        getContext()
                                .startActivity(
                                        new Intent("android.intent.action.VIEW", Uri
                                                .parse(url)));
                    } catch (Exception e) {
                        isStartapp = false;
                        new AlertDialog.Builder(getContext())
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        getContext().startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                }

                try {
                    // Map-app schemes are opened as external intents; when no app can take them,
                    // the caught exception shows a toast and the URL is still consumed.
                    if (url.startsWith("baidumap")) {
                        Intent intent_baidu = new Intent();
                        intent_baidu.setData(Uri.parse(url));
                        getContext().startActivity(intent_baidu);
                        return true;
                    } else if (url.startsWith("qqmap") || url.startsWith("androidamap")) {
                        Intent intent_qq = new Intent();
                        intent_qq.setAction(Intent.ACTION_VIEW);
                        intent_qq.addCategory(Intent.CATEGORY_DEFAULT);
                        intent_qq.setData(Uri.parse(url));
                        getContext().startActivity(intent_qq);
                        return true;
                    }
                } catch (Exception e) {
                    ToastShow.toastShort("请先安装地图");
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page does not continue over a
                // failed TLS check.
                handler.cancel();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(
                    final String origin,
                    final GeolocationPermissions.Callback callback) {
                // Asks the user before giving location to the page; "allow" grants it with retain
                // set to true, so WebView remembers the choice for that origin.
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        mContext);
                builder.setMessage("是否允许访问您的地理位置信息？");
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            callback.invoke(origin, true, true);
                        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                            callback.invoke(origin, false, false);
                        }
                    }
                };
                builder.setPositiveButton("允许", onClickListener);
                builder.setNegativeButton("取消", onClickListener);
                builder.show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                updateWebTittle(title);
            }

            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded,
                                                 long totalUsedQuota,
                                                 WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the space requested; for example a 3 MB need raises the quota to 6
                // MB.
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onExceededDatabaseQuota(String url,
                                                String databaseIdentifier, long currentQuota,
                                                long estimatedSize, long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                // Database quota is set to a flat 5 MiB (5,242,880 bytes), whatever size was
                // estimated.
                quotaUpdater.updateQuota(1024 * 1024 * 5);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                ToastShow.toastShow(message, Toast.LENGTH_SHORT);
                result.confirm();
                return true;
            }

            /**
             * 选择文件
             */
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {

                openFileChooserImpl(uploadMsg);

            }

            // These openFileChooser overloads match the signatures that older WebView versions
            // call by name, and all three store a single-Uri callback through openFileChooserImpl.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView view,
                                             ValueCallback<Uri[]> uploadMsg,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                openFileChooserImplForAndroid5(uploadMsg);

                return true;

            }

        });
    }

    /**
     * Bridge registered as "js"; its methods run on the JavaScript thread, and UI work is moved to
     * the UI thread where it matters.
     */
    public class JsObject {
        @JavascriptInterface
        public String clickOnAndroid() {
            // 拍照
            final CountDownLatch latch = new CountDownLatch(1);
            ((FragmentActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 打开相机
                    fromTakePhoto = true;
                    takePhoto("testimg" + ((Math.random()) * 1000) + "1.jpg");
                    latch.countDown();
                }

            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return fileFullName;
        }

        @JavascriptInterface
        public void openShopDetail(String shop_id) {
            ShopFragment fg = new ShopFragment();
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shop_id);
            fg.setArguments(bundle);
            replaceChildContainer(fg, true);

        }

        @JavascriptInterface
        public void openGoodDetail(String good_id) {

            GoodsInfoFragment fg = new GoodsInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", good_id);
            fg.setArguments(bundle);
            replaceChildContainer(fg, true);

        }

        @JavascriptInterface
        public void openFileChooser(final String valueCallBackName, String callbackId) {
            openFileChooserNative(valueCallBackName, callbackId);
        }

        @JavascriptInterface
        public void upLoadImage(String filePath, String upLoadUrl) {

            // The same prefix check as JSInterface.uploadFile: a null URL is rejected, and
            // absolute URLs must start with the fixed site prefix.
            if (upLoadUrl == null || upLoadUrl.contains("//") && !upLoadUrl.startsWith("http://property.example/")) {
                return;
            }
            upLoadFile(filePath, upLoadUrl);
        }

        @JavascriptInterface
        public void downloadFile(String bitmapUrl) {

        }

        @JavascriptInterface
        public void logout() {
            over();
        }

        @JavascriptInterface
        public void openMapActivity() {

        }

        @JavascriptInterface
        public void changeTitle(String title, String subtitle) {
        }

        @JavascriptInterface
        public void isGoback(String url) {

        }

        @JavascriptInterface
        public String sendTab() {
            return "";
        }

        @JavascriptInterface
        public void showDialog() {
        }

    }

    /**
     * Adds a login fragment over the app's current activity, which must be a MainActivity. It is
     * put on the back stack so that back returns here, and committed with state loss allowed so
     * the commit also works after the state has been saved.
     */
    @JavascriptInterface
    public void goLogin() {
        LoginFragment loginFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isExit", "false");
        loginFragment.setArguments(bundle);
        FragmentActivity activity;
        MainActivity mainActivity;
        FragmentManager manager;
        FragmentTransaction ft;
        activity = ((FragmentActivity) MyApplication.getAppContext().getActivity());
        mainActivity = (MainActivity) activity;
        manager = mainActivity.getSupportFragmentManager();
        ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in,
                R.anim.pop_out);
        ft.add(R.id.rootfragcontent, loginFragment).addToBackStack(null).commitAllowingStateLoss();

    }

    @JavascriptInterface
    public void callTel(String tel) {
        call(tel);
    }

    private void call(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                "tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @JavascriptInterface
    public void ZFBOrderDetail() {
//         命令fragment自己移除自己的Home页
        FragmentActivity activity = getActivity();
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.popBackStack("URLFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction tran = manager.beginTransaction();
        tran.commitAllowingStateLoss();

        Fragment fg = new FeesTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "order");
        fg.setArguments(bundle);
        replaceChildContainer(fg, true);
    }

    /**
     * After a 2000 ms delay, history walking is turned off and the activity's back is triggered,
     * so the fragment closes instead of going back a page.
     */
    @JavascriptInterface
    public void gotoMore() {
        Log.e(TAG, "gotoMore");
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                isclose = false;
                getActivity().onBackPressed();
            }
        }, 2000);
    }

    /**
     * Wraps a single-image GET_CONTENT request in a system chooser; the result comes back under
     * FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
     */
    @SuppressLint("NewApi")
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(
                Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT,
                contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent,
                FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"),
                FILECHOOSER_RESULTCODE);
    }

    /**
     * With mIsWebName false, the title is fixed to "tText" or else the app name. Otherwise the
     * first page shows "tText" when given, and deeper pages show their own title.
     */
    private void updateWebTittle(final String tittleString) {
        if (!mIsWebName) {
            if (getArguments().getString("tText") != null) {
                header.setTitle(getArguments().getString("tText"));
            } else {
                header.setTitle(io.flowup.R.string.app_name);
            }
            return;
        }
        if (!mWebView.canGoBack()) {
            if (getArguments().getString("tText") != null) {
                header.setTitle(getArguments().getString("tText"));
            } else {
                header.setTitle(tittleString);
            }

        } else {
            header.setTitle(tittleString);
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful camera capture uploads the file created by openCamera; the log only shows
        // the content Uri that was given to the camera app.
        if (requestCode==REQUEST_CAMERA&&resultCode==Activity.RESULT_OK){
            Log.e("TAG", "---------" + FileProvider.getUriForFile(getContext(), "com.ralbelio.property.fileProvider", file));
            upLoadFile(file.toString(), "http://property.example/base/authoriza/fileup/upload.htm");
        }else {

            // A null intent means a cancel or no data: the page callback gets an empty string, the
            // pending WebView callback for this request code gets null, and the method returns.
            if (intent == null) {

                String callback = jsFileChooserCallback;
                jsFileChooserCallback = null;

                if (callback != null) {
                    String dataString = "javascript:" + callback + "(\"\")";

                    mWebView.loadUrl(String.format(dataString));
                }
                if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(null);
                    mUploadMessageForAndroid5 = null;
                } else if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                return;


            }
            // Code 10 reopens the single-image gallery.
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    GalleryFragment.openGallery(this, false, 1, true);
                    break;
                case 1:
                    captureManager.getCurrentPhotoPath();
                    break;
            }

            // From here the intent is non-null; an intent without data gives an empty path instead
            // of a failure.
            Uri resultUri = intent.getData();

            Log.e("uri", String.valueOf(resultUri));
            String pathId = resultUri != null ? VitoUtil.getFileAbsolutePath((FragmentActivity) mContext, resultUri) : "";

            // Keeps the callback name so a native upload can still answer it
            String callback = jsFileChooserCallback;
            jsFileChooserCallback = null;

            // The path goes in as a quoted script string; % is escaped because a javascript: URL is
            // percent-decoded before it runs.
            String dataString = "javascript:" + callback + "(" + JSONObject.quote(String.valueOf(pathId)).replace("%", "%25")
                    + ")";

            if (callback != null) {
                mWebView.loadUrl(dataString);
            }

            // Android 5+ chooser: one picked Uri is sent as a one-element array, and a cancel or
            // missing data as an empty array.
            if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                if (mUploadMessageForAndroid5 == null)
                    return;

                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();

                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                }
                mUploadMessageForAndroid5 = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE) {

                Uri resultUris = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    resultUris = intent.getData();
                }

                if (resultUris == null) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    return;
                }

                if (mUploadMessage == null)
                    return;

                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();

                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_NATIVE_UPLOAD) {
                Uri dir = intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();
                if (dir != null) {
                    jsFileChooserCallback = callback;
                    String realPath = VitoUtils.getFileAbsolutePath((FragmentActivity) mContext, dir);

                    upLoadFile(realPath, "base/authoriza/fileup/upload.htm");
                }
            }
        }

    }





    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_GOBACK:
                // Skips the back handling once the fragment is detached, since the message may
                // arrive after the fragment has left its activity.
                if (isAdded()) {
                    onBackPressed();
                }
                break;
            case 2:
                // Uses jQuery on the page to click #play_button; on a page without jQuery the
                // script has no effect on the fragment.
                mWebView.loadUrl("javascript:$('#play_button').trigger('click');");
                break;
            default:
                break;
        }
        return false;
    }



    @JavascriptInterface
    public void over() {
        ((FragmentActivity) mContext).getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replaceChildContainer(new MainActivityFragment(), false);
    }

    @JavascriptInterface
    public void clearHistory() {
        // Later back presses skip the WebView history and go straight to the fragment-closing
        // branches.
        isclose = false;
    }

    @JavascriptInterface
    public void cancel(String order_id, String cancel_type) {
        Bundle bundle = getArguments();
        bundle.putString("orderNo", order_id);
        String type = bundle.getString("returnType");
        if ("myfees".equals(type)) {
            jumpToMyFees(bundle, type);
        } else if (!TextUtils.isEmpty(type)) {
            if (type.equals("payment")) {
                jumpToMyFees(bundle, type);
            } else if (type.equals("order")) {
                jumpToOrder(bundle, cancel_type);
            } else if (type.equals("myfees")) {
                jumpToMyFees(bundle, type);
            }
        }

    }

    @JavascriptInterface
    public void showDialog() {
        ((FragmentActivity) mContext).runOnUiThread(new Runnable() {

            @Override
            public void run() {

            }
        });
    }

    /**
     * Posts to the UI thread, which starts a new thread, so the relogin waits on the lock without
     * blocking either the UI or the JavaScript thread.
     */
    @JavascriptInterface
    public void webNeedLogin() {

        mWebView.post(new Runnable() {
            @Override
            public void run() {
                new Thread(reloginRunnable).start();
            }
        });

    }


    /**
     * Runs on a worker thread: it holds the write lock across the auto-login, shows the wait
     * dialog, and on success reloads the first history entry's original URL. On failure it
     * broadcasts the same ReLogin request as sessionInvalid.
     */
    private Runnable reloginRunnable = new Runnable() {
        public void run() {
            needReLogin = true;

            writeReadLock.writeLock().lock();
            if (needReLogin) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        showWaitDialog();
                    }
                });

                // The listener is removed in both callbacks, so it answers only this login
                // attempt.
                LoginManager.getInstance().setLoginListener(new LoginResultCallBack() {
                    @Override
                    public void LoginSuccess(String message) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                hideWaitDialog();
                            }
                        });

                        LoginManager.getInstance().removeListener();

                        //login success
                        WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                        // Index 0 is the oldest entry in the history, so a successful login
                        // reloads the page the fragment first opened rather than the current one.
                        if (mWebBackForwardList.getSize() > 0) {
                            String historyUrl = mWebBackForwardList.getItemAtIndex(0).getOriginalUrl();
                            loadUrl(historyUrl);
                        }

                        needReLogin = false;
                        writeReadLock.writeLock().unlock();
                    }

                    @Override
                    public void LoginFail(String message) {
                        //login fail
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                hideWaitDialog();
                            }
                        });

                        LoginManager.getInstance().removeListener();

                        Intent intent = new Intent("MAIN_EXE");
                        intent.putExtra("MAIN_EXT_TYPE", "ReLogin");
                        LocalBroadcastManager.getInstance(ContextRefUtil.getAppContext()).sendBroadcastSync(intent);
                        needReLogin = false;
                        writeReadLock.writeLock().unlock();
                    }
                });

                LoginManager.getInstance().AutoLogin();
            } else {
                //not need to login
                writeReadLock.writeLock().unlock();
            }
        }
    };


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.url_view_layout, null);
    }

    @Override
    public void findViews() {
        // The action bar id comes from the base module's resources, not this module's R.
        relativeLayoutHead = (RelativeLayout) contentView.findViewById(com.ralbelio.base.R.id.action_bar);
        mWebView = (WebView) contentView.findViewById(R.id.vitowebView);
    }

    @Override
    public void initHeader() {
        initShare();
    }

    private void initShare() {
        mShareListener = new CustomShareListener(getActivity());
    }

    @Override
    public void initContent() {

        // The handler must exist before initWebView, because the WebViewClient's onPageFinished
        // sends message 2 through it.
        mHand = new Handler(this);
        initWebView(mWebView);

        final Bundle bundle = getArguments();
        // URL param
        mStringType = bundle.getString("Type");
        if (mStringType != null) {
            // Decodes the share bitmap off the UI thread; until it finishes, shareBitmap may still
            // be null when the share button is pressed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    shareBitmap = StringUtil.getBitmap(mContext, bundle.getString("blurBitmap"));
                }
            }).start();

            if (bundle.getString("BaseUrl") != null) {
                header.showRightImageView(getResources().getDrawable(com.ralbelio.base.R.drawable.shop_share),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mShareListener != null) {
                                    mShareListener.setDate(bundle.getString("isShareId"), bundle.getString("shareType"));
                                }
                                // Activity shares add "?type=share" to the site URL; other types
                                // share the plain BaseUrl page.
                                if (bundle.getString("Type").equals("activity")) {
                                    ShareUtil.shareAction(getActivity(), "http://property.example/" + bundle.getString("BaseUrl") + "?type=share", bundle.getString("title"), bundle.getString("content"), shareBitmap, mShareListener);
                                } else {
                                    ShareUtil.shareAction(getActivity(), "http://property.example/" + bundle.getString("BaseUrl"), bundle.getString("title"), bundle.getString("content"), shareBitmap, mShareListener);
                                }
                            }
                        });
            }
        }
        if (bundle.getString("payType") != null) {
            payType = bundle.getString("payType");
        }

        // 判断是否有title
        if (bundle.getString("titleType") != null) {
            // Only the exact value "no" hides the header layout; any other value leaves it
            // visible.
            if (bundle.getString("titleType").equals("no")) {
                relativeLayoutHead.setVisibility(View.GONE);
            }
        }

        if (bundle.getString("rightBtnText") != null) {
            header.showRightBtn(bundle.getString("rightBtnText"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bundle.getString("rightBtnUrl") != null) {
                                startOtherFG("BaseUrl", bundle.getString("rightBtnUrl"));
                            }
                        }
                    });
        }

        if (bundle.getString("tText") != null) {
            header.setTitle(bundle.getString("tText"));
        }

        if (bundle.getString("bWebTittle") != null) {
            // Boolean.valueOf is true only for "true" in any letter case; any other text turns off
            // page titles.
            mIsWebName = Boolean.valueOf(bundle.getString("bWebTittle"));
        } else {
            mIsWebName = true;
        }

        // Both order values are kept only when both arguments are present.
        if (bundle.getString("order_sn") != null && bundle.getString("chargeids") != null) {
            order_sn = bundle.getString("order_sn");
            chargeids = bundle.getString("chargeids");
        }

        String temp_url = "";
        // BaseUrl takes precedence over WholeUrl; with neither one, the URL stays empty unless
        // "aURL" sets it below.
        if (bundle.getString("BaseUrl") != null) {
            temp_url = "http://property.example/" + bundle.getString("BaseUrl");
        } else if (bundle.getString("WholeUrl") != null) {
            temp_url = "" + bundle.getString("WholeUrl");
        }

        if (bundle.getString("need_mobile") != null) {
            String need_mobile = bundle.getString("need_mobile");
            String myMobile = LoginResult.getInstance().getLoginData().getMobile();
            // need_mobile is added with "&" and need_userid with "?". For BaseUrl "a/b.htm",
            // need_userid "uid" and user 42, the result is the site prefix plus "a/b.htm?uid=42".
            temp_url = temp_url + "&" + need_mobile + "=" + myMobile;
        }

        if (bundle.getString("need_userid") != null) {
            String need_userid = bundle.getString("need_userid");
            String myUserId = LoginResult.getInstance().getLoginData().getUserId();
            temp_url = temp_url + "?" + need_userid + "=" + myUserId;
        }

        Log.i("ch", "temp_url......." + temp_url);

        String tText = bundle.getString("tText");
        if (tText != null) {
            // Location tracking starts only for this exact title.
            if (tText.equals("智慧公交")) {
                initLocationClient();
            }
        }

        // "aURL" replaces everything built above, including the appended mobile and user id.
        if (bundle.getString("aURL") != null) {
            temp_url = bundle.getString("aURL");
        }

        if (!TextUtils.isEmpty(bundle.getString("showTitleBar"))) {
            String showTitlebar = bundle.getString("showTitleBar");
            // Only the exact strings "true" and "false" change header visibility; other values
            // leave it as it is.
            if (showTitlebar != null && showTitlebar.equals("true")) {
                header.setVisibility(View.VISIBLE);
            } else if (showTitlebar != null && showTitlebar.equals("false")) {
                header.setVisibility(View.GONE);
            }
        }

        // Copies the stored cookies for the site domain back into the WebView one by one;
        // "SID=abc; lang=zh" splits into "SID=abc" and " lang=zh".
        String oldCookie = AgentWebConfig.getCookiesByUrl("http://property.example/");

        if (!TextUtils.isEmpty(oldCookie)) {
            String cookies[] = oldCookie.split(";");
            if (cookies != null && cookies.length > 0) {

                for (String cookt : cookies) {
                    AgentWebConfig.syncCookie("http://property.example/", cookt);
                }
            }
        }

        loadUrl(temp_url);

    }

    @Override
    public void setListener() {
        // Registers only once per instance, since broadcastReceiver stays set after registration.
        if (broadcastReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("select-action");

            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("select-action".equals(intent.getAction())) {
                        // Images picked in GalleryFragment come back as a local broadcast; their
                        // paths are uploaded together in one multipart request.
                        ArrayList<GalleryFragment.Image> selectResults = intent.getParcelableArrayListExtra("select-result");
                        Log.e("test","类:URLFragment.方法:onReceive.行:982:  " + selectResults.size());
                        if (selectResults != null && selectResults.size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (GalleryFragment.Image image : selectResults) {
                                list.add(image.getPath());
                            }
                            upLoadFile(list, "http://property.example/base/authoriza/fileup/upload.htm");
                        }
                    }
                }
            };
            LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, filter);
        }
    }

    private void updateAvatar(@NonNull String path) {
        Map<String, String> form = new HashMap<>();
        form.put("userImg", path);
        RequestCenter.get().create(ChangUserInfoService.class).change(form).enqueue(new BaseCallback<NewInfoBean>() {
            @Override
            public void fail(int code, @Nullable NewInfoBean object, @Nullable String desc) {

            }

            @Override
            public void success(@NonNull NewInfoBean object, @Nullable String desc) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView lets go of them first.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastReceiver != null) {
            // Local-broadcast receivers are tied to the view lifetime; gallery results that arrive
            // after this point are no longer received.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
        }
    }

    private void jumpToPayment(Bundle bundle, String type) {
        Fragment fg = new PaymentHistoryDetailFragment();
        String paymentId = bundle.getString("orderNo");
        Bundle paybundle = new Bundle();
        paybundle.putString("orderId", paymentId);
        paybundle.putString("money", type);
        paybundle.putInt("type", 2);
        fg.setArguments(paybundle);
        replaceChildContainer(fg, false);
    }

    private void jumpToOrder(Bundle bundle, String type) {
        // Opens the order detail for the given order number as both an OrderItemBean so_id and a
        // plain "so_id" argument, without a back-stack entry.
        Fragment fg = new OrderDetailFragment();
        OrderItemBean orderInfo = new OrderItemBean();
        String order_no = bundle.getString("orderNo");
        orderInfo.setSo_id(bundle.getString("orderNo"));
        Bundle paybundle = new Bundle();
        paybundle.putSerializable("order_data", orderInfo);
        paybundle.putString("so_id", order_no);
        paybundle.putString("type", "order");
        fg.setArguments(paybundle);
        replaceChildContainer(fg, false);
    }

    /**
     * Same back-stack clearing as ZFBOrderDetail, then opens the fee list with the given type. A
     * null bundle leaves the order number null and the bean empty.
     */
    private void jumpToMyFees(Bundle bundle, String type) {
//         命令fragment自己移除自己的Home页
        FragmentActivity activity = getActivity();
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.popBackStack("URLFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction tran = manager.beginTransaction();
        tran.commitAllowingStateLoss();

        Fragment fg = new FeesTabFragment();
        String orderNo = null;
        OrderItemBean orderInfo = new OrderItemBean();
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
            orderInfo.setSo_id(bundle.getString("orderNo"));
        }
        Bundle paybundle = new Bundle();
        paybundle.putSerializable("order_data", orderInfo);
        paybundle.putString("order_no", orderNo);
        paybundle.putString("type", type);
        fg.setArguments(paybundle);
        replaceChildContainer(fg, true);
    }

    public void takePhoto(String name) {
        // Writes the capture to external storage when it is mounted, otherwise under the system
        // root, in a "webview_camera" folder. The result comes back under request code 1110, which
        // reaches only the shared JavaScript callback step in onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extra.title", "TakePhoto");

        String photoPath;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            photoPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            photoPath = Environment.getRootDirectory().getAbsolutePath();
        }
        photoPath = photoPath + "/webview_camera";
        File files = new File(photoPath);
        if (!files.exists()) {
            files.mkdirs();
        }
        fileFullName = photoPath + "/" + name;

        intent.putExtra("mime_type", "image/jpeg");
        Uri mImageCaptureUri = Uri.fromFile(new File(fileFullName));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        startActivityForResult(intent, 1110);

    }

    /**
     * Saves the page's callback name and id for upLoadFile, then shows the camera/gallery chooser
     * dialog.
     */
    private void openFileChooserNative(String valueCallBackName, String callbackId) {

        jsFileChooserCallback = valueCallBackName;
        jsCallbackId = callbackId;
        show();

    }

    private void show() {
        final ChooseImageDialog chooseDialog = new ChooseImageDialog(getContext(), new ChooseImageDialog.SelectDialogListener() {
            @Override
            public void callBack(int which) {
                // Option 0 takes a photo once camera and storage read permissions are both
                // granted, otherwise it asks for both. Option 1 opens the gallery for up to five
                // images, whose result arrives through the "select-action" broadcast.
                switch (which) {
                    case 0:
                        // 拍照
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            openCamera();
                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                            }
                            URLFragment.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA);

                        }
                        break;
                    case 1:
                        // 从相册选择
                        GalleryFragment.openGallery(URLFragment.this, true, 5, false);
                        break;
                    default:
                        break;
                }
            }
        });
        chooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooseDialog.show();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A timestamped file under external storage is given to the camera as a FileProvider
        // content Uri. The camera app needs the grant flag, and a plain file Uri could not be
        // shared with it.
        file=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/vito/camera/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Uri contentUri = FileProvider.getUriForFile(getContext(), "com.ralbelio.property.fileProvider", file );
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,contentUri );
        startActivityForResult(intent,REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the camera permission, is checked before opening the camera; a
        // denial, or any other request code, shows the permission toast.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ToastShow.toastShow("需要存储权限", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sends one file as the multipart part "files" together with its MD5 and a random message id.
     * The SID cookie comes from the shared store, using the second cookie when there is more than
     * one and otherwise the first.
     */
    public void upLoadFile(String path, String upLoadurl) {

        showWaitDialog();

        RequestParams params = new RequestParams(upLoadurl);

        File file = new File(path);


        params.addBodyParameter("files", file);



        HashMap<String, String> map = new HashMap<String, String>();
        map.put("md5", MD5.getFileMD5(file));
        map.put("msgId", UUidUtils.getUUID());


        // The 30 000 ms limit covers making the connection, not the whole upload.
        params.setConnectTimeout(30000);
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        Cookie cookie = null;
        if (JsonDataLoader.MyCookieStore.cookieStore != null) {
            if (JsonDataLoader.MyCookieStore.cookieStore.getCookies().size()>1){
                cookie = JsonDataLoader.MyCookieStore.cookieStore
                        .getCookies().get(1);
            }else if (!JsonDataLoader.MyCookieStore.cookieStore.getCookies().isEmpty()) {
                cookie = JsonDataLoader.MyCookieStore.cookieStore
                        .getCookies().get(0);
            }
        }

        params.addHeader("Cookie",
                "SID=" + (cookie != null ? cookie.getValue() : null));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The callback name is taken and cleared before the script runs, so a later result
                // cannot answer the same page callback again. The reply is placed inside single
                // quotes next to jsCallbackId.
                String callback = jsFileChooserCallback;
                jsFileChooserCallback = null;

                String dataString = "javascript:" + callback + "('" + result + "','"
                        + jsCallbackId
                        + "')";

                mWebView.loadUrl(dataString);
                hideWaitDialog();
                ToastShow.toastShow("上传成功", Toast.LENGTH_SHORT);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                hideWaitDialog();
                ToastShow.toastShow("上传失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                hideWaitDialog();
            }

            // xUtils calls onFinished after success, error or cancel, so the dialog is hidden here
            // whichever way the request ends.
            @Override
            public void onFinished() {
                hideWaitDialog();
            }
        });

    }

    /**
     * 批量上传和文件
     * @param pathList 所有文件路径
     * @param upLoadurl
     */
    public void upLoadFile(List<String> pathList, String upLoadurl) {

        // Batch version: every file is added under the same "files" key, and the MD5s are joined
        // with commas, so three files give "m1,m2,m3". Failures are only logged, and a toast
        // appears only on cancel.
        showWaitDialog();

        RequestParams params = new RequestParams(upLoadurl);


        List<KeyValue> files = new ArrayList<KeyValue>();
        StringBuilder md=new StringBuilder();
        for (int i = 0; i <pathList.size() ; i++) {
            File file = new File(pathList.get(i));
            KeyValue keyValue=new KeyValue("files",file);
            files.add(keyValue);
            if (i==0){
                md.append(MD5.getFileMD5(pathList.get(i)));
            }else{
                md.append(","+MD5.getFileMD5(pathList.get(i)));
            }
        }

        Cookie cookie = null;
        if (JsonDataLoader.MyCookieStore.cookieStore != null) {
            if (JsonDataLoader.MyCookieStore.cookieStore.getCookies().size()>1){
                cookie = JsonDataLoader.MyCookieStore.cookieStore
                        .getCookies().get(1);
            }else if (!JsonDataLoader.MyCookieStore.cookieStore.getCookies().isEmpty()) {
                cookie = JsonDataLoader.MyCookieStore.cookieStore
                        .getCookies().get(0);
            }
        }
        params.addHeader("Cookie",
                "SID=" + (cookie != null ? cookie.getValue() : null));

        // The hand-built multipart body holds only the file parts; it is set as the request body
        // after the md5 parameter has been added.
        MultipartBody body = new MultipartBody(files,"UTF-8");



        params.addBodyParameter("md5", md.toString());
        params.setRequestBody(body);
        params.setMultipart(true);
        params.setConnectTimeout(30000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("test","类:URLFragment.方法:onSuccess.行:1556:  " + result);
                // Answers the stored page callback the same way as the single-file upload and
                // clears the name first.
                String callback = jsFileChooserCallback;
                jsFileChooserCallback = null;

                String dataString = "javascript:" + callback + "('" + result + "','"
                        + jsCallbackId
                        + "')";

                mWebView.loadUrl(dataString);
                hideWaitDialog();
                ToastShow.toastShow("上传成功", Toast.LENGTH_SHORT);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideWaitDialog();
                Log.e("test","类:URLFragment.方法:onError.行:1567:  " + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                hideWaitDialog();
                Log.e("test","类:URLFragment.方法:onCancelled.行:1567:  " + cex.getMessage());
                ToastShow.toastShow("上传失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinished() {
                hideWaitDialog();
                Log.e("test","类:URLFragment.方法:onFinished.行:1580:  ");
            }
        });

    }

}
