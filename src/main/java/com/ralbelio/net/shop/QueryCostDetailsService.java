/*
 * Form POST that looks up the cost-detail history for one order id. The reply's data parses
 * straight into an ArrayList of PaymentHistoryDetailBean, with no paging wrapper.
 */
package com.ralbelio.net.shop;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.PaymentHistoryDetailBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryCostDetailsService {
    @FormUrlEncoded
    @POST("pro/cost/proPayMent/queryCostDetailHis.htm")
    Call<VitoJsonTemplateBean<ArrayList<PaymentHistoryDetailBean>>> query(@Field("orderId") String orderId);
}
