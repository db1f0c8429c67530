/*
 * Wraps the object under the JSON key localhost as a SystemInfoData, whose Java name seriesData
 * differs from that key.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SystemData implements Serializable {
    @JsonProperty("localhost")
    private SystemInfoData seriesData;

    public SystemInfoData getSeriesData() {
        return seriesData;
    }

    public void setSeriesData( SystemInfoData seriesData) {
        this.seriesData = seriesData;
    }
}
