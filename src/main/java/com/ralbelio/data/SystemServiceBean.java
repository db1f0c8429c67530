/*
 * One chart entry bound by Jackson. name and rq stay as received strings, so rq is not parsed as a
 * date, and value is a float that reads 0 when absent.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 统计图表的一项：名称、日期 (rq) 和数值。
 */
public class SystemServiceBean implements Serializable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("rq")
    private String rq;
    @JsonProperty("value")
    private float value;

    public String getName() {
        return name;
    }

    public String getRq() {
        return rq;
    }

    public float getValue() {
        return value;
    }
}
