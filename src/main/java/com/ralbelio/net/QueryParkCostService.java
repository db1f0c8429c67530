/*
 * Posts parkingid, communityid and type as form fields and reads one ParkingMessageBean from the
 * common envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.ParkingMessageBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取车位租金
 */
public interface QueryParkCostService {
    @FormUrlEncoded
    @POST("pro/cost/proUserCost/queryParkCost.htm")
    Call<VitoJsonTemplateBean<ParkingMessageBean>> query(@Field("parkingid") String parkingid, @Field("communityid") String communityid, @Field("type") String type);
}
