/*
 * Jackson binds used and idle as doubles. A missing key reads as 0.0 rather than null.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 服务器处理器占用：已用和空闲。
 */
public class SystemCpuBean implements Serializable {
    @JsonProperty("used")
    private double used;
    @JsonProperty("idle")
    private double idle;

    public double getUsed() {
        return used;
    }

    public double getIdle() {
        return idle;
    }
}
