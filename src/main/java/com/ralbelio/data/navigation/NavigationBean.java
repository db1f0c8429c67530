/*
 * Holds one navigation group as Jackson reads it: a type string and the NavigationInfoBean items
 * under "subs", each exposed through a getter only.
 */
package com.ralbelio.data.navigation;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * subs type 类声明
 */
public class NavigationBean implements Serializable {
    @JsonProperty("subs")
    protected ArrayList<NavigationInfoBean> mSubs;
    @JsonProperty("type")
    protected String mType;

    public ArrayList<NavigationInfoBean> getSubs() {
        return mSubs;
    }

    public String getType() {
        return mType;
    }

}
