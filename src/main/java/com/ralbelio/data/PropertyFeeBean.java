/*
 * Jackson binds a name and a float amount. A missing value key reads as 0.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 物业费统计的一项：名称和金额。
 */
public class PropertyFeeBean implements Serializable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("value")
    private float value;

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
