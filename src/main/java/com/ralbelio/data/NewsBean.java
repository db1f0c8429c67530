/*
 * Jackson fills the two fields from the matching keys. There are no setters, and an absent key
 * leaves its field null.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 首页资讯：标题和内容页地址。
 */
public class NewsBean implements Serializable {
    @JsonProperty("newsTitle")
    private String newsTitle;
    @JsonProperty("newsContentPath")
    private String newsContentPath;

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsContentPath() {
        return newsContentPath;
    }
}
