/*
 * Declares the goods-exit registration call. It posts the community, building, unit and house ids
 * plus the person, deadline, manager contact and item list as separate form fields.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 物品出门登记
 * /pro/instrument/proOutManage/save.htm
 * communityId	小区ID	buildingId	楼栋ID	houseId	房间ID	unitId	单元ID
 * outDate	截止时间
 * outItems	内容
 */

public interface GoodAddService {
    /**
     * Arguments bind by position, so callers must pass buildingId first and communityId second, as
     * declared here. The last argument is sent under the name outItems.
     */
    @FormUrlEncoded
    @POST("pro/instrument/proOutManage/save.htm")
    Call<VitoJsonTemplateBean> add(@Field("buildingId") String buildingId,
                                   @Field("communityId") String communityId,
                                   @Field("houseId") String houseId,
                                   @Field("unitId") String unitId,
                                   @Field("outName") String outName,
                                   @Field("outDate") String outDate,
                                   @Field("outManager") String outManager,
                                   @Field("outManagerphone") String outManagerphone,
                                   @Field("outItems") String outContent);

}
