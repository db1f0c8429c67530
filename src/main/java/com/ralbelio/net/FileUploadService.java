/*
 * Declares a multipart upload endpoint. The caller builds a map whose keys become part names and
 * whose RequestBody values become part contents, and the server answers with a list of upload
 * results.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.UpLoadReBean;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 文件上传，每个文件作为一个part传入
 */

public interface FileUploadService {
    @Multipart
    @POST("base/authoriza/fileup/upload.htm")
    Call<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> upload(@PartMap Map<String, RequestBody> map);
}
