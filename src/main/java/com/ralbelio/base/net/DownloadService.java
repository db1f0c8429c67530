/*
 * Retrofit GET of any given URL; @Streaming hands back the body unbuffered, so the caller must
 * read and close it.
 */
package com.ralbelio.base.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);

}
