/*
 * Declares a Retrofit call that posts a caller-built form to a fixed absolute URL and reads bike
 * base records from a TrafficRoot list.
 */
package com.ralbelio.net.bike;

import com.ralbelio.data.traffic.BikeBaseInfoBean;
import com.ralbelio.data.traffic.TrafficRoot;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BikeTrafficService {

    /**
     * The absolute URL overrides any base URL, and each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("http://www.city-service.example/urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do")
    Call<TrafficRoot<List<BikeBaseInfoBean>>> query(@FieldMap Map<String, String> map);

}
