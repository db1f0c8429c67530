/*
 * Groups the home screen calls: user department info by column type, a door-open request, module
 * lists by type and version, the expanded module list, and paged activity news. Each method stands
 * alone, and each declares its own response wrapper, so callers must read the type that method
 * returns.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.PropertyBean;
import com.ralbelio.data.PropertyElegant;
import com.ralbelio.data.more.JsonRootBean;
import com.ralbelio.data.more.MoreBean;
import com.ralbelio.data.more.Subs;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取主页的Grid的接口集
 */

public interface GetHomeMenuService {

    @FormUrlEncoded
    @POST("pro/cost/proUserInfo/queryUserDept.htm")
    Call<PropertyBean> getInfo(@Field("columnType") String columnType);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL. The request carries no parameters.
     */
    @POST("/pro/ytGarden/door/open.htm")
    Call<VitoJsonTemplateBean> getKaiMenInfo();

    @FormUrlEncoded
    @POST("ecs/common/module/getModule.htm")
    Call<JsonRootBean<Subs>> get(@Field("moduleType") String moduleType,
                                 @Field("version") String version);

    @FormUrlEncoded
    @POST("ecs/common/module/getModuleMore.htm")
    Call<JsonRootBean<MoreBean<Subs>>> getMore(@Field("moduleType") String moduleType);


    @FormUrlEncoded
    @POST("ecs/common/ecsNews/queryActivityNewsForApp.htm")
    Call<PropertyElegant> getElegant(@Field("columnType") String columnType,
                                     @Field("newRelationId") String newRelationId,
                                     @Field("pageSize") int pageSize,
                                     @Field("pageNo") int pageNo);

}
