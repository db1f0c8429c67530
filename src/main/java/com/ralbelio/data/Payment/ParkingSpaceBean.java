/*
 * One parking space entry whose three package-private String fields Jackson fills from parkingid,
 * communityid and parkingmsg; callers only read them through getters.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ParkingSpaceBean implements Serializable{

    @JsonProperty("parkingid")
    String mParkingId;
    @JsonProperty("communityid")
    String mCommunityId;
    @JsonProperty("parkingmsg")
    String mParkingMsg;

    public String getParkingId(){
        return mParkingId;
    }

    public String getCommunityId(){
        return mCommunityId;
    }

    public String getParkingMsg(){
        return mParkingMsg;
    }
}
