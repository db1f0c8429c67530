/*
 * Defines the multipart upload request to a single file upload endpoint in two forms, a plain
 * Retrofit Call and an RxJava Flowable. Both forms send the same part map and decode a wrapped
 * list of upload results.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.UpLoadReBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Each map key becomes a multipart part name, and its RequestBody becomes that part's content.
 */
public interface RxFileUploadService {
    /**
     * 上传文件，不使用Rxjava
     */
    @POST("base/authoriza/fileup/upload.htm")
    @Multipart
    Call<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> upload2(
            @PartMap() Map<String, RequestBody> params
    );

    /**
     * 上传文件，使用rxJava的方式
     */
    @POST("base/authoriza/fileup/upload.htm")
    @Multipart
    Flowable<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> upload(
            @PartMap() Map<String, RequestBody> params
            );
}
