/*
 * Wraps a charging list response: a return code, a message and a generic list under
 * "queryCountyList". Callers must give Jackson the concrete element type, for example ChargeInfo,
 * or the elements become maps.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class TrafficChargeList<T> implements Serializable {
    @JsonProperty("returnCode")
    public String returnCode;

    @JsonProperty("returnMsg")
    public String returnMsg;

    /**
     * Null when the key is absent, so check it before iterating.
     */
    @JsonProperty("queryCountyList")
    public ArrayList<T> queryCountyList;

    public String getReturnCode() {
        return returnCode;
    }

    public ArrayList<T> getQueryCountyList() {
        return queryCountyList;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
