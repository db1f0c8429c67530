/*
 * Three int counts bound by Jackson. A key missing from the response leaves its count at 0, which
 * cannot be told apart from a real zero.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 小区项目概况：楼栋数、单元数和房屋数。
 */
public class ProjectMessageBean implements Serializable {
    @JsonProperty("buildingNum")
    private int buildingNum;
    @JsonProperty("unitNum")
    private int unitNum;
    @JsonProperty("housingNum")
    private int housingNum;

    public int getBuildingNum() {
        return buildingNum;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public int getHousingNum() {
        return housingNum;
    }
}
