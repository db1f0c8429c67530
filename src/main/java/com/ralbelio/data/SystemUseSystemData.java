/*
 * Like SystemUseData, but with a single SystemUserData object in place of a list of series.
 * Jackson fills both from the xAxis and systemUserData keys.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 系统使用情况：x 轴标签和 pc/app 两组数据。
 */
public class SystemUseSystemData implements Serializable {
    @JsonProperty("xAxis")
    private List<String> xAxis;
    @JsonProperty("systemUserData")
    private SystemUserData systemUserData;

    public List<String> getxAxis() {
        return xAxis;
    }

    public SystemUserData getSystemUserData() {
        return systemUserData;
    }
}
