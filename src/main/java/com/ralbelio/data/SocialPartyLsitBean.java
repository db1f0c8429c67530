/*
 * Represents one participant entry from JSON, bound by key to private String fields with plain
 * getters and setters and no logic of its own.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SocialPartyLsitBean implements Serializable{

    @JsonProperty("partId")
    private String partId;
    @JsonProperty("partUserId")
    private String partUserId;
    /**
     * The time stays as raw text; no date parsing or time zone handling happens here.
     */
    @JsonProperty("partTime")
    private String partTime;
    @JsonProperty("partUserName")
    private String partUserName;
    /**
     * As a String the phone keeps leading zeros and signs that a numeric type would lose.
     */
    @JsonProperty("partPhone")
    private String partPhone;
    @JsonProperty("userImg")
    private String userImg;
    /**
     * userName and userImg come from keys separate from partUserName, and the class does not
     * reconcile them.
     */
    @JsonProperty("userName")
    private String userName;

    public String getPartUserId() {
        return partUserId;
    }

    public void setPartUserId(String partUserId) {
        this.partUserId = partUserId;
    }

    public String getPartTime() {
        return partTime;
    }

    public void setPartTime(String partTime) {
        this.partTime = partTime;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPartUserName() {
        return partUserName;
    }

    public void setPartUserName(String partUserName) {
        this.partUserName = partUserName;
    }

    public String getPartPhone() {
        return partPhone;
    }

    public void setPartPhone(String partPhone) {
        this.partPhone = partPhone;
    }
}
