/*
 * Shows a web page inside the app's fragment frame, builds its URL from fragment arguments and
 * connects page JavaScript to native features. initContent uses mWebView from findViews, creates
 * mHand, configures the WebView through initWebView, then builds and loads the URL. Page callbacks
 * show and hide a wait dialog, update the header title and, after each finished load, post message
 * 2, which clicks a play button in the page. Pages reach native code through the fragment itself
 * under the name "vito" and through JSInterface under "AndroidJS". File picks come back through
 * onActivityResult, which answers the pending JavaScript callback and any WebView chooser
 * callback, and records the picked path so that uploadFile accepts only paths that were picked.
 */
package com.ralbelio.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralbelio.account.LoginResult;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.ShopAndGoods.OrderItemBean;
import com.ralbelio.fragments.order.OrderDetailFragment;
import com.ralbelio.utils.HttpUtils;
import com.ralbelio.utils.VitoUtil;

import io.flowup.R;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class URLCommFragment extends BaseFragment implements Handler.Callback{
	private final static String TAG = URLCommFragment.class.getName();
	private WebView mWebView;
	/**
	 * The what value that back() posts; message 2, the automatic play-button click, is handled by
	 * handleMessage as a literal.
	 */
	private final int MSG_GOBACK = 1;
	/**
	 * Created in initContent, so back() and onPageFinished must not post before initContent has
	 * run.
	 */
	private Handler mHand = null;
	private View mRootView = null;
	/**
	 * When true the header follows the page title (see updateWebTittle); set from the arguments in
	 * initContent.
	 */
	private boolean mIsWebName = true;
	private LocationClient mLocClient;
	/**
	 * Latest fix stored by MyLocationListener and read by getLng and getLat; it stays null until
	 * the first fix arrives.
	 */
	protected BDLocation mBDLocation;
	/**
	 * Static, so the first instance's onCreate creates it and installs it as the process-wide
	 * java.net CookieHandler, and later instances reuse it; it covers java.net connections, not
	 * the WebView's own cookie store.
	 */
	private static CookieManager cookieManager;
	/**
	 * Static name of the JavaScript function passed to openFileChooser; onActivityResult reads and
	 * clears it, so a second request made before the result arrives replaces the first name.
	 */
	private static String jsFileChooserCallback;
	/**
	 * Synchronized because uploadFile reads it on the JavaScript bridge thread while
	 * onActivityResult adds to it on the main thread; entries are never removed, so a picked path
	 * stays allowed while the fragment lives.
	 */
	private final Set<String> mChosenFilePaths = Collections.synchronizedSet(new HashSet<String>());
    public final static int FILECHOOSER_RESULTCODE = 1001;  // single file
    /**
     * Set by the openFileChooser overloads and answered, then cleared, in onActivityResult under
     * request code 1001, which JSInterface.openFileChooser also uses.
     */
    public ValueCallback<Uri> mUploadMessage;
	public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 1002;  	// multiple file
	/**
	 * Set by onShowFileChooser and answered, then cleared, in onActivityResult under request code
	 * 1002.
	 */
	public ValueCallback<Uri[]> mUploadMessageForAndroid5;	// multiple file

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The null check makes the cookie setup run once per process, however many instances are
		// created.
		if (cookieManager == null) {
			cookieManager = new CookieManager();
			cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
			CookieHandler.setDefault(cookieManager);
		}
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null fixes are dropped, so the last good fix is kept.
			if (location == null) {
				return;
			}
			mBDLocation = location;
		}
	}

	public class JSInterface
	{
		@JavascriptInterface
		public double getLng()
		{
			// Returns 0 until a fix exists, so a page reads 0 as no position yet.
			return mBDLocation == null ? 0 : mBDLocation.getLongitude();
		}

		@JavascriptInterface
		public double getLat()
		{
			return mBDLocation == null ? 0 : mBDLocation.getLatitude();
		}

		@JavascriptInterface
		public void openFileChooser(String jsCallback) {
			// The name is stored before the picker opens; onActivityResult later loads
			// javascript:name("path"), or name("") when nothing comes back.
			jsFileChooserCallback = jsCallback;
			//调用系统相册
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, FILECHOOSER_RESULTCODE);
		}

		@JavascriptInterface
		public boolean copyText(String copyText)
		{
			ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			// Replaces whatever the clipboard holds; the method returns true whenever this call
			// does not throw.
			cmb.setText(copyText);
			return true;
		}

		@JavascriptInterface
		public boolean sessionInvalid()
		{
			Intent intent = new Intent("MAIN_EXE");
			intent.putExtra("MAIN_EXT_TYPE", "ReLogin");
			// sendBroadcastSync runs the matching local receivers before returning, so the
			// re-login handling has happened when the page gets true.
			LocalBroadcastManager.getInstance(URLCommFragment.this.mContext).sendBroadcastSync(intent);
			return true;
		}


		@JavascriptInterface
		public String uploadFile(String imagePath, String filePath)
		{
			// Only paths recorded by onActivityResult pass. For example, a page that picked
			// /sdcard/a.jpg can upload it, but /sdcard/b.jpg or null returns null without any
			// upload.
			if (imagePath == null || !mChosenFilePaths.contains(imagePath)) {
				return null;
			}
			// Runs on the JavaScript bridge thread, and the returned string goes back to the page
			// as the call's result.
			return HttpUtils.uploadFile(new File(imagePath), filePath);
		}
	}

	JSInterface mJSInterface = new JSInterface();
	
	@Override
	public void onResume() {
		super.onResume();
		// Resize mode shrinks the page above the soft keyboard while this screen is visible;
		// onPause puts the activity window back to pan mode for other screens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onStop() {
		super.onStop();
		// mLocClient exists only when initContent started location for the matching title, hence
		// the null check.
		if(mLocClient != null && mLocClient.isStarted()){
			mLocClient.stop();
		}
	}

	/*
	 * 网页返回时调用此函数
	 */
	@Override
	public boolean onBackPressed() {
		// Steps back through page history first; returning false leaves the back press to the
		// caller once the first page is reached.
		if(mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void initHeader() {
		
	}
	
	@Override
	public void setListener() {

	}
	
	private void openURL(String url) {
		mWebView.loadUrl(url);
	}
	
	@JavascriptInterface
	public void back() {
		// Bridge calls arrive off the main thread, so the request is posted to mHand, and
		// handleMessage calls the activity's onBackPressed.
		mHand.sendEmptyMessage(MSG_GOBACK);
	}
	
	private void initLocationClient() {
		// Asks for a GPS-enabled fix every 1000 ms in gcj02 coordinates; each result goes to
		// MyLocationListener.
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(new MyLocationListener());
		// 选项设置
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("gcj02");
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	private void loadUrl(String url) {
		
		// 同步cookie
		CookieSyncManager.createInstance(getActivity());
		android.webkit.CookieManager.getInstance();
		mWebView.loadUrl(url);
	}
	
	/*
	 * 跳转到右上角界面
	 */
	private void startOtherFG(String key,String value) {
		Fragment fg = new URLFragment();
		Bundle args = new Bundle();
		args.putString(key, value);
		Bundle obundle = getArguments();
		// Forwards right_need_userid as need_userid, so the new page's initContent appends the
		// user id to its URL; getArguments must be non-null here.
		if(obundle.getString("right_need_userid") != null) {
			args.putString("need_userid", obundle.getString("right_need_userid"));
		}
		fg.setArguments(args);
		replaceChildContainer(fg,new boolean[]{true});
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initWebView(WebView webView) {
		
		LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(pm);
		// An initial scale of 25 percent with the wide viewport shows the page zoomed out at its
		// own layout width.
		webView.setInitialScale(25);
		WebSettings setting = webView.getSettings();
		setting.setUseWideViewPort(true);  
		setting.setSupportZoom(true);
		setting.setJavaScriptEnabled(true);    //开启javascript   
	    setting.setPluginState(WebSettings.PluginState.ON);//支持Plugin
	    setting.setGeolocationDatabasePath(getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());//用于设置地理数据库的路径
	    setting.setBlockNetworkImage(false);
	    setting.setBlockNetworkLoads(false);
	    setting.setDomStorageEnabled(true);
	    
	    // 1024 * 1024 * 8 = 8,388,608 bytes of application cache.
	    setting.setAppCacheMaxSize(1024 * 1024 * 8);//设置缓存的大小
	    String appCachePath = getActivity().getDir("cache", Context.MODE_PRIVATE).getPath();
	    setting.setAppCachePath(appCachePath);
	    setting.setAllowFileAccess(true);
	    setting.setAppCacheEnabled(true);
	    // With LOAD_NO_CACHE every load goes to the network, even though the app cache and DOM
	    // storage are enabled.
	    setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
	    setting.setDatabaseEnabled(true);//允许数据库数据缓存
	    setting.setDatabasePath(getActivity().getDir("database", Context.MODE_PRIVATE).getPath());
	    setting.setGeolocationEnabled(true);

		// The fragment itself is exposed as "vito"; on API 17 and above only its
		// @JavascriptInterface methods (back, over, cancel, showDialog, webNeedLogin) are
		// callable.
		webView.addJavascriptInterface(this, "vito");


		// JS与Android交互需要增加接口
		webView.addJavascriptInterface(mJSInterface, "AndroidJS");
		webView.setWebViewClient(new WebViewClient(){

		    @Override  
		    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		    	// The wait dialog stays up from page start until onPageFinished hides it.
		    	showWaitDialog();
		    	super.onPageStarted(view, url, favicon);
			}  
			
			@Override
			public void onPageFinished(WebView view, String url) {  
				hideWaitDialog();
				super.onPageFinished(view, url);
				// The 1 ms delay runs the play-button click after this callback returns.
				mHand.sendEmptyMessageDelayed(2, 1);
				updateWebTittle(mWebView.getTitle());
			} 
			
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling drops any page whose certificate check fails instead of showing it.
				handler.cancel();
			}
			
			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				Log.i(TAG, "Load web page, onReceivedError { " + errorCode + ", " + description + ", " + failingUrl );
				super.onReceivedError(webView, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("", "shouldOverrideUrlLoading->" + url);
				// APK下载
				if (url.endsWith(".apk")) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					getActivity().startActivity(intent);
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

		});
		
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("是否允许访问您的地理位置信息？");
				DialogInterface.OnClickListener listen = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Allow grants the origin and retains the choice; cancel denies without
						// retaining, so the page can ask again later.
						if (DialogInterface.BUTTON_POSITIVE == which) {
							callback.invoke(origin, true, true);
						} else if (DialogInterface.BUTTON_NEGATIVE == which) {
							callback.invoke(origin, false, false);
						}
					}
				};
				builder.setPositiveButton("允许", listen);
				builder.setNegativeButton("取消", listen);
				builder.show();
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				updateWebTittle(title);
			}
			 
			  @Override
			  public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {

				    // Grants twice the requested size; for example, a 3 MB requirement gets a 6 MB
				    // quota.
				    quotaUpdater.updateQuota(requiredStorage * 2);
			    }
            @Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                    WebStorage.QuotaUpdater quotaUpdater) {
            	// Grants a fixed 5 * 1024 * 1024 = 5,242,880 bytes whatever estimatedSize asks
            	// for.
            	quotaUpdater.updateQuota(5 * 1024 * 1024);
            }
            
            @Override
            public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
                   // 以Toast显示window alert
            	ToastShow.toastShow(message, Toast.LENGTH_SHORT);
                   result.confirm();  
                return true;  
            } 

			// These overloads carry no @Override because they match older WebView chooser methods
			// by signature; all three ignore the type arguments and open the image picker.
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				openFileChooserImpl(uploadMsg);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooserImpl(uploadMsg);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				openFileChooserImpl(uploadMsg);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				openFileChooserImplForAndroid5(filePathCallback);
				return true;
			}

        });
	}

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {  
        // The callback is kept until onActivityResult answers it under request code 1001.
        mUploadMessage = uploadMsg;

		Intent i =  new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i,"File Chooser"), FILECHOOSER_RESULTCODE
		);
	   }

	private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg)
	{
		// The callback is kept until onActivityResult answers it under request code 1002.
		mUploadMessageForAndroid5 = uploadMsg;
		Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
		contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
		contentSelectionIntent.setType("image/*");

		Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
		chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
		chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

		startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
	}
	  
	private void updateWebTittle(String title) {
		// In web-title mode the first page (no back history) prefers the tText argument and deeper
		// pages show the page title; otherwise tText or the app name is shown. For example, with
		// tText "Bus" the first page shows "Bus" and a followed link shows its own title.
		if(mIsWebName) {
			if(!mWebView.canGoBack()) {
				if(getArguments().getString("tText") != null) {
					header.setTitle(getArguments().getString("tText"));					
				}else {
					header.setTitle(title);
				}
			}else {
				header.setTitle(title);
			}
		}else {
			if(getArguments().getString("tText") != null) {
				header.setTitle(getArguments().getString("tText"));
			}else {
				header.setTitle(R.string.app_name);
			}
		}
	}
	 
	//回调拿到文件  
    @Override  
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A null intent means nothing was returned: the page callback gets "", and a pending
		// WebView callback gets null so that another chooser can open later.
		if (intent == null) {
			String jsCallback = jsFileChooserCallback;
			jsFileChooserCallback = null;
			String callback = "javascript:" + jsCallback + "(\"\")";
			mWebView.loadUrl(String.format(callback));
			if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && mUploadMessageForAndroid5 != null) {
				mUploadMessageForAndroid5.onReceiveValue(null);
				mUploadMessageForAndroid5 = null;
			} else if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
				mUploadMessage.onReceiveValue(null);
				mUploadMessage = null;
			}
			return;
		}
		Uri uri = intent.getData();
		Log.e("uri", String.valueOf(uri));
		// A content Uri is resolved to a file path; only a resolved path is recorded, and a failed
		// resolution reaches the page as the text null.
		String filePath = VitoUtil.getFileAbsolutePath(mContext, uri);
		if (filePath != null) {
			mChosenFilePaths.add(filePath);
		}
		String jsCallback = jsFileChooserCallback;
		jsFileChooserCallback = null;
		// The path goes in as a quoted script string; % is escaped because a javascript: URL is
		// percent-decoded before it runs.
		String callback = "javascript:" + jsCallback + "(" + JSONObject.quote(String.valueOf(filePath)).replace("%", "%25") + ")";
		mWebView.loadUrl(callback);


		// On Android 5 and above, one picked Uri is passed as a one-element array, or an empty
		// array if the intent has no data.
		if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && resultCode == Activity.RESULT_OK) {
			if (mUploadMessageForAndroid5 == null) {
				return;
			}
			Uri result = intent.getData();
			if (result != null) {
				mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
			} else {
				mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
			}
			mUploadMessageForAndroid5 = null;

		} else if (requestCode == FILECHOOSER_RESULTCODE && resultCode == Activity.RESULT_OK && intent.getData() != null) {
			if (mUploadMessage == null) {
				return;
			}

			Uri result = intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;

		}
	}

	@Override
	public View getContentView() {
		
		// Inflated with a null root, so the layout's own root parameters are not applied here.
		return LayoutInflater.from(mContext).inflate(com.ralbelio.property.R.layout.url_view_layout, null);
	}

	@Override
	public void findViews() {
		mWebView = (WebView) contentView.findViewById(com.ralbelio.property.R.id.vitowebView);
	}

	@Override
	public void initContent() {
		// The handler is bound to the thread running initContent, so posted messages are handled
		// there.
		mHand = new Handler(this);
		initWebView(mWebView);
		Bundle obundle = getArguments();
		if(obundle.getString("rightBtnText") != null) {
			// The right button appears only when rightBtnText is given, and a click opens
			// rightBtnUrl through startOtherFG.
			header.showRightBtn(obundle.getString("rightBtnText"), new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = getArguments();
					if(bundle.getString("rightBtnUrl") != null) {
						startOtherFG("BaseUrl", bundle.getString("rightBtnUrl"));
					}
				}
			});
		}
		
		if(obundle.getString("tText") != null) {
			header.setTitle(obundle.getString("tText"));
		}
		
		//是否是网页标题
		if(obundle.getString("bWebTittle") != null) {
			mIsWebName = Boolean.valueOf(obundle.getString("tWebTittle"));
		}else {
			mIsWebName = true;
		}
		
		
		// BaseUrl is appended to a fixed portal prefix and WholeUrl is used as it is; need_mobile
		// appends "&name=mobile" and need_userid appends "?name=id". For example, WholeUrl
		// "a.html" with need_userid "uid" and user id 42 gives "a.html?uid=42".
		String temp_url = "";
		//处理URL
		if(obundle.getString("BaseUrl") != null) {
			temp_url = "http://portal.example/" + obundle.getString("BaseUrl");
		}else if(obundle.getString("WholeUrl") != null) {
			temp_url += obundle.getString("WholeUrl");
		}
		
		if(obundle.getString("need_mobile") != null) {
			temp_url += "&";
			temp_url += obundle.getString("need_mobile");
			temp_url += "=";
			temp_url += LoginResult.getInstance().getLoginData().getMobile();
		}
		
		if(obundle.getString("need_userid") != null) {
			temp_url += "?";
			temp_url += obundle.getString("need_userid");
			temp_url += "=";
			temp_url += LoginResult.getInstance().getLoginData().getUserId();
		}
		Log.i("ch", "temp_url......." + temp_url);
		
		String tText = obundle.getString("tText");
		if(tText != null) {
			// Location updates start only for this one title value.
			if(tText.equals("智慧公交")) {
				initLocationClient();
			}
		}
		if(obundle.getString("aURL") != null) {
			// aURL replaces the whole URL built above, including any appended parameters.
			temp_url = obundle.getString("aURL");
		}
		
		loadUrl(temp_url);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_GOBACK:
			// The message can arrive after the fragment is detached, when getActivity would return
			// null.
			if (isAdded()) {
				getActivity().onBackPressed();
			}
			break;
		case 2:
			// Has an effect only on pages that define $ and an element with id play_button.
			mWebView.loadUrl("javascript:$('#play_button').trigger('click');");
			break;
		}
		return false;
	}
	
	@JavascriptInterface
	public void over() {
		((FragmentActivity)mContext).getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE); 
	}

	@JavascriptInterface
	public void cancel(String orderNo,String money)
	{
		((FragmentActivity)mContext).getSupportFragmentManager().popBackStack("HomeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		Bundle bundle=getArguments();
		bundle.putString("orderNo", orderNo);
		String returnType=bundle.getString("returnType");
		if(TextUtils.isEmpty(returnType))
		{
			return;
		}
		if(returnType.equals("payment"))
		{
			jumpToPayment(bundle,money);
		}
		else if(returnType.equals("order"))
		{
			jumpToOrder(bundle,money);
		}

	}

	@JavascriptInterface
	public void showDialog()
	{
		((FragmentActivity)mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	
	// Session过期时，通知重新登录
	@JavascriptInterface
	public void webNeedLogin()
	{
		Intent intent = new Intent("MAIN_EXE");
		intent.putExtra("MAIN_EXT_TYPE", "ReLogin");
		// Sends the same re-login broadcast as JSInterface.sessionInvalid but returns nothing to
		// the page.
		LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(intent);
	}
	
	/**
	 * 跳转到缴费结果页面
	 *
	 */
	private void jumpToPayment(Bundle bundle,String money){
		Fragment fg=new PaymentHistoryDetailFragment();
		// The order number stored by cancel is passed on as orderId together with the money the
		// page supplied.
		String orderId=bundle.getString("orderNo");
		Bundle args=new Bundle();
		args.putString("orderId", orderId);
		args.putString("money", money);
		args.putInt("type", 2);
		fg.setArguments(args);
		replaceChildContainer(fg,new boolean[]{false});
	}
	/**
	 * 跳转到订单详情页面
	 *跳转到订单详情界面的参数有order_data(OrderItemBean的对象)
	 *
	 */
	private void jumpToOrder(Bundle bundle,String money){
		Fragment fg=new OrderDetailFragment();

		OrderItemBean bean=new OrderItemBean();
		// The bean carries only so_id, taken from orderNo; the separate so_id argument is copied
		// from this fragment's own arguments.
		bean.setSo_id(bundle.getString("orderNo"));
		Bundle args=new Bundle();
		args.putSerializable("order_data", bean);
		args.putString("so_id", bundle.getString("so_id"));
		fg.setArguments(args);
		replaceChildContainer(fg,new boolean[]{false});
	}
}
