/*
 * Maps one post entry of a list response from JSON through Jackson annotations, and each getter
 * and setter reads or writes exactly one field with no checks. The numbers arrive in mixed types:
 * thumbsNumber and readNumber are ints, evaluateNumber is a string and hotest is a double, so
 * sorting or summing them needs handling per field. The four min and max coordinates describe a
 * latitude and longitude range attached to the post. The class is Serializable, so an instance
 * travels as one object holding only strings and primitives.
 */
package com.ralbelio.data.bbs;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BBSListData implements Serializable {
    @JsonProperty("bbsId")
    private String bbsId;
    @JsonProperty("userId")
    private String userId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("comment")
    private String comment;
    @JsonProperty("picture")
    private String picture;
    /**
     * createTime and timeText come from the server as separate strings; neither is derived from
     * the other here, so updating one leaves the other unchanged.
     */
    @JsonProperty("createTime")
    private String createTime;
    @JsonProperty("timeText")
    private String timeText;
    /**
     * Primitive counters stay 0 when their key is absent, which cannot be told apart from a real
     * zero.
     */
    @JsonProperty("thumbsNumber")
    private int thumbsNumber;
    /**
     * evaluateNumber is text, so parsing it before any arithmetic is left to the caller.
     */
    @JsonProperty("evaluateNumber")
    private String evaluateNumber;
    @JsonProperty("viewable")
    private String viewable;
    @JsonProperty("state")
    private String state;
    @JsonProperty("finallyOperation")
    private String finallyOperation;
    @JsonProperty("readNumber")
    private int readNumber;
    @JsonProperty("stateText")
    private String stateText;
    /**
     * hotest is taken as the server sends it, and this class computes no ranking from the other
     * fields.
     */
    @JsonProperty("hotest")
    private double hotest;
    @JsonProperty("userImg")
    private String userImg;
    /**
     * minlat to maxlat and minlng to maxlng together form a box, but nothing enforces min at most
     * max, and absent keys give 0.0, which is a real coordinate rather than an empty value.
     */
    @JsonProperty("minlat")  //划线纬度
    private double minlat;
    @JsonProperty("minlng")  //划线经度
    private double minlng;
    @JsonProperty("maxlat")  //划线纬度
    private double maxlat;
    @JsonProperty("maxlng")  //划线经度
    private double maxlng;

    /**
     * isLike is kept as a string with no meaning given here, and setIsLike does not adjust
     * thumbsNumber, so callers that toggle a like must update the count themselves.
     */
    @JsonProperty("isLike")
    private String isLike;


    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getBbsId() {
        return bbsId;
    }

    public void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getThumbsNumber() {
        return thumbsNumber;
    }

    public void setThumbsNumber(int thumbsNumber) {
        this.thumbsNumber = thumbsNumber;
    }

    public String getEvaluateNumber() {
        return evaluateNumber;
    }

    public void setEvaluateNumber(String evaluateNumber) {
        this.evaluateNumber = evaluateNumber;
    }

    public String getViewable() {
        return viewable;
    }

    public void setViewable(String viewable) {
        this.viewable = viewable;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFinallyOperation() {
        return finallyOperation;
    }

    public void setFinallyOperation(String finallyOperation) {
        this.finallyOperation = finallyOperation;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public String getStateText() {
        return stateText;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public double getHotest() {
        return hotest;
    }

    public void setHotest(double hotest) {
        this.hotest = hotest;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public double getMinlat() {
        return minlat;
    }

    public void setMinlat(double minlat) {
        this.minlat = minlat;
    }

    public double getMinlng() {
        return minlng;
    }

    public void setMinlng(double minlng) {
        this.minlng = minlng;
    }

    public double getMaxlat() {
        return maxlat;
    }

    public void setMaxlat(double maxlat) {
        this.maxlat = maxlat;
    }

    public double getMaxlng() {
        return maxlng;
    }

    public void setMaxlng(double maxlng) {
        this.maxlng = maxlng;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }
}
