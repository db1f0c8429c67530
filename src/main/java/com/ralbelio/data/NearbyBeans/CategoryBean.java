/*
 * Holds one sub-category entry that Jackson fills from the JSON keys pic, categoryName, categoryId
 * and categoryPid. The super-category name, super-category id and check flag have no JSON key
 * bound by annotation, and code assigns them through their setters.
 */
package com.ralbelio.data.NearbyBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 店铺详情页二级标题
 */
public class CategoryBean implements Serializable {
    @JsonProperty("pic")
    String mPic;
    @JsonProperty("categoryName")
    String mCategoryName;
    @JsonProperty("categoryId")
    String mCategoryId;
    @JsonProperty("categoryPid")
    String categoryPid;
    boolean mfindparent;
    String mSuperCategory;
    int mSuperCategoryID;
    /**
     * Starts false for every new instance. The field is not transient, so the flag keeps its value
     * when the bean goes through Java serialization.
     */
    boolean isCheck = false;

    public String getCategoryPid() {
        return categoryPid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCategoryPid(String categoryPid) {
        this.categoryPid = categoryPid;
    }

    public int getSuperCategoryID() {
        return mSuperCategoryID;
    }

    public void setSuperCategoryID(int superCategoryID) {
        mSuperCategoryID = superCategoryID;
    }

    public String getSuperCategory() {
        return mSuperCategory;
    }

    public void setSuperCategory(String superCategory) {
        mSuperCategory = superCategory;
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
