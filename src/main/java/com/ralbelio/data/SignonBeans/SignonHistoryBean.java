/*
 * Carries one sign-in history entry from JSON: the time stays the raw string the server sent,
 * unparsed, beside an integer day that stays 0 when its key is absent.
 */
package com.ralbelio.data.SignonBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignonHistoryBean {
    @JsonProperty("sign_in_time")
    private String sign_in_time;
    @JsonProperty("sign_in_day")
    private int  sign_in_day;

    public String getSign_in_time() {
        return sign_in_time;
    }

    public void setSign_in_time(String sign_in_time) {
        this.sign_in_time = sign_in_time;
    }

    public int getSign_in_day() {
        return sign_in_day;
    }

    public void setSign_in_day(int sign_in_day) {
        this.sign_in_day = sign_in_day;
    }
}
