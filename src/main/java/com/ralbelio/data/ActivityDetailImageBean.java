/*
 * Describes one participant record of an activity, bound by Jackson from the annotated JSON keys:
 * the user's ID, name and picture, the record's ID and the time the user joined. Plain get/set
 * pairs read or replace one field each.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

//活动参与人员的信息
public class ActivityDetailImageBean implements Serializable {

    /**
     * The time is kept as the raw string received; nothing here parses or validates it.
     */
    @JsonProperty("partTime")
    private String partTime;//参与时间
    @JsonProperty("partUserId")
    private String partUserId;//参与用户ID
    @JsonProperty("userName")
    private String userName;//参与用户名
    @JsonProperty("partId")
    private String partId;//参与记录ID
    /**
     * Holds whatever string the server sends for the picture; no address check is made.
     */
    @JsonProperty("userImg")
    private String userImg;//参与用户图片

    public String getPartTime() {
        return partTime;
    }

    public void setPartTime(String partTime) {
        this.partTime = partTime;
    }

    public String getPartUserId() {
        return partUserId;
    }

    public void setPartUserId(String partUserId) {
        this.partUserId = partUserId;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
