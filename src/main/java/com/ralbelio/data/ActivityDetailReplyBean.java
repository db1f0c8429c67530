/*
 * Holds one reply that Jackson reads through the annotated private fields. There are no setters,
 * so values come only from deserialization, and a key missing from the JSON leaves its field null.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 活动评论：一条回复。所有值按服务端原文保存为字符串。
 */
public class ActivityDetailReplyBean implements Serializable {
    @JsonProperty("replyUserName")
    private String replyUserName;
    @JsonProperty("replyContent")
    private String replyContent;
    @JsonProperty("replyTime")
    private String replyTime;
    @JsonProperty("userImg")
    private String userImg;

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getUserImg() {
        return userImg;
    }
}
