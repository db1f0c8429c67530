/*
 * Read-only house entry filled by Jackson: the private fields are set straight from the annotated
 * JSON keys, and only getters are exposed.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class HouseBean implements Serializable {

    @JsonProperty("houseid")
    private String mHouseId;
    @JsonProperty("housemsg")
    private String mHouseMsg;
    @JsonProperty("communityid")
    private String mCommunityId;
    /**
     * is_def is kept as a String, so callers compare its text rather than a boolean.
     */
    @JsonProperty("is_def")
    private String mIsDef;

    public String getHouseMsg() {
        return mHouseMsg;
    }

    public String getHouseId(){
        return mHouseId;
    }

    public String getCommunityId(){
        return mCommunityId;
    }

    public String getIsDef(){
        return mIsDef;
    }

}
