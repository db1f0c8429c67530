/*
 * One named series filled by Jackson. data keeps its points in list order, one PcdataBean per
 * point.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 折线图的一条线：名称和各点数值。
 */
public class SeriesData implements Serializable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("data")
    private List<PcdataBean> data;

    public String getName() {
        return name;
    }

    public List<PcdataBean> getData() {
        return data;
    }
}
