/*
 * Sends a form-encoded POST to whatever address the caller passes on each call, with the map
 * entries as form fields, and parses the reply as TrafficRoot.
 */
package com.ralbelio.net.traffic;

import com.ralbelio.data.traffic.TrafficRoot;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BaseTraffficService{
	@FormUrlEncoded
	@POST
	Call<TrafficRoot> query(@Url String url, @FieldMap Map<String, String> params);
}
