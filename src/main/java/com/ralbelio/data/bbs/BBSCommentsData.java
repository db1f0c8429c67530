/*
 * Maps one comment record from JSON to fields through Jackson annotations, with one getter and
 * setter per field and no logic between them. Every value except floorRep is kept as the string
 * the server sent, so callers must parse counts, flags and times themselves. The class is
 * Serializable, so an instance can pass through Java serialization as a whole. TopicList carries
 * the same keys without repedName.
 */
package com.ralbelio.data.bbs;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BBSCommentsData  implements Serializable {
    @JsonProperty("repId")
    private String repId;
    @JsonProperty("bbsId")
    private String bbsId;
    @JsonProperty("replyUserid")
    private String replyUserid;
    @JsonProperty("replyName")
    private String replyName;
    /**
     * The reped fields form a second user id and name pair beside the reply pair; each field is
     * set on its own, and nothing here checks whether the two pairs differ.
     */
    @JsonProperty("repedUserid")
    private String repedUserid;
    @JsonProperty("repedName")
    private String repedName;
    @JsonProperty("replyComment")
    private String replyComment;
    @JsonProperty("replyTime")
    private String replyTime;
    /**
     * floor is text while floorRep is an int that reads 0 when absent, so floor must be converted
     * before the two can be compared.
     */
    @JsonProperty("floor")
    private String floor;
    @JsonProperty("floorRep")
    private int floorRep;
    @JsonProperty("userImg")
    private String userImg;
    /**
     * isDel is a string, not a boolean, and this class gives its values no meaning.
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

    public String getRepedName() {
        return repedName;
    }

    public void setRepedName(String repedName) {
        this.repedName = repedName;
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
