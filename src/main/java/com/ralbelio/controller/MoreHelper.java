/*
 * Fetches a payload of Subs once, caches it, and passes the result to every caller that asked
 * while it was loading. getData registers each callback through a weak reference. It starts the
 * request only when nothing is cached and no request is in flight, and otherwise answers from the
 * cache at once. dealSucess stores the payload, then notifies and clears the waiting callbacks;
 * dealFailure notifies them of failure but keeps them registered. The isLoading flag is the only
 * guard against duplicate requests, so both outcomes reset it.
 */
package com.ralbelio.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.data.more.JsonRootBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetHomeMenuService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MoreHelper {

    public static final int GET_MORE = 8;

    private static final String TAG =MoreHelper.class.getSimpleName();

    /**
     * Set when a request is enqueued and reset by dealSucess or dealFailure; while it is set,
     * further getData calls only add their callback.
     */
    private boolean isLoading;

    private static MoreHelper mThis = null;

    /**
     * Cached payload; nothing here clears it, so after the first success every getData call is
     * answered from this value without a new request.
     */
    private  JsonRootBean<Subs> mdata;

    /**
     * Callbacks waiting for the next result; weak references let a destroyed screen be collected
     * without unregistering it here.
     */
    private ArrayList<WeakReference<MoreHelper.MoreHelperCallBack>> weakReferenceArrayList=new ArrayList<>();


    public  static MoreHelper getInstance(){
        if (mThis == null) {
            mThis = new MoreHelper();
        }
        return mThis;
    }

    /**
     * Compares each live referent by identity, so the same callback object is registered at most
     * once even if getData is called repeatedly.
     */
    private boolean containsCallBack(MoreHelper.MoreHelperCallBack callBack){
        for (WeakReference<MoreHelper.MoreHelperCallBack> ref : weakReferenceArrayList) {
            if (ref != null && ref.get() == callBack) {
                return true;
            }
        }
        return false;
    }

    public  synchronized void getData(MoreHelper.MoreHelperCallBack callBack,String version){
        WeakReference weakReference=new WeakReference<>(callBack);
        if(!containsCallBack(callBack)) {
            weakReferenceArrayList.add(weakReference);
        }
        // A request is already running; the callback added above is served when that request
        // completes.
        if (isLoading ) {
            return;
        }

        if(mdata==null){

            isLoading = true;
            // The second query argument is always the fixed string "v1", sent alongside the
            // caller's version.
            RequestCenter.get().create(GetHomeMenuService.class).get(version,"v1")
                    .enqueue(new CommonCallback<JsonRootBean<Subs>>() {
                        @Override
                        public void success(@NonNull JsonRootBean<Subs> vitoJsonTemplateBean, @Nullable String msg) {
                            dealSucess(vitoJsonTemplateBean);
                        }

                        @Override
                        public void fail(int code, @Nullable JsonRootBean<Subs> vitoJsonTemplateBean, @Nullable String msg) {
                            Log.i(TAG, msg);
                            dealFailure(code, msg);
                        }
                    });
        }else if (mdata!=null) {
            for(int i=0;i<weakReferenceArrayList.size();i++){
                if((weakReferenceArrayList.get(i)!=null&&weakReferenceArrayList.get(i).get()!=null)){
                    weakReferenceArrayList.get(i).get().MoretOk(mdata);
                }else if((weakReferenceArrayList.get(i)!=null&&weakReferenceArrayList.get(i).get()!=null)){
                    weakReferenceArrayList.get(i).get().MoreFail();
                }
            }
            // Cleared after delivery, so each registration is notified once.
            weakReferenceArrayList.clear();
        }

    }
    public void dealSucess(JsonRootBean<Subs> vitoJsonTemplateBean){
        isLoading = false;
        mdata=vitoJsonTemplateBean;
        for(int i=0;i<weakReferenceArrayList.size();i++){
            if((weakReferenceArrayList.get(i)!=null&&weakReferenceArrayList.get(i).get()!=null)){
                weakReferenceArrayList.get(i).get().MoretOk(vitoJsonTemplateBean);
            }else if((weakReferenceArrayList.get(i)!=null&&weakReferenceArrayList.get(i).get()!=null)){
                weakReferenceArrayList.get(i).get().MoreFail();
            }

        }
        weakReferenceArrayList.clear();
    }
    public void dealFailure(int code,String msg)
    {
        // Callbacks are not removed here, so those still alive are also notified by the next
        // successful request.
        isLoading=false;
        for(int i=0;i<weakReferenceArrayList.size();i++){
            if((weakReferenceArrayList.get(i)!=null&&weakReferenceArrayList.get(i).get()!=null)){

                weakReferenceArrayList.get(i).get().MoreFail();
            }
        }
    }


    public void init(Context context) {
    }

    public interface MoreHelperCallBack {
        void MoretOk(Object modeType);

        void MoreFail();
    }
}
