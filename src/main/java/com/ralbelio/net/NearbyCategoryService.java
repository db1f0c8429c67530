/*
 * Declares a GET that lists the categories under a parent id, sent as the categoryPid query
 * parameter, and returns CategoryListBean items.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.NearbyBeans.CategoryListBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 附近超市的一级界面
 */

public interface NearbyCategoryService {
    @GET("ecs/goods/ecsCategory/queryEcsCategory.htm")
    Call<VitoJsonTemplateBean<ArrayList<CategoryListBean>>> query(@Query("categoryPid") String id);
}
