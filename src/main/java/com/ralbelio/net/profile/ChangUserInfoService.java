/*
 * Posts an arbitrary map of form fields to the user-update path through Retrofit, and parses the
 * reply as a template bean carrying a NewInfoBean.
 */
package com.ralbelio.net.profile;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.MyInfoBeans.NewInfoBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChangUserInfoService {
    @FormUrlEncoded
    @POST("base/authoriza/user/updateMe.htm")
    Call<VitoJsonTemplateBean<NewInfoBean>> change(@FieldMap Map<String, String> params);
}
