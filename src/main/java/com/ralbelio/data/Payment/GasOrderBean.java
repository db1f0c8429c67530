/*
 * Holds a gas order response mapped by Jackson from the keys in its annotations, with getters and
 * setters for each field. It reads the same keys as ElectricityOrderBean except billDate.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class GasOrderBean implements Serializable {
    @JsonProperty("orderNo")
    private String orderNo;
    @JsonProperty("paymentNo")
    private String paymentNo;
    /**
     * realAmout is the exact response key.
     */
    @JsonProperty("realAmout")
    private String realAmout;
    @JsonProperty("retcode")
    private String retcode;
    /**
     * Null when the response has no trans key; the getter returns this same list object.
     */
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


    public ArrayList<TransBean> getTrans() {
        return trans;
    }


    public void setTrans(ArrayList<TransBean> trans) {
        this.trans = trans;
    }

}
