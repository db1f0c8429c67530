/*
 * Month choice read by Jackson from the keys id and text, which land in mMonthId and mMonthName.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PrepaidMonthBean implements Serializable {
    @JsonProperty("id")
    String mMonthId;
    @JsonProperty("text")
    String mMonthName;


    public String getMonthId() {
        return mMonthId;
    }

    public String getMonthName() {
        return mMonthName;
    }
}
