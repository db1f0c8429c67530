/*
 * Maps one reply record from JSON through Jackson annotations, with one getter and setter per
 * field and no logic. Its keys and types match BBSCommentsData except that repedName is absent, so
 * only the reped user id is kept, without a name. The class is Serializable, and every field
 * except floorRep holds the string the server sent.
 */
package com.ralbelio.data.bbs;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TopicList implements Serializable {
    @JsonProperty("repId")
    private String repId;
    @JsonProperty("bbsId")
    private String bbsId;
    @JsonProperty("replyUserid")
    private String replyUserid;
    @JsonProperty("replyName")
    private String replyName;
    /**
     * Only the user id of the reped side is mapped, and there is no name field for it here.
     */
    @JsonProperty("repedUserid")
    private String repedUserid;

    @JsonProperty("replyComment")
    private String replyComment;
    @JsonProperty("replyTime")
    private String replyTime;
    /**
     * floor is text while floorRep is an int that stays 0 when absent, so floor must be converted
     * before the two are compared.
     */
    @JsonProperty("floor")
    private String floor;
    @JsonProperty("floorRep")
    private int floorRep;
    @JsonProperty("userImg")
    private String userImg;
    /**
     * isDel is a string flag whose values this class does not interpret.
     */
    @JsonProperty("isDel")
    private String isDel;

    public String getRepId() {
        return repId;
    }

    public void setRepId(String repId) {
        this.repId = repId;
    }

    public String getBbsId() {
        return bbsId;
    }

    public void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }

    public String getReplyUserid() {
        return replyUserid;
    }

    public void setReplyUserid(String replyUserid) {
        this.replyUserid = replyUserid;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getRepedUserid() {
        return repedUserid;
    }

    public void setRepedUserid(String repedUserid) {
        this.repedUserid = repedUserid;
    }


    public String getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getFloorRep() {
        return floorRep;
    }

    public void setFloorRep(int floorRep) {
        this.floorRep = floorRep;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }
}
