/*
 * Sends HTTP requests through xUtils HttpUtils and parses the JSON reply into a type given as a
 * Class, TypeReference or JavaType, reporting the outcome through JsonDataGetCallback. The
 * session-aware overloads share one static cookie store. The first successful response stores the
 * client's cookie store, each later request from those overloads attaches it, and calls that
 * require a session fail at once until it exists. In the TypeReference overloads, a reply parsed
 * as RequestBase is screened: a not-OK response fails with its message, and an empty row list
 * succeeds for POST but fails for GET.
 */
package com.yuntongxun.ecdemo.controller;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ralbelio.base.utils.JsonUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;

public class JsonDataLoader {
	/**
	 * Holds the shared session cookie store. It stays null until a session-aware request first
	 * succeeds, and it is never cleared here.
	 */
	public static class MyCookieStore{
		public static CookieStore cookieStore;
	}
	public interface JsonDataGetCallback{
		void onJsonDataGetSuccess(Object readValue);
		void onJsonDataGetFailed(String in_errorStr);
	}
	private final static String TAG = JsonDataLoader.class.getCanonicalName();
	private static JsonDataLoader mInstance;
	/**
	 * Creates the single loader lazily on first call. Each request still builds its own HttpUtils,
	 * so the only state shared between requests is the static cookie store.
	 */
	public static JsonDataLoader getInstance(){
		if(mInstance==null){
			mInstance = new JsonDataLoader();
		}
		return mInstance;
	}
	/**
	 * Sends a POST with no cookie handling. The reply is converted by JsonUtils.convertValue into
	 * in_cls, and a null conversion is reported as a failure.
	 */
	public void requestJsonInfo(String in_urlpath,Class<?>in_cls, HashMap<String, String> queryString
			,final JsonDataGetCallback in_callback) {
		RequestParams requestParams = null;
		// A null map sends no parameters. Otherwise each key and value is added as a query-string
		// parameter, in the map's iteration order.
		if(queryString!=null){
			requestParams = new RequestParams();
			Set<String> ks = queryString.keySet();
			String[] skey = ks.toArray(new String[ks.size()]);
			for (int i = 0; i < skey.length; i++) {
				requestParams.addQueryStringParameter(skey[i], queryString.get(skey[i]));
			}
		}

		RequestCallBack<String> rcb = new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Object readValue = JsonUtils.convertValue(arg0.result,in_cls);
				if(readValue!=null){
					in_callback.onJsonDataGetSuccess(readValue);
				}else{
					in_callback.onJsonDataGetFailed("readValue == null");
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				in_callback.onJsonDataGetFailed(arg1);
			}
		};
		HttpUtils ht = new HttpUtils();
		ht.configCurrentHttpCacheExpiry(10*1000);
		ht.send(HttpRequest.HttpMethod.POST, in_urlpath, requestParams, rcb);
		
	}
	public void requestJsonInfo(String in_urlpath, final TypeReference typeReference,
			HashMap<String, String> in_reqMap,
			final JsonDataGetCallback in_callback,boolean needCookie) {
		// With needCookie set and no captured session, this fails synchronously and sends nothing.
		if(needCookie&&MyCookieStore.cookieStore==null){
			in_callback.onJsonDataGetFailed("Session is null");
			return;
		}
		RequestParams requestParams = null;
		if(in_reqMap!=null){
			requestParams = new RequestParams();
			Set<String> ks = in_reqMap.keySet();
			String[] skey = ks.toArray(new String[ks.size()]);
			for (int i = 0; i < skey.length; i++) {
				requestParams.addQueryStringParameter(skey[i], in_reqMap.get(skey[i]));
			}
		}

		HttpUtils ht = new HttpUtils();
		RequestCallBack<String> rcb = new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.i("ch", "result"+arg0.result);
				
				// The cookie store is adopted only once, from the first successful reply. Later
				// replies leave the shared store unchanged.
				if(MyCookieStore.cookieStore==null){
					MyCookieStore.cookieStore = ((DefaultHttpClient)ht.getHttpClient()).getCookieStore();
				}
				Object readValue = JsonUtils.convertValue(arg0.result,typeReference);
				if(readValue!=null){
					// Only RequestBase results are screened. Results of any other type go straight
					// to success.
					if(RequestBase.class.isInstance(readValue)){
						RequestBase rb = (RequestBase)readValue;
						if(!rb.isResponseOK()){
							in_callback.onJsonDataGetFailed(rb.getMessage());
							return;
						}
						// An empty row list still counts as success here, unlike in the GET
						// variant, so callers must check the rows themselves.
						if(rb.getRows().size()<=0){
							in_callback.onJsonDataGetSuccess(readValue);
							return;
						}
					}
					in_callback.onJsonDataGetSuccess(readValue);
				}else{
					in_callback.onJsonDataGetFailed("readValue == null");
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				arg0.printStackTrace();
				in_callback.onJsonDataGetFailed(arg1);
			}
		};
		// 如果有保存过Cookie,则需要添加
		if(MyCookieStore.cookieStore!=null){
			ht.configCookieStore(MyCookieStore.cookieStore);
		}
		ht.configCurrentHttpCacheExpiry(10*1000);

		ht.send(HttpRequest.HttpMethod.POST, in_urlpath, requestParams, rcb);
	}
	/**
	 * GET variant. Parameters are URL-encoded into the path instead of being passed as
	 * RequestParams; for example, key id with value "a b" gives path?id=a+b.
	 */
	public void requestGetJsonInfo(String in_urlpath, final TypeReference typeReference,
			HashMap<String, String> in_reqMap,
			final JsonDataGetCallback in_callback,boolean needCookie) {
		if(needCookie&&MyCookieStore.cookieStore==null){
			in_callback.onJsonDataGetFailed("Session is null");
			return;
		}
		if(in_reqMap!=null){
			RequestParams requestParams = new RequestParams();
			Set<String> ks = in_reqMap.keySet();
			String[] skey = ks.toArray(new String[ks.size()]);
			// A non-null but empty map still appends "?", giving "path?" with no pairs.
			in_urlpath += "?";
			for (int i = 0; i < skey.length; i++) {
				in_urlpath += (encodeParam(skey[i])+"="+encodeParam(in_reqMap.get(skey[i])));
				if(i<skey.length-1){
					in_urlpath += "&";
				}
			}
		}

		HttpUtils ht = new HttpUtils();
		RequestCallBack<String> rcb = new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				
				if(MyCookieStore.cookieStore==null){
					MyCookieStore.cookieStore = ((DefaultHttpClient)ht.getHttpClient()).getCookieStore();
				}
				Object readValue = JsonUtils.convertValue(arg0.result,typeReference);
				if(readValue!=null){
					if(RequestBase.class.isInstance(readValue)){
						RequestBase rb = (RequestBase)readValue;
						if(!rb.isResponseOK()){
							in_callback.onJsonDataGetFailed(rb.getMessage());
							return;
						}
						// Unlike the POST variant, an empty row list is reported as a failure with
						// the message "size = 0".
						if(rb.getRows().size()<=0){
							in_callback.onJsonDataGetFailed("size = 0");
							return;
						}
					}
					in_callback.onJsonDataGetSuccess(readValue);
				}else{
					in_callback.onJsonDataGetFailed("readValue == null");
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				arg0.printStackTrace();
				in_callback.onJsonDataGetFailed(arg1);
			}
		};
		// 如果有保存过Cookie,则需要添加
		if(MyCookieStore.cookieStore!=null){
			ht.configCookieStore(MyCookieStore.cookieStore);
		}
		ht.configCurrentHttpCacheExpiry(10*1000);

		// No RequestParams are passed, because the parameters are already in the URL.
		ht.send(HttpRequest.HttpMethod.GET, in_urlpath, rcb);
	}
	/**
	 * Parses the reply into javaType with a fresh ObjectMapper from JsonUtils. No RequestBase
	 * screening is done, so a not-OK or empty response still reaches onJsonDataGetSuccess.
	 */
	public void requestJsonInfo(final String in_urlpath, final JavaType javaType,
			final HashMap<String, String> in_reqMap, final JsonDataGetCallback in_callback,boolean needCookie) {
		if(needCookie&&MyCookieStore.cookieStore==null){
			in_callback.onJsonDataGetFailed("Session is null");
			return;
		}
		RequestParams requestParams = null;
		if(in_reqMap!=null){
			requestParams = new RequestParams();
			Set<String> ks = in_reqMap.keySet();
			String[] skey = ks.toArray(new String[ks.size()]);
			for (int i = 0; i < skey.length; i++) {
				requestParams.addQueryStringParameter(skey[i], in_reqMap.get(skey[i]));
			}
		}

		HttpUtils ht = new HttpUtils();
		RequestCallBack<String> rcb = new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				if(MyCookieStore.cookieStore==null){
					MyCookieStore.cookieStore = ((DefaultHttpClient)ht.getHttpClient()).getCookieStore();
				}
				try {
					// An IOException from parsing is caught and reported with its message, so
					// malformed JSON reaches the failure callback instead of being thrown.
					Object readValue = JsonUtils.createObjectMapper().readValue(arg0.result, javaType); 
					in_callback.onJsonDataGetSuccess(readValue);
					
				} catch (IOException e) {
					e.printStackTrace();
					in_callback.onJsonDataGetFailed(e.getMessage());
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				in_callback.onJsonDataGetFailed(arg1);
			}
		};
		// 如果有保存过Cookie,则需要添加
		if(MyCookieStore.cookieStore!=null){
			ht.configCookieStore(MyCookieStore.cookieStore);
		}
		ht.configCurrentHttpCacheExpiry(10*1000);

		ht.send(HttpRequest.HttpMethod.POST, in_urlpath, requestParams, rcb);
	}
	/**
	 * Applies form encoding with UTF-8, for example "a&b" becomes "a%26b". Null passes through as
	 * null, and if UTF-8 were unsupported the raw string is returned unencoded.
	 */
	private static String encodeParam(String s) {
		if (s == null) {
			return null;
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
