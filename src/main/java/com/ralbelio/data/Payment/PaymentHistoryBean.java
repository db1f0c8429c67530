/*
 * One payment history record read by Jackson, carrying batch-level String values and the
 * chargeHisList of PaymentHistoryDetailBean rows, all exposed only through getters.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentHistoryBean implements Serializable{
    /**
     * Three distinct int codes, 0, 1 and 2; no field in this class stores them, so any code chosen
     * travels alongside the bean rather than inside it.
     */
    public static final int PAYMENT_ORDER=0;
    public static final int PAYMENT_HISTORY=1;
    public static final int PAYMENT_UNDEFINED=2;

    @JsonProperty("chargeHisList")
    ArrayList<PaymentHistoryDetailBean> chargeHisList;
    @JsonProperty("transAmont")
    String transAmont;
    @JsonProperty("receiveUser")
    String receiveUser;
    @JsonProperty("batchid")
    String batchid;
    @JsonProperty("endTime")
    String endTime;
    @JsonProperty("paytype")
    String paytype;
    @JsonProperty("houseid")
    String houseid;

    public String getBatchid() {
        return batchid;
    }

    public String getTransAmont() {
        return transAmont;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getHouseid() {
        return houseid;
    }

    /**
     * The same list object Jackson filled, or null if the key was absent.
     */
    public ArrayList<PaymentHistoryDetailBean> getChargeHisList() {
        return chargeHisList;
    }
}
