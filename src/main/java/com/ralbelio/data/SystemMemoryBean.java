/*
 * Jackson binds used and free as doubles. A missing key reads as 0.0 rather than null.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 服务器内存：已用和空闲。
 */
public class SystemMemoryBean implements Serializable {
    @JsonProperty("used")
    private double used;
    @JsonProperty("free")
    private double free;

    public double getUsed() {
        return used;
    }

    public double getFree() {
        return free;
    }
}
