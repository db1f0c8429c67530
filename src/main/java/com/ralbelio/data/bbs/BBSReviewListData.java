/*
 * Maps one post awaiting review from JSON through Jackson annotations, with one getter and setter
 * per field and no other logic. It repeats the post fields of BBSListData with the same keys and
 * types, drops isLike and adds sensitiveWord. Unlike that class it does not implement
 * Serializable, so it cannot be written by Java object serialization or used where a Serializable
 * value is required. The two classes declare no common supertype, so copying between them has to
 * go field by field.
 */
package com.ralbelio.data.bbs;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BBSReviewListData {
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
    @JsonProperty("createTime")
    private String createTime;
    /**
     * timeText is a separate string from createTime and is not recomputed when createTime changes.
     */
    @JsonProperty("timeText")
    private String timeText;


    /**
     * Absent counter keys leave 0 in thumbsNumber and readNumber, while evaluateNumber, being
     * text, stays null instead.
     */
    @JsonProperty("thumbsNumber")
    private int thumbsNumber;
    @JsonProperty("evaluateNumber")
    private String evaluateNumber;
    /**
     * viewable is text too, and any visibility rule built on it lives outside this class.
     */
    @JsonProperty("viewable")
    private String viewable;
    /**
     * state and stateText are independent strings, so setting one does not update the other.
     */
    @JsonProperty("state")
    private String state;
    @JsonProperty("finallyOperation")
    private String finallyOperation;
    @JsonProperty("readNumber")
    private int readNumber;
    @JsonProperty("stateText")
    private String stateText;
    /**
     * hotest reads 0.0 when absent, the same as a real zero.
     */
    @JsonProperty("hotest")
    private double hotest;
    @JsonProperty("userImg")
    private String userImg;
    /**
     * The min and max coordinates bound a latitude and longitude range, and no check keeps min
     * below max.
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
     * sensitiveWord holds whatever string the server returns under this key, or null when it is
     * absent; this class does not check comment against it, and setting it changes neither comment
     * nor state.
     */
    @JsonProperty("sensitiveWord")
    private String sensitiveWord;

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

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getSensitiveWord() {
        return sensitiveWord;
    }

    public void setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }
}
