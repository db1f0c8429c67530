/*
 * Loads a fixed list of promotions from a bundled JSON file and looks them up by id. init must run
 * before getPromoteInfoById, because that method iterates mDataList.
 */
package com.ralbelio.controller;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.data.promote.PromoteItemBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PromoteHelper {
    private static PromoteHelper mThis = null;

    List<PromoteItemBean> mDataList;

    public static PromoteHelper getInstance() {
        if (mThis == null) {
            mThis = new PromoteHelper();
        }
        return mThis;
    }

    private PromoteHelper() {
    }

    public void init(Context context) {
        // Starts empty so lookups find nothing, rather than failing, when the file is empty or
        // cannot be parsed; readValue throws before assigning, which leaves this empty list in
        // place.
        mDataList = new ArrayList<>();

        String promoteJson = FileUtils.convertLocalJson2Str("json/vito_promote.json");
        if (TextUtils.isEmpty(promoteJson))
            return;

        ObjectMapper objectMapper = JsonUtils.createObjectMapper();
        try {
            mDataList = objectMapper.readValue(promoteJson, new TypeReference<ArrayList<PromoteItemBean>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the list in order and returns the first item whose promote id equals promoteId, or
     * null when none matches.
     */
    public PromoteItemBean getPromoteInfoById(String promoteId) {
        for (PromoteItemBean itemBean : mDataList) {
            if (itemBean.getPromote_id().equals(promoteId)) {
                return itemBean;
            }
        }
        return null;
    }

}
