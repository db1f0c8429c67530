/*
 * Maps a fee detail reply: searchmonth and stime as strings, plus a charges array read into
 * ChargeBean items. Each of those items starts checked, since ChargeBean's flag defaults to true.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 缴费详情Bean
 */
public class CostMsgBean implements Serializable {

    @JsonProperty("searchmonth")
    private String mSearchMonth;
    @JsonProperty("stime")
    private String mSTime;
    /**
     * Null if the reply has no charges key. The getter returns this list itself rather than a
     * copy.
     */
    @JsonProperty("charges")
    private ArrayList<ChargeBean> mChargeBeenList;

    public ArrayList<ChargeBean> getChargeBeenList() {
        return mChargeBeenList;
    }

    public String getSTime() {
        return mSTime;
    }

    public String getSearchMonth() {
        return mSearchMonth;
    }
}
