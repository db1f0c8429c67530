/*
 * Holds the house, person and department names that Jackson reads for one property cost reply; the
 * fields are public and have getters only.
 */
package com.ralbelio.data.PropertyCost;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HouseBean {

    @JsonProperty("deptname")
    public String mDeptName;

    @JsonProperty("housemsg")
    public String mHouseMsg;

    @JsonProperty("personname")
    public String mPersonName;

    public String getHouseMsg() {
        return mHouseMsg;
    }

    public String getPersonName() {
        return mPersonName;
    }

    public String getDeptName() {
        return mDeptName;
    }
}
