/*
 * Jackson fills valId and valName from the JSON; there are no setters, and missing keys leave
 * null.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 规格属性的一个可选值。
 */
public class GroAttrBean implements Serializable {
    @JsonProperty("valId")
    private String valId;
    @JsonProperty("valName")
    private String valName;

    public String getValId() {
        return valId;
    }

    public String getValName() {
        return valName;
    }
}
