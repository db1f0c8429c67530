package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.UpdateBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

//检查更新
public interface UpdateService {
    /**
     * This is a GET request.
     */
    @GET("base/apk/apkManage/checkUpApk.htm")
    Call<VitoJsonTemplateBean<UpdateBean>> checkNewVersion(
            @Query("sysType") String sysType,
            @Query("apkType") String apkType,
            @Query("versionCode") String versionCode);
}
