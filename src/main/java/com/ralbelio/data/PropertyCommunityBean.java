/*
 * One region and its community count, bound by Jackson. communityamount is an int, so a missing
 * key reads as 0.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 物业分布：地区名称及其小区数量。
 */
public class PropertyCommunityBean implements Serializable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("communityamount")
    private int communityamount;

    public String getName() {
        return name;
    }

    public int getCommunityamount() {
        return communityamount;
    }
}
