/*
 * Maps a top-level category object whose subs array Jackson reads into CategoryBean items, which
 * gives a two-level category tree. The class has getters only and no setters.
 */
package com.ralbelio.data.NearbyBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 店铺详情页一级标题
 */
public class CategoryListBean implements Serializable {
    @JsonProperty("pic")
    String mPic;
    @JsonProperty("categoryName")
    String mCategoryName;
    @JsonProperty("categoryId")
    String mCategoryId;
    /**
     * Stays null if the JSON has no subs key, so check it before iterating. The getter returns
     * this same list, so caller edits change the bean.
     */
    @JsonProperty("subs")
    ArrayList<CategoryBean> mSubs;

    public ArrayList<CategoryBean> getSubs() {
        return mSubs;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getPic() {
        return mPic;
    }

    public String getCategoryName() {
        return mCategoryName;
    }
}
