/*
 * Holds two form POSTs: query sends chargeIds and gets the raw envelope, and queryPark sends its
 * ids to validateParking.htm.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 已缴费记录查看
 */
public interface QueryHousePaidService {
    @FormUrlEncoded
    @POST("pro/cost/proChargese/queryHouseChargeMonthByStimeM.htm")
    Call<VitoJsonTemplateBean> query(@Field("chargeIds") String chargeIds);

    /**
     * The field here is named chargeseids, not chargeIds, and the reply is read as a String
     * payload.
     */
    @FormUrlEncoded
    @POST("pro/swht/proParkingLot/validateParking.htm")
    Call<VitoJsonTemplateBean<String>> queryPark(@Field("chargeseids") String chargeseids);
}
