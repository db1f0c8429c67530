/*
 * Holds three strings for a tab, a type and a community id, with no Jackson keys and no logic.
 * Each stays null until its setter runs.
 */
package com.ralbelio.data.bbs;

import java.io.Serializable;

public class BBSTypeBean implements Serializable {
    private String mTabName;
    private String mType;

    public String getmTabName() {
        return mTabName;
    }

    public void setmTabName(String mTabName) {
        this.mTabName = mTabName;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmCommunityId() {
        return mCommunityId;
    }

    public void setmCommunityId(String mCommunityId) {
        this.mCommunityId = mCommunityId;
    }

    /**
     * Declared after its accessors, which is legal in Java and does not change how they work.
     */
    private String mCommunityId;

}
