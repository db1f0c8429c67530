/*
 * Posts a form that fetches pages of QRCodeBean log records for a house, filtered by a type value.
 */
package com.ralbelio.net.community;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.MyInfoBeans.QRCodeBean;
import com.ralbelio.data.VitoListRootBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScanQRHistoryService {          //门禁二维码  历史记录

    /**
     * The result is wrapped in VitoListRootBean rather than VitoListJsonTempBean, and the paging
     * values are sent as caller-formatted strings.
     */
    @FormUrlEncoded
    @POST("pro/guard/queryLogInfo.htm")
    Call<VitoJsonTemplateBean<VitoListRootBean<QRCodeBean>>> query(@Field("houseId") String houseId,
                                                                   @Field("type") String type,
                                                                   @Field("pageSize") String pageSize,
                                                                   @Field("pageNo") String pageNo);
}
