/*
 * Sends a POST with no fields and reads a list of ParkingSpaceBean from the common envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.ParkingSpaceBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 获取绑定的车位数据
 */
public interface QueryUserPakingService {
    @POST("pro/cost/proUserInfo/queryUserParks.htm")
    Call<VitoJsonTemplateBean<ArrayList<ParkingSpaceBean>>> query();
}
