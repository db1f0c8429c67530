/*
 * Declares a form POST to the same category path as NearbyCategoryService. It sends categoryPid in
 * the body instead of the query string and reads the items as CategoryBean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.NearbyBeans.CategoryBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NearbyCategoryService2 {
    @FormUrlEncoded
    @POST("ecs/goods/ecsCategory/queryEcsCategory.htm")
    Call<VitoJsonTemplateBean<ArrayList<CategoryBean>>> query(@Field("categoryPid") String id);
}
