/*
 * Issues one-shot network queries for the user's communities, parking spaces, notices, payment
 * history and QR-code scan history, each through a service interface created by RequestCenter.
 * Every request method first replaces the single weakly held callback, then enqueues the call.
 * Both outcomes go through onJsonDataGetSuccess or onJsonDataGetFailed, which hand the raw
 * response and a request code to whichever callback is stored at that moment. Because the slot is
 * shared, overlapping requests all report to the most recently registered callback, and only the
 * request code lets it tell the responses apart.
 */
package com.ralbelio.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.data.MyInfoBeans.QRCodeBean;
import com.ralbelio.data.NotificationBean;
import com.ralbelio.data.Payment.ParkingSpaceBean;
import com.ralbelio.data.Payment.PaymentHistoryBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.QueryUserHouseSevice;
import com.ralbelio.net.QueryUserPakingService;
import com.ralbelio.net.community.NotifictionListService;
import com.ralbelio.net.community.PayOderService;
import com.ralbelio.net.community.ScanQRHistoryService;
import com.ralbelio.utils.Comments2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyCommunitSelectHelper {


    //获取我的小区

    private static MyCommunitSelectHelper mThis = null;

    /**
     * Holds one callback at a time, weakly, so a collected listener simply stops receiving
     * results.
     */
    private WeakReference<MyCommunitSelectHelper.MyCommunitHelperCallBack> mHelperCallBack;


    public static MyCommunitSelectHelper getInstance() {
        if (mThis == null) {
            mThis = new MyCommunitSelectHelper();
        }

        return mThis;
    }


    /**
     * The caller's reqcode is echoed back unchanged in both the success and failure callbacks.
     */
    public void findMyCommunity(final int reqcode, MyCommunitSelectHelper.MyCommunitHelperCallBack callBack) {
        mHelperCallBack = new WeakReference<>(callBack);


        RequestCenter.get().create(QueryUserHouseSevice.class).query()
                .enqueue(new CommonCallback<VitoJsonTemplateBean<List<CommunityBean>>>() {
                    @Override
                    public void success(@NonNull VitoJsonTemplateBean<List<CommunityBean>> vitoJsonTemplateBean, @Nullable String msg) {
                        onJsonDataGetSuccess(vitoJsonTemplateBean, reqcode);
                    }

                    @Override
                    public void fail(int code, @Nullable VitoJsonTemplateBean<List<CommunityBean>> vitoJsonTemplateBean, @Nullable String msg) {
                        onJsonDataGetFailed(code, msg, reqcode);
                    }
                });


    }


    /**
     * Same flow as findMyCommunity, but the payload is a list of ParkingSpaceBean.
     */
    public void findMyParking(final int reqcode, MyCommunitSelectHelper.MyCommunitHelperCallBack callBack) {

        mHelperCallBack = new WeakReference<>(callBack);


        RequestCenter.get().create(QueryUserPakingService.class).query()
                .enqueue(new CommonCallback<VitoJsonTemplateBean<ArrayList<ParkingSpaceBean>>>() {
                    @Override
                    public void success(@NonNull VitoJsonTemplateBean<ArrayList<ParkingSpaceBean>> vitoJsonTemplateBean, @Nullable String msg) {
                        onJsonDataGetSuccess(vitoJsonTemplateBean, reqcode);
                    }

                    @Override
                    public void fail(int code, @Nullable VitoJsonTemplateBean<ArrayList<ParkingSpaceBean>> vitoJsonTemplateBean, @Nullable String msg) {
                        onJsonDataGetFailed(code, msg, reqcode);
                    }
                });


    }



    /**
     * Arguments go to the service in the order cate_id, community_id, page size, page number, then
     * a constant "0"; the numbers are converted to strings first.
     */
    public void getNoticeData(int in_page, int pageSize, final int reqcode, String community_id, String cate_id, MyCommunitSelectHelper.MyCommunitHelperCallBack callBack) {
        mHelperCallBack = new WeakReference<>(callBack);
        RequestCenter.get().create(NotifictionListService.class).query(
                cate_id,
                community_id,
                String.valueOf(pageSize), String.valueOf(in_page), String.valueOf(0)).enqueue(new CommonCallback<VitoJsonTemplateBean<VitoListJsonTempBean<NotificationBean>>>() {
            @Override
            public void success(@NonNull VitoJsonTemplateBean<VitoListJsonTempBean<NotificationBean>> vitoJsonTemplateBean, @Nullable String msg) {
                onJsonDataGetSuccess(vitoJsonTemplateBean, reqcode);

            }

            @Override
            public void fail(int code, @Nullable VitoJsonTemplateBean<VitoListJsonTempBean<NotificationBean>> vitoJsonTemplateBean, @Nullable String msg) {

                onJsonDataGetFailed(code, msg, reqcode);
            }
        });
    }



    /**
     * Page size comes from Comments2.PAGE_SIZE rather than a parameter, and the reqcode reported
     * back is always 0 whatever the caller expects.
     */
    public void getPayHistoryData(int in_page, String community_id, String cate_id, MyCommunitSelectHelper.MyCommunitHelperCallBack callBack) {
        mHelperCallBack = new WeakReference<>(callBack);
      // "PRO" is sent as a fixed first argument ahead of the community and category ids.
      RequestCenter.get().create(PayOderService.class).pay("PRO",community_id,cate_id,String.valueOf(Comments2.PAGE_SIZE),String.valueOf(in_page))
                .enqueue(new CommonCallback<VitoJsonTemplateBean<VitoListJsonTempBean<PaymentHistoryBean>>>() {
                    @Override
                    public void success(@NonNull VitoJsonTemplateBean<VitoListJsonTempBean<PaymentHistoryBean>> vitoJsonTemplateBean, @Nullable String msg) {
                        onJsonDataGetSuccess(vitoJsonTemplateBean,0);

                    }

                    @Override
                    public void fail(int code, @Nullable VitoJsonTemplateBean<VitoListJsonTempBean<PaymentHistoryBean>> vitoJsonTemplateBean, @Nullable String msg) {
                        onJsonDataGetFailed(code, msg, 0);
                    }
                });




    }


    /**
     * Queries scan history for the "owner" role. The reported request code marks the first page as
     * 5 and any other page as 6, so in_page 1 yields 5 and in_page 3 yields 6.
     */
    public void getData(int in_page, int pageSize, String community_id, MyCommunitSelectHelper.MyCommunitHelperCallBack callBack) {
        mHelperCallBack = new WeakReference<>(callBack);

        RequestCenter.get().create(ScanQRHistoryService.class)
                .query(community_id, "owner", String.valueOf(pageSize), String.valueOf(in_page))
                .enqueue(new CommonCallback<VitoJsonTemplateBean<VitoListRootBean<QRCodeBean>>>() {
                    @Override
                    public void success(@NonNull VitoJsonTemplateBean<VitoListRootBean<QRCodeBean>> vitoJsonTemplateBean, @Nullable String msg) {
                        onJsonDataGetSuccess(vitoJsonTemplateBean, in_page == 1 ? 5 : 6);
                    }

                    @Override
                    public void fail(int code, @Nullable VitoJsonTemplateBean<VitoListRootBean<QRCodeBean>> vitoJsonTemplateBean, @Nullable String msg) {
                        onJsonDataGetFailed(code, msg, in_page == 1 ? 5 : 6);
                    }
                });


    }

    /**
     * Passes the untyped response object on, so the callback must cast it according to reqcode. If
     * the callback has been collected, the result is dropped without notice.
     */
    public void onJsonDataGetSuccess(Object vitoJsonTemplateBean, int reqcode) {
        if (mHelperCallBack != null && mHelperCallBack.get() != null) {

            mHelperCallBack.get().MyCommunitOk(vitoJsonTemplateBean, reqcode);

        } else if (mHelperCallBack != null && mHelperCallBack.get() != null) {
            mHelperCallBack.get().MyCommunitFail(reqcode);
        }
    }

    /**
     * The error code and message are not forwarded; the callback receives only the reqcode.
     */
    public void onJsonDataGetFailed(int code, String msg, int reqcode) {
        if (mHelperCallBack != null && mHelperCallBack.get() != null) {
            mHelperCallBack.get().MyCommunitFail(reqcode);
        }
    }


    public void init(Context context) {
    }

    public interface MyCommunitHelperCallBack {
        void MyCommunitOk(Object modeType, int reqcode);

        void MyCommunitFail(int reqcode);
    }
}
