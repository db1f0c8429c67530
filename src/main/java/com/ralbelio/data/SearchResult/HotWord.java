/*
 * One hot search word with its id, filled by Jackson from the kName and kId keys, with getters
 * only.
 */
package com.ralbelio.data.SearchResult;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class HotWord implements Serializable {

    @JsonProperty("kName")
    String mHotWord;

    @JsonProperty("kId")
    String mHotWordID;

    public String getHotWord() {
        return mHotWord;
    }

    public String getHotWordID() {
        return mHotWordID;
    }
}
