/*
 * Holds a paged server response decoded by Jackson, with each public field bound to the JSON key
 * named in its annotation; only total and the update entries have getters.
 */
package com.ralbelio.update;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateGsonBean {
    @JsonProperty("curPage")
    public int curPage;

    @JsonProperty("msg")
    public String msg;

    @JsonProperty("success")
    public boolean success;

    @JsonProperty("params")
    public String params;

    /**
     * Typed as Object, so any JSON value type is accepted here.
     */
    @JsonProperty("pagetotal")
    public Object pagetotal;

    @JsonProperty("pageSize")
    public int pageSize;

    @JsonProperty("total")
    public int total;

    @JsonProperty("obj")
    public Object obj;

    /**
     * The JSON key data fills updateInfo, so the field name differs from the wire name.
     */
    @JsonProperty("data")
    public UpdateInfoBean[] updateInfo;
    
    @JsonProperty("data1")
    public Object data1;

    public int getTotal() {
        return total;
    }

    public UpdateInfoBean[] getUpdateInfo() {
        return updateInfo;
    }

}
