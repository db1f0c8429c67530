/*
 * Holds three integer counts for one entry; the sample above is a JSON array, so callers read it
 * as a list of these beans.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * [{"total":12,"levaed":0,"worked":12}]
 */

public class SystemWorkBean implements Serializable {
    /**
     * In the sample total 12 equals worked 12 plus levaed 0, but no code here checks that sum.
     */
    @JsonProperty("total")
    private int total;
    @JsonProperty("levaed")
    private int levaed;
    @JsonProperty("worked")
    private int worked;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLevaed() {
        return levaed;
    }

    public void setLevaed(int levaed) {
        this.levaed = levaed;
    }

    public int getWorked() {
        return worked;
    }

    public void setWorked(int worked) {
        this.worked = worked;
    }
}
