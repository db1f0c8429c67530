/*
 * Jackson fills the department name, area name and phone from deptname, areaname and phone; there
 * are getters only, and missing keys stay null.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 物业公司明细：名称、所在区域和电话。
 */
public class CompanyDetailBean implements Serializable {
    @JsonProperty("deptname")
    private String deptname;
    @JsonProperty("areaname")
    private String areaname;
    @JsonProperty("phone")
    private String phone;

    public String getDeptname() {
        return deptname;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getPhone() {
        return phone;
    }
}
