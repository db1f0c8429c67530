/*
 * Form POST that sends a device push token together with device-type and app-type strings; the
 * reply comes back only as the raw template bean.
 */
package com.ralbelio.net.push;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdatePushTokenService {
    @FormUrlEncoded
    @POST("base/msg/mq/updUserDeviceInfo.htm")
    Call<VitoJsonTemplateBean> update(@Field("deviceToken") String dt, @Field("deviceType") String dType, @Field("appType") String appType);
}
