/*
 * Holds an order response mapped by Jackson, each field taken from the JSON key in its annotation
 * and exposed through matching getters and setters. Amounts and dates stay as Strings exactly as
 * sent, and trans holds the nested TransBean entries.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class ElectricityOrderBean implements Serializable {
    @JsonProperty("billDate")
    private String billDate;
    @JsonProperty("orderNo")
    private String orderNo;
    @JsonProperty("paymentNo")
    private String paymentNo;
    /**
     * The key is spelled realAmout in the JSON, and the annotation must match it exactly or the
     * value stays null.
     */
    @JsonProperty("realAmout")
    private String realAmout;
    @JsonProperty("retcode")
    private String retcode;
    @JsonProperty("trans")
    private ArrayList<TransBean> trans;

    public String getPaymentNo() {
        return paymentNo;
    }


    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getOrderNo() {
        return orderNo;
    }


    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBillDate() {
        return billDate;
    }


    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getRealAmout() {
        return realAmout;
    }


    public void setRealAmout(String realAmout) {
        this.realAmout = realAmout;
    }


    public String getRetcode() {
        return retcode;
    }


    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }


    /**
     * Hands back the live list, not a copy.
     */
    public ArrayList<TransBean> getTrans() {
        return trans;
    }


    public void setTrans(ArrayList<TransBean> trans) {
        this.trans = trans;
    }

}
