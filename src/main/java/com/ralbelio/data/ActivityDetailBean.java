/*
 * Holds one activity's detail record as filled by Jackson from the annotated JSON keys. Text,
 * times, contact and price come in as raw strings, the two counts as ints, and the reply and
 * participant records as nested lists. Accessors are plain get/set pairs with no checks or
 * conversion, so any parsing of times or prices falls to the code that reads the bean. Java
 * serialization of an instance succeeds only if the elements of both lists are serializable too.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

//活动详细信息数据模型
public class ActivityDetailBean implements Serializable {
    @JsonProperty("activityContent")
    private String activityContent;//活动内容
    /**
     * An int, so a response without partCounts leaves it at 0 rather than null, and callers can't
     * tell an absent value from a real zero.
     */
    @JsonProperty("partCounts")
    private int partCounts;//参加人数
    /**
     * Null when the response has no replyList key, while an empty JSON array gives an empty list,
     * so readers should check for both.
     */
    @JsonProperty("replyList")
    private ArrayList<ActivityDetailReplyBean> replyList;//评论列表
    /**
     * Kept as the string the server sent, not a boolean, so callers must compare its text.
     */
    @JsonProperty("isNew")
    private String isNew;//是否最新
    @JsonProperty("activityId")
    private String activityId;//活动ID
    @JsonProperty("activityTitle")
    private String activityTitle;//活动标题
    /**
     * Every time value here (createTime, signEndTime, beginTime, endTime) is stored as text
     * exactly as received; no format is enforced or parsed in this class.
     */
    @JsonProperty("createTime")
    private String createTime;//发起时间
    @JsonProperty("activityContacts")
    private String activityContacts;//活动联系人
    /**
     * The price is a string, so it keeps the server's decimal form, e.g. "9.90" stays "9.90"
     * rather than becoming 9.9.
     */
    @JsonProperty("activityPrice")
    private String activityPrice;//活动商品价格
    /**
     * The key string in the annotation, not the field name, decides which JSON member binds here,
     * so it must match the server's key as spelled, activityMoblie.
     */
    @JsonProperty("activityMoblie")
    private String activityMoblie;//联系方式
    @JsonProperty("activityImg")
    private String activityImg;//活动图片
    /**
     * Like partCounts, this stays 0 when the key is absent.
     */
    @JsonProperty("activityNum")
    private int activityNum;//活动报名人数
    @JsonProperty("signEndTime")
    private String signEndTime;//报名截至时间
    @JsonProperty("statusText")
    private String statusText;//活动状态
    @JsonProperty("beginTime")
    private String beginTime;//活动开始时间
    @JsonProperty("endTime")
    private String endTime;//活动结束时间
    @JsonProperty("activityType")
    private String activityType;//类型
    @JsonProperty("activityPlace")
    private String activityPlace;//活动地点
    @JsonProperty("partList")
    private ArrayList<SocialPartyLsitBean> partList;//参与人员列表


    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getActivityMoblie() {
        return activityMoblie;
    }

    public void setActivityMoblie(String activityMoblie) {
        this.activityMoblie = activityMoblie;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public int getPartCounts() {
        return partCounts;
    }

    public void setPartCounts(int partCounts) {
        this.partCounts = partCounts;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean.
     */
    public ArrayList<ActivityDetailReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(ArrayList<ActivityDetailReplyBean> replyList) {
        this.replyList = replyList;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityContacts() {
        return activityContacts;
    }

    public void setActivityContacts(String activityContacts) {
        this.activityContacts = activityContacts;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityPlace() {
        return activityPlace;
    }

    public void setActivityPlace(String activityPlace) {
        this.activityPlace = activityPlace;
    }

    /**
     * Like replyList, this is the live list, or null if the response left out partList.
     */
    public ArrayList<SocialPartyLsitBean> getPartList() {
        return partList;
    }

    public void setPartList(ArrayList<SocialPartyLsitBean> partList) {
        this.partList = partList;
    }
}
