/*
 * Holds the server's reply to a sign-in submission, filled by Jackson from the JSON keys named in
 * the annotations, and the accessors only read or write those fields. Absent keys leave the
 * booleans false and the ints 0, so an absent success reads the same as a failure.
 */
package com.ralbelio.data.SignonBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignonCommitBean {


    @JsonProperty("success")
    boolean success;

    /**
     * The key is capitalized as the payload spells it, and because there is no setter, Jackson
     * writes this field directly through its annotation.
     */
    @JsonProperty("IsSignInToday")
    boolean isSignInToday;

    @JsonProperty("msg")
    String msg;
    @JsonProperty("series")
    int series;
    @JsonProperty("sign_in_integeral")
    int sign_in_integeral;

    public boolean isSignInToday() {
        return isSignInToday;
    }


    public int getSeries() {

        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public int getSign_in_integeral() {
        return sign_in_integeral;
    }

    public void setSign_in_integeral(int sign_in_integeral) {
        this.sign_in_integeral = sign_in_integeral;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
