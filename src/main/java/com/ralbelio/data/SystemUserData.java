/*
 * Splits user records into two lists, pcdata and appData, that share the PcdataBean element type,
 * each bound to its JSON key.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemUserData implements Serializable {
    @JsonProperty("pcdata")
    private ArrayList<PcdataBean> pcdata;
    /**
     * The key is appData in camel case while pcdata is lower case; a missing key leaves its list
     * null.
     */
    @JsonProperty("appData")
    private ArrayList<PcdataBean> appData;

    public ArrayList<PcdataBean> getPcdata() {
        return pcdata;
    }

    public void setPcdata(ArrayList<PcdataBean> pcdata) {
        this.pcdata = pcdata;
    }

    public ArrayList<PcdataBean> getAppData() {
        return appData;
    }

    public void setAppData(ArrayList<PcdataBean> appData) {
        this.appData = appData;
    }
}
