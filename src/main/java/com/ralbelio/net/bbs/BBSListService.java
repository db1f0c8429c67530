package com.ralbelio.net.bbs;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.bbs.BBSListData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BBSListService {
    /**
     * Requests one page of posts filtered by category and visibility range. All four values are
     * strings, including page number and size, so callers convert integers before calling.
     */
    @FormUrlEncoded
    @POST("pro/bbs/mananger/queryUserBbsManagerByPage.htm")
    Call<VitoJsonTemplateBean<VitoListRootBean<BBSListData>>> getList(
            @Field("bbsqtype") String bbsqtype,//	类别：0未知，1 分享，2 求助，3 交友，4通告，5 点赞评论，6贴吧讨论回复专用
            @Field("visableRange") String visableRange,//       可见范围：1本栋，2本单元
            @Field("pageNo") String no,//页码
            @Field("pageSize") String size//总行数
    );
}
