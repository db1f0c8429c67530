/*
 * Caches the signed-in user's community list from the house query service and answers whether a
 * named feature may be used. Call init first so the gated-name array is loaded from resources.
 * refreshAuthInfo then fills mDataList, mHasCommunity and the shared Comments2.HASHOUSE flag, and
 * isCanUser reads them.
 */
package com.ralbelio.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralbelio.action.Action;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryUserHouseSevice;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 此ctrller用于获取所属小区/并判断登录用户是否有所属小区
 */

public class AbthCommunityHelper {

    private static AbthCommunityHelper mThis;
    private Context mContext;
    private Action mSavedAction;
    private List<String> mAuthlist;

    /**
     * Kept after a refresh. The overload without a callback does not clear it, so a later plain
     * refresh still notifies the last callback given.
     */
    private OnHasCommunityCallback mCallback;

    public Action getmSavedAction() {
        return mSavedAction;
    }

    public void setmSavedAction(Action mSavedAction) {
        this.mSavedAction = mSavedAction;
    }

    public boolean ismHasCommunity() {
        return mHasCommunity;
    }

    private List<CommunityBean> mDataList = new ArrayList<>();
    /**
     * Stays false until a successful, non-empty response arrives, and a failed request sets it
     * back to false.
     */
    boolean mHasCommunity = false;

    private AbthCommunityHelper() {

    }

    public static AbthCommunityHelper getInstance() {
        if (mThis == null) {
            mThis = new AbthCommunityHelper();
        }

        return mThis;
    }

    public void init(Context context) {
        this.mContext = context;
        // Names in this resource array are the features that need a community. Until init runs the
        // list is null, and isCanUser allows every name.
        mAuthlist = Arrays.asList(mContext.getResources().getStringArray(R.array.judge_name));
    }

    public void refreshAuthInfo() {
        getData();
    }

    public interface OnHasCommunityCallback{
        void onHasCommunity();
    }

    public void refreshAuthInfo(OnHasCommunityCallback callback) {
        this.mCallback = callback;
        getData();
    }

    private void getData() {
        RequestCenter.get()
                .create(QueryUserHouseSevice.class)
                .query()
                .enqueue(new BaseCallback<List<CommunityBean>>() {
                    @Override
                    public void success(@NonNull List<CommunityBean> response, @Nullable String responseMsg) {
                        // The list is replaced rather than appended to, so holders of the getHouse
                        // list see only the latest response through the same list object.
                        mDataList.clear();
                        mDataList.addAll(response);

                        Comments2.HASHOUSE = true;

                        if (mDataList.size() > 0) {
                            mHasCommunity = true;
                        }else {
                            Comments2.HASHOUSE = false;
                            mHasCommunity = false;}

                        if (mCallback != null) {
                            mCallback.onHasCommunity();
                        }
                    }

                    // On failure the old list is kept and the callback is not called.
                    @Override
                    public void fail(int errorCode, @Nullable List<CommunityBean> response, @Nullable String responseMsg) {
                        mHasCommunity = false;
                    }
                });

    }

    public List<CommunityBean> getHouse(){
        return mDataList;
    }

    /**
     * Example: a name listed in judge_name returns true only after a non-empty response. A name
     * not in the list returns true whatever the community state.
     */
    public boolean isCanUser(String name) {
        boolean canUse = false;

        if (mAuthlist != null && mAuthlist.contains(name)) {
            if (ismHasCommunity()) {
                canUse = true;
            } else {
                canUse = false;
            }

        } else {
            canUse = true;
        }

        return canUse;
    }
}
