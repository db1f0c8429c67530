/*
 * Prepaid charge standard with standardid and standardname set by Jackson and exposed only through
 * getters.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PrepaidInfoBean implements Serializable {
    @JsonProperty("standardid")
    String mStandardId;
    @JsonProperty("standardname")
    String mStandardName;

    public String getStandardId() {
        return mStandardId;
    }

    public String getStandardName() {
        return mStandardName;
    }
}
