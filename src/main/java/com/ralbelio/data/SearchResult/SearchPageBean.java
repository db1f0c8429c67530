/*
 * Wraps one page of search results of type T, with size and total as strings. Results come under
 * either data or rows, and an absent key leaves that list null. Jackson builds T elements only
 * when it is given the full generic type.
 */
package com.ralbelio.data.SearchResult;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchPageBean<T> implements Serializable {

    @JsonProperty("searchSize")
    String mSearchSize;

    @JsonProperty("total")
    String mTotal;

    @JsonProperty("data")
    ArrayList<T> mSearchResultList;

    @JsonProperty("rows")
    ArrayList<T> rows;

    public ArrayList<T> getRows() {
        return rows;
    }

    public void setRows(ArrayList<T> rows) {
        this.rows = rows;
    }

    public String getSearchSize() {
        return mSearchSize;
    }

    public String getTotal() {
        return mTotal;
    }

    public ArrayList<T> getSearchResultList() {
        return mSearchResultList;
    }
}
