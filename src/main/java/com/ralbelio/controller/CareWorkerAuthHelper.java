/*
 * Sends the care-worker authorization request. A lazily created singleton builds one Retrofit
 * client on the auth base URL. sendAuthRequest encrypts the logged-in user's mobile number, sends
 * it with the user name, and reports the asynchronous result to a weakly held callback. The
 * constructor keeps its CareWorkAuthInterceptor so that each request can reset its cookie first.
 */
package com.ralbelio.controller;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbelio.account.LoginResult;
import com.ralbelio.base.net.CareWorkAuthInterceptor;
import com.ralbelio.base.net.ParamsInterceptor;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.auth.CareWorkerAuthService;
import com.ralbelio.utils.RSATool;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class CareWorkerAuthHelper {

	private static CareWorkerAuthHelper mThis ;
	private WeakReference<CareWorkerAuthCallBack> mAuthCallBack;
	Retrofit mRetrofit ;
	CareWorkAuthInterceptor mCareWorkAuthInterceptor;

	public static CareWorkerAuthHelper getInstance() {
		if ( mThis == null )
		{
			mThis = new CareWorkerAuthHelper();
		}
		return mThis ;
	}
	private CareWorkerAuthHelper() {
		final ObjectMapper objectMapper = JsonUtils.createObjectMapper();

		OkHttpClient client = new OkHttpClient();
		OkHttpClient.Builder clientBuilder = client.newBuilder();

		String careWorkAuthUrl = "http://auth.example/" ;

		mCareWorkAuthInterceptor = new CareWorkAuthInterceptor(careWorkAuthUrl);
		// Interceptors run in the order added: the auth interceptor first, then logging, then
		// ParamsInterceptor.
		clientBuilder.addInterceptor(mCareWorkAuthInterceptor) ;
		clientBuilder.addInterceptor(new HttpLoggingInterceptor());
		clientBuilder.addInterceptor(new ParamsInterceptor()) ;

		mRetrofit = new Retrofit.Builder()
				.addConverterFactory(JacksonConverterFactory.create(objectMapper))
				.baseUrl(careWorkAuthUrl)
				.client(clientBuilder.build())
				.build();
	}

	public interface CareWorkerAuthCallBack {
		void CareWorkerAuthOk(Object data , String Message);
		void CareWorkerAuthFail(int code, Object data , String Message);
	}

	public void sendAuthRequest( CareWorkerAuthCallBack callBack ) {

		// Resets the interceptor's cookie state before the request is built.
		mCareWorkAuthInterceptor.resetCookie();

		try {
			URL url = new URL("http://auth.example/") ;
			url.getHost() ;
		} catch ( MalformedURLException e ) {

		}

		String encode = null;
		String number = null;
		try {
			// If encryption, the round-trip decrypt or URL encoding throws, the exception is only
			// printed and encode or number stays null, yet the request is still sent with those
			// nulls.
			String encrypted = RSATool.encrypt(RSATool.KEYTYPE.PUBLIC , LoginResult.getInstance().getLoginData().getMobile() );
			// round-trip check of the key pair
			RSATool.decrypt(RSATool.KEYTYPE.PRIVATE , encrypted);

			encode = URLEncoder.encode(encrypted , "UTF-8");
			number = LoginResult.getInstance().getLoginData().getUserName() ;
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		// Held weakly so a pending request does not keep the caller alive; if it has been
		// collected when the response arrives, the result is dropped. Each call replaces the
		// field, so a response to an earlier call goes to the latest callback.
		mAuthCallBack = new WeakReference<>(callBack);
		CareWorkerAuthService service = mRetrofit.create(CareWorkerAuthService.class);

		Call<VitoJsonTemplateBean<String>> call = service.auth(encode,number);
		call.enqueue(new BaseCallback<String>() {
			@Override
			public void success(@NonNull String data, @Nullable String message)
			{
				if ( mAuthCallBack.get() != null ) {
					mAuthCallBack.get().CareWorkerAuthOk(data , message);
				}
			}

			@Override
			public void fail(int code, @Nullable String data ,@Nullable String message)
			{
				// Code 12 is reported through CareWorkerAuthOk like a success; every other code
				// goes to CareWorkerAuthFail.
				if ( code == 12 ) {
					if ( mAuthCallBack.get() != null ) {
						mAuthCallBack.get().CareWorkerAuthOk(data , message);
					}
				} else {
					if ( mAuthCallBack.get() != null ) {
						mAuthCallBack.get().CareWorkerAuthFail(code , data ,message);
					}
				}

			}
		});
	}

}
