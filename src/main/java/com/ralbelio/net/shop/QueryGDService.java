/*
 * Form POST that sends one paymentNo field to the queryGD path and parses the reply into an
 * ArrayList of GDOverdueBean inside the template bean.
 */
package com.ralbelio.net.shop;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.overdue.GDOverdueBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryGDService {
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/queryGD.htm")
    Call<VitoJsonTemplateBean<ArrayList<GDOverdueBean>>> query(@Field("paymentNo") String paymentNo);
}
