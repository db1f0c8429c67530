/*
 * Wraps a reply that has a retcode, a retshow text and a nested msgrsp object. Jackson reads
 * msgrsp into CodeInfoBean, which carries its own retshow.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CodeBean implements Serializable {
    @JsonProperty("retcode")
    private String retcode;
    /**
     * This is null when the reply has no msgrsp key. Check it before calling getRetshow on the
     * nested bean.
     */
    @JsonProperty("msgrsp")
    private CodeInfoBean msgrsp;
    @JsonProperty("retshow")
    private String retshow;

    public String getRetshow() {
        return retshow;
    }

    public void setRetshow(String retshow) {
        this.retshow = retshow;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public CodeInfoBean getMsgrsp() {
        return msgrsp;
    }

    public void setMsgrsp(CodeInfoBean msgrsp) {
        this.msgrsp = msgrsp;
    }
}
