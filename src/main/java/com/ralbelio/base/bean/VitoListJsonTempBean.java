/*
 * A page of results mapped by Jackson: the JSON fields total and rows fill a count and a list of
 * T. The @JsonProperty annotations let Jackson set these private fields, since there are no
 * setters.
 */
package com.ralbelio.base.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class VitoListJsonTempBean<T> implements Serializable {

    @JsonProperty("total")
    private int total;
    @JsonProperty("rows")
    private ArrayList<T> rows;

    public int getTotal() {
        return total;
    }

    public ArrayList<T> getRows() {
        return rows;
    }
}
