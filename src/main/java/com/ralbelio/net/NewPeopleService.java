/*
 * Declares a parameterless POST whose payload is a single Boolean from the red packet activity
 * endpoint.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 查询红包活动
 */

public interface NewPeopleService {

    @POST("ecs/redpacket/activity/queryRedpacketUseLife.htm")
    Call<VitoJsonTemplateBean<Boolean>> getData();
}
