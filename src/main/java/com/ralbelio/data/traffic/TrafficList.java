/*
 * Wraps a list response: a return code, a message and a generic "queryList". The caller fixes T at
 * parse time, or Jackson yields maps as the elements.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class TrafficList<T> implements Serializable {
    @JsonProperty("returnCode")
    public String returnCode;

    @JsonProperty("returnMsg")
    public String returnMsg;

    @JsonProperty("queryList")
    public ArrayList<T> queryList;

    public String getReturnCode() {
        return returnCode;
    }

    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    public ArrayList<T> getQueryList() {
        return queryList;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
