/*
 * Looks up water bills for one payment number through a form-encoded POST and returns a wrapped
 * list of bill beans.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.WaterBillsBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WaterBillsService {
    /**
     * The moneyNo argument is sent under the key paymentNo.
     */
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/queryWater.htm")
    Call<VitoJsonTemplateBean<ArrayList<WaterBillsBean>>> query(
            @Field("paymentNo") String moneyNo);
}
