/*
 * Fetches one page of posts awaiting review through a form-encoded POST that carries page number
 * and size, decoded into a wrapped list root bean.
 */
package com.ralbelio.net.bbs;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.bbs.BBSReviewListData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BBSReviewListService {

    @FormUrlEncoded
    @POST("pro/bbs/mananger/queryCheckBbsManagerList.htm")
    Call<VitoJsonTemplateBean<VitoListRootBean<BBSReviewListData>>> getList(
        @Field("pageNo") String no,//页码
        @Field("pageSize") String size//总行数
    );
}
