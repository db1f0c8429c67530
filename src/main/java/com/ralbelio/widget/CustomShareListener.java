/*
 * Reacts to share outcomes from the UMeng share SDK. It shows a toast for the result and, after a
 * successful share to QQ, QZone, WeChat or WeChat Moments, reports the share to the server through
 * the AddSaveShare request. Callers set the shared item's id and type with setDate before the
 * share starts. Those values are what addSaveShare sends, together with a short channel code
 * chosen per platform. The request is sent asynchronously and its outcome is only logged.
 */
package com.ralbelio.widget;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.net.AddSaveShare;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义的回掉
 */
public class CustomShareListener implements UMShareListener {

    private WeakReference<Activity> mActivity;
    private String mIsShareId;
    private String mShareType;
    private String mShareWay;
    private static String TAG = CustomShareListener.class.getPackage().getName();

    public CustomShareListener(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }


    /**
     * Must be called before the share completes; otherwise the server request carries a null id
     * and type.
     */
    public void setDate(String shareId, String shareType) {
        this.mIsShareId  = shareId;
        this.mShareType  = shareType;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Matched by enum name, so a WeChat favorite gets a success toast and is never recorded.
        if (platform.name().equals("WEIXIN_FAVORITE")) {

            ToastShow.toastLong(platform + "收藏成功啦");

        } else {
            // Platforms in this exclusion set get no toast and no server record on success.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {

                switch (platform) {
                    case QQ:
                        ToastShow.toastLong("分享成功啦");
                        // QQ maps to the code qq and QZone to qqspace; WeChat maps to wx and
                        // Moments to moments, and those last two show no toast.
                        addSaveShare(mIsShareId, mShareType, "qq");
                        break;

                    case QZONE:
                        ToastShow.toastLong("分享成功啦");
                        addSaveShare(mIsShareId, mShareType, "qqspace");
                        break;
                    case WEIXIN:
                        addSaveShare(mIsShareId, mShareType, "wx");
                        break;
                    case WEIXIN_CIRCLE:
                        addSaveShare(mIsShareId, mShareType, "moments");
                        break;

                    default:
                        break;
                }

            }

        }
    }

    private void addSaveShare(String shareId, String shareType, String shareWay){

        // The result body is ignored and both outcomes only log, so a failed record is neither
        // retried nor shown to the user. Retrofit calls onResponse for any HTTP reply, including
        // error status codes.
        RequestCenter.get().create(AddSaveShare.class).getData(shareId,shareType,shareWay)
                .enqueue(new Callback<VitoJsonTemplateBean>() {
                    @Override
                    public void onResponse(Call<VitoJsonTemplateBean> call, Response<VitoJsonTemplateBean> response) {
                        Log.e(TAG ,"分享成功 添加成功");
                    }

                    @Override
                    public void onFailure(Call<VitoJsonTemplateBean> call, Throwable t) {
                        Log.e(TAG ,"分享成功 添加失败");
                    }
                });
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                && platform != SHARE_MEDIA.EMAIL
                && platform != SHARE_MEDIA.FLICKR
                && platform != SHARE_MEDIA.FOURSQUARE
                && platform != SHARE_MEDIA.TUMBLR
                && platform != SHARE_MEDIA.POCKET
                && platform != SHARE_MEDIA.PINTEREST
                && platform != SHARE_MEDIA.INSTAGRAM
                && platform != SHARE_MEDIA.GOOGLEPLUS
                && platform != SHARE_MEDIA.YNOTE
                && platform != SHARE_MEDIA.EVERNOTE) {

            // A failed share is not recorded; only QQ and QZone say that it failed.
            switch (platform) {
                case QQ:
                    ToastShow.toastLong("分享失败啦");
                    break;
                case QZONE:
                    ToastShow.toastLong("分享失败啦");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // Cancel shows a toast for every platform, with no exclusion set.
        ToastShow.toastLong("分享取消了");
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

}
