/*
 * Wraps a list response: Jackson fills a numeric code and a data array whose elements have type T.
 */
package com.ralbelio.data.NearbyBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 附近
 */
public class VitoNearbyShopBaseBean<T>  implements Serializable {
    @JsonProperty("code")
    private int code;
    @JsonProperty("msgId")
    private String msgId;
    @JsonProperty("msg")
    private String msg;
    /**
     * Because of type erasure, the reader must be given T, for example through a TypeReference.
     * Read with the raw class, the elements are not instances of T, and a missing code stays 0.
     */
    @JsonProperty("data")
    private ArrayList<T> mAdDataList;

    public ArrayList<T> getAdDataList() {
        return mAdDataList;
    }

    public int getCode() {
        return code;
    }
}
