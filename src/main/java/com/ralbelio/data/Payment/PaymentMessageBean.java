/*
 * Payment message response for Jackson, the same shape as ParkingMessageBean except that the
 * HouseMsgBean is read from the housemsg key; isCostDict defaults to 0 when absent.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentMessageBean implements Serializable{
    @JsonProperty("housemsg")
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
