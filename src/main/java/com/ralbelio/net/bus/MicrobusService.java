/*
 * Declares a Retrofit form post to the shared traffic endpoint that expects MicrobusInfoBean
 * records in a TrafficList inside a TrafficRoot.
 */
package com.ralbelio.net.bus;

import com.ralbelio.data.traffic.MicrobusInfoBean;
import com.ralbelio.data.traffic.TrafficList;
import com.ralbelio.data.traffic.TrafficRoot;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MicrobusService {

    /**
     * Retrofit rejects a null key or null value in the map while building the request.
     */
    @FormUrlEncoded
    @POST("http://www.city-service.example/urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do")
    Call<TrafficRoot<TrafficList<MicrobusInfoBean>>> query(@FieldMap Map<String, String> map);

}
