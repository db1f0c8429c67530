/*
 * Holds the single retshow string of the nested msgrsp object in CodeBean, mapped by Jackson and
 * editable through its setter.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CodeInfoBean implements Serializable {
    @JsonProperty("retshow")
    private String retshow;

    public String getRetshow() {
        return retshow;
    }

    public void setRetshow(String retshow) {
        this.retshow = retshow;
    }
}
