/*
 * Groups charging-station entries of one district: its id, its name and a generic list of entries.
 * Jackson can only build T as a concrete type when the caller gives it the full generic type.
 * Without that, the elements arrive as maps.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 充电桩列表model
 */
public class ChargeInfo<T> implements Serializable {

    @JsonProperty("county") // 区id
    public String county;

    @JsonProperty("countyName") // 区名称
    public String countyName;

    /**
     * The element type is chosen by the caller at parse time, for example Querylist or
     * ChargeDetailInfoBean.
     */
    @JsonProperty("queryList")
    public ArrayList<T> queryList;

    public String getCountyName() {
        return countyName;
    }

    public String getCounty() {
        return county;
    }

    public ArrayList<T> getQueryList() {
        return queryList;
    }
}
