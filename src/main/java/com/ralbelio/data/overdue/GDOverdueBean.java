/*
 * An arrears query result: three identifying strings and two doubles. As doubles, the amounts read
 * 0.0 when missing and can carry binary rounding, so they need formatting before display.
 */
package com.ralbelio.data.overdue;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 广电欠费查询结果：缴费号、户名、应缴金额和余额。
 */
public class GDOverdueBean implements Serializable {
    @JsonProperty("paymentNo")
    private String paymentNo;
    @JsonProperty("custNo")
    private String custNo;
    @JsonProperty("custName")
    private String custName;
    @JsonProperty("paymentAmount")
    private double paymentAmount;
    /**
     * The key is spelled banlance, and the field and getter follow that spelling.
     */
    @JsonProperty("banlance")
    private double banlance;

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getCustNo() {
        return custNo;
    }

    public String getCustName() {
        return custName;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public double getBanlance() {
        return banlance;
    }
}
