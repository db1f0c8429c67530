/*
 * Parking message response for Jackson: the parkingmsg object is read into a HouseMsgBean, costmsg
 * into a CostMsgBean list, and isCostDict into an int that is 0 when the key is absent.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class ParkingMessageBean implements Serializable{
    @JsonProperty("parkingmsg")
    private HouseMsgBean mHouseMsgBean;
    @JsonProperty("costmsg")
    private ArrayList<CostMsgBean> mCostMsgBeanList;
    @JsonProperty("isCostDict")
    int isCostDict;

    public int getIsCostDict() {
        return isCostDict;
    }

    public HouseMsgBean getHouseMsgBean() {
        return mHouseMsgBean;
    }


    public ArrayList<CostMsgBean> getCostMsgBeanList() {
        return mCostMsgBeanList;
    }

}
