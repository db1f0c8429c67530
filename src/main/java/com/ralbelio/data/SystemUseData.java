/*
 * Chart data as Jackson reads it: xAxis holds the axis labels, and seriesData holds one SeriesData
 * per line.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 折线图数据：x 轴标签和各条线。
 */
public class SystemUseData implements Serializable {
    @JsonProperty("xAxis")
    private List<String> xAxis;
    @JsonProperty("seriesData")
    private List<SeriesData> seriesData;

    public List<String> getxAxis() {
        return xAxis;
    }

    public List<SeriesData> getSeriesData() {
        return seriesData;
    }
}
