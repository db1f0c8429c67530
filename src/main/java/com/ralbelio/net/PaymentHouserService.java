/*
 * Posts isPark and houseId as form fields; the reply uses the raw envelope type, so callers get no
 * typed payload.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentHouserService {
    @FormUrlEncoded
    @POST("pro/cost/proChargese/queryHouseChargePayUp.htm")
    Call<VitoJsonTemplateBean> query(@Field("isPark") String isPark,@Field("houseId") String houseId);
}
