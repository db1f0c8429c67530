/*
 * Opens the Umeng share panel for one web link offered to the WEIXIN, WEIXIN_CIRCLE, QQ and QZONE
 * targets, and reports the outcome to the given listener.
 */
package com.ralbelio.utils;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.ralbelio.widget.CustomShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：把一个网页链接（标题、描述、缩略图）分享到微信、朋友圈、QQ、QQ 空间。
 */
public class ShareUtil {

    /**
     * 打开分享面板。
     *
     * @param url         分享的链接
     * @param title       标题
     * @param description 描述
     * @param bitmap      缩略图，可为 null（不带缩略图）
     * @param listener    分享结果回调
     */
    public static void shareAction(FragmentActivity activity, String url, String title, String description,
                                   Bitmap bitmap, CustomShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        if (bitmap != null) {
            // The thumbnail wraps the bitmap with the activity as its context; without a bitmap
            // the link is shared with no image.
            web.setThumb(new UMImage(activity, bitmap));
        }
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(listener)
                .open();
    }
}
