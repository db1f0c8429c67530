/*
 * A single-value holder. A missing value key leaves the point at 0.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 折线图上的一个点的数值。
 */
public class PcdataBean implements Serializable {
    @JsonProperty("value")
    private float value;

    public float getValue() {
        return value;
    }
}
