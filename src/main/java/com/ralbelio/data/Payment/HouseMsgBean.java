/*
 * Read-only holder for three JSON strings, housemsg, personname and deptname, set by Jackson
 * through the annotated private fields and read back via getters.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class HouseMsgBean implements Serializable {

    @JsonProperty("housemsg")
    private String mHouseMsg;
    @JsonProperty("personname")
    private String mPersonName;
    @JsonProperty("deptname")
    private String mDeptName;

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
