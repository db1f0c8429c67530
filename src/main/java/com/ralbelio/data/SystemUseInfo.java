/*
 * Holds one usage sample from JSON as a qtype label, an rq text value and an integer value.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SystemUseInfo implements Serializable {
    @JsonProperty("qtype")
    private String qtype;
    @JsonProperty("rq")
    private String rq;
    /**
     * A primitive int, so an absent key reads as 0 and a fractional JSON number is truncated by
     * Jackson's default coercion.
     */
    @JsonProperty("value")
    private int value;

    public String getQtype() {
        return qtype;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
