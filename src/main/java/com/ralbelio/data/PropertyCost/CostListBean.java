/*
 * Pairs one house record with its charge lines, read from the housemsg and costmsg keys.
 */
package com.ralbelio.data.PropertyCost;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class CostListBean implements Serializable {

    @JsonProperty("housemsg")
    public HouseBean mHouseMsg;

    /**
     * Starts empty, so a reply lacking costmsg yields an empty list rather than null.
     */
    @JsonProperty("costmsg")
    public ArrayList<CostBean> mCostMsgList=new ArrayList<>();

    public HouseBean getHouseMsg() {
        return mHouseMsg;
    }

    public ArrayList<CostBean> getCostMsgList() {
        return mCostMsgList;
    }
}
