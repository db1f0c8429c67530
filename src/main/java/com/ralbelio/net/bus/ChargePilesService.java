/*
 * Declares a Retrofit form post to the same fixed endpoint as the bike query, reading
 * ChargeListInfo items from a TrafficRoot list.
 */
package com.ralbelio.net.bus;

import com.ralbelio.data.traffic.ChargeListInfo;
import com.ralbelio.data.traffic.TrafficRoot;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChargePilesService {

    /**
     * The path is fixed, so the map's entries are the only input that changes from call to call.
     */
    @FormUrlEncoded
    @POST("http://www.city-service.example/urlrewrite/10.249.73.31:8080/vitoserver/base/entrance/deal.do")
    Call<TrafficRoot<List<ChargeListInfo>>> query(@FieldMap Map<String, String> map);

}
