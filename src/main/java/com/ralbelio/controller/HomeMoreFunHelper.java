/*
 * Loads a list of tagged action descriptions from the bundled file json/HomeMoreActions.json when
 * init is called, and lets callers look up an action by its tag. One shared instance holds the
 * parsed list, so init must run before any lookup. Until init has parsed a non-empty file,
 * getActionByTag returns null.
 */
package com.ralbelio.controller;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbelio.action.Action;
import com.ralbelio.action.FunActionDes;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：home模块的页面功能统一管理。
 */
public class HomeMoreFunHelper {
    static HomeMoreFunHelper mThis;
    Context mContext;

    /**
     * Creates the shared instance on the first call, and every later call returns that same
     * object.
     */
    public static HomeMoreFunHelper getInstance(){
        if( mThis == null ){
            mThis = new HomeMoreFunHelper();
        }
        return mThis;
    }

    public void init( Context context ){
        this.mContext = context;

        // 读取本地Json文件
        String jsondata = FileUtils.convertLocalJson2Str("json/HomeMoreActions.json");
        // Missing or empty content leaves mDataList as it was, so lookups keep returning null
        // after a first failed init.
        if (TextUtils.isEmpty(jsondata)) return;

        ObjectMapper objectMapper = JsonUtils.createObjectMapper();
        try {
            mDataList = objectMapper.readValue(jsondata, new TypeReference<ArrayList<FunActionDes>>() {
            });
        } catch (IOException e) {
            // On a parse failure the error is only printed, and mDataList keeps its previous
            // value.
            e.printStackTrace();
        }
    }


    private HomeMoreFunHelper(){}

    private List<FunActionDes> mDataList;

    public Action getActionByTag(@Nullable String action_tag){
        if( mDataList == null || mDataList.size()<=0 )
            return null;

        // Linear scan where the first matching entry wins, so a tag listed twice resolves to the
        // earlier entry in the file.
        for (int i = 0; i < mDataList.size(); i++) {
            FunActionDes funActionDes = mDataList.get(i);
            if( funActionDes.action_tag.equals(action_tag) )
                return funActionDes.action;
        }
        return null;
    }
}
