/*
 * Uploads files through Retrofit services built by RequestCenter. The uploadFile methods enqueue a
 * Call and report to a BaseCallback. The upload methods run Flowables on the io scheduler, deliver
 * on the Android main thread, and report to a MultiUploadCallback. upLoadImgs packs several images
 * into one multipart request with their MD5 hashes and a message id, while upload(List) sends one
 * request per file and merges the replies. No state is shared between calls; each builds its own
 * service and parts.
 */
package com.ralbelio.net;

import android.support.annotation.NonNull;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.UUidUtils;
import com.ralbelio.data.UpLoadReBean;
import com.ralbelio.encrypt.MD5;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewUploadHelper {
    /**
     * Log tag from the simple class name, used by the error handlers below.
     */
    private static final String TAG=NewUploadHelper.class.getSimpleName();
    /**
     * Private, so code outside the class cannot create instances; the upload helpers are all
     * static.
     */
    private NewUploadHelper() {
    }

    /**
     * Builds the parts for one file, enqueues the request asynchronously and returns the Call, so
     * the caller can cancel it before the callback fires.
     */
    public static final Call<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> uploadFile(@NonNull File file, @NonNull BaseCallback<ArrayList<UpLoadReBean>> callback) {
        FileUploadService service = RequestCenter.get().create(FileUploadService.class);
        Map<String,RequestBody> map = RequestCenter.getUploadParams(file);
        Call<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> call = service.upload(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Each extra string value is wrapped by RequestCenter.parseRequestBody and added as its own
     * part before the request is built; the map from getUploadParams must accept new keys for
     * these puts to work.
     */
    public static final Call<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> uploadFile(@NonNull File file, @NonNull Map<String,String> extraParams, @NonNull BaseCallback<ArrayList<UpLoadReBean>> callback) {
        Map<String,RequestBody> map = RequestCenter.getUploadParams(file);
        for (Map.Entry<String, String> entryset : extraParams.entrySet()) {
            map.put(entryset.getKey(), RequestCenter.parseRequestBody(entryset.getValue()));
        }
        Call<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> call = RequestCenter.get().create(FileUploadService.class).upload(map);
        call.enqueue(callback);
        return call;
    }

    public static final void upload(@NonNull File file, @NonNull MultiUploadCallback callback) {
        RxFileUploadService service = RequestCenter.get().create(RxFileUploadService.class);
        Flowable<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> flowable = service.upload(RequestCenter.getUploadParams(file));

        // subscribeOn runs the request on the io scheduler, unsubscribeOn moves cancellation there
        // too, and observeOn delivers the result on the main thread so callbacks can touch views.
        flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>>() {
                    @Override
                    public void accept(VitoJsonTemplateBean<ArrayList<UpLoadReBean>> result) throws Exception {
                        callback.sucess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i(TAG, "ERROR");
                        // Reported to Bugly as a caught exception, so it shows in crash reports
                        // without ending the app.
                        CrashReport.postCatchedException(throwable);
                        if(callback!=null){
                            callback.fail(throwable);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }
    /**
     * Sends every file in one request; a null or empty list returns at once and calls neither
     * callback method.
     */
    public static void upLoadImgs(List<File> mDatas,final MultiUploadCallback callback){
        if(mDatas==null||mDatas.size()<=0){
            return;
        }

        Map<String, RequestBody> map=new IdentityHashMap<>();
        String[] imgsSn=new String[mDatas.size()];
        StringBuffer strB =new StringBuffer();
        for (int i = 0; i < mDatas.size(); i++) {
            imgsSn[i]=MD5.getFileMD5(mDatas.get(i));
            // Hashes are joined in file order with a comma after each, so two files give "h0,h1,"
            // with a trailing comma; imgsSn keeps each hash at its file's index.
            strB.append(imgsSn[i]).append(",");
            // The filename is embedded in the part name so the part header carries it. The map
            // compares keys by identity, so two files with the same name are both kept.
            map.put("files\"; filename=\"" + mDatas.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), mDatas.get(i)));
        }
        // msgId gets a fresh UUidUtils.getUUID value on each call.
        map.put("msgId", RequestBody.create(MediaType.parse("text/plain"), UUidUtils.getUUID()));
        map.put("md5", RequestBody.create(MediaType.parse("text/plain"), strB.toString()));
        RxFileUploadService service = RequestCenter.get().create(RxFileUploadService.class);
        Call<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> uploadCall = service.upload2(map);
        uploadCall.enqueue(new Callback<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>>() {
            @Override
            public void onResponse(Call<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> call, Response<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> response) {
                // onResponse fires for any HTTP status. body() is null when the response is
                // unsuccessful, so that case is passed to fail.
                if (!response.isSuccessful()) {
                    // For example, a 404 reply reaches fail as an Exception with the message "HTTP
                    // 404".
                    callback.fail(new Exception("HTTP " + response.code()));
                    return;
                }
                callback.sucess(response.body());
            }

            @Override
            public void onFailure(Call<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> call, Throwable t) {
                // Network and conversion failures arrive here without a response.
                callback.fail(t);
            }
        });

    }
    /**
     * One request per file, merged, so sucess is called once per reply in arrival order, not file
     * order.
     */
    public static final void upload(@NonNull List<File> files, @NonNull final MultiUploadCallback callback) {
        List<Flowable<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>>> list = new ArrayList<>();
        for (File file : files) {
            RxFileUploadService service = RequestCenter.get().create(RxFileUploadService.class);
            Flowable<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>> flowable = service.upload(RequestCenter.getUploadParams(file));
            flowable = flowable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            list.add(flowable);
        }
        // Sized to files.size(), which equals list.size() because the loop adds one Flowable per
        // file; an empty list gives an empty array, and the merge completes without calling the
        // callback.
        Flowable[] array = new Flowable[files.size()];
        list.toArray(array);
        // mergeArray ends the whole stream at the first error: fail is called once, the other
        // requests are cancelled, and replies still pending are never delivered.
        Flowable.mergeArray(array).subscribe(new Consumer<VitoJsonTemplateBean<ArrayList<UpLoadReBean>>>() {
            @Override
            public void accept(VitoJsonTemplateBean<ArrayList<UpLoadReBean>> vitoJsonTemplateBean) throws Exception {
                if (callback != null) {
                    callback.sucess(vitoJsonTemplateBean);
                }
            }}, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.i(TAG, "ERROR");
                CrashReport.postCatchedException(throwable);
                if(callback!=null){
                    callback.fail(throwable);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    /**
     * sucess receives the parsed envelope of one reply; fail receives the throwable that ended the
     * request.
     */
    public interface MultiUploadCallback {

        void sucess(VitoJsonTemplateBean<ArrayList<UpLoadReBean>> result);

        void fail(Throwable throwable);
    }

    /**
     * Gives any Flowable the same threading as the upload methods: subscription and cancellation
     * on io, emissions on the Android main thread.
     */
    public class ObjectLoader {
        public <T> Flowable<T> observe(Flowable<T> flowable) {
            return flowable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
