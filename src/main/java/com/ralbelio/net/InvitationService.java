/*
 * Declares a parameterless POST whose payload is the referral code as a plain string.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 获取邀请码
 */

public interface InvitationService {
    @POST("base/authoriza/user/getReferalCode.htm")
    Call<VitoJsonTemplateBean<String>> getData();
}
