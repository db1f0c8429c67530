/*
 * Jackson reads title, content and content1 into private fields exposed by getters only. A missing
 * key gives null, so joining content and content1 as Strings would show the text "null" for a
 * missing part.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 社区规范页面的内容 (assets json/manager.json)；content 与 content1 依次拼接显示。
 */
public class ManagerBean implements Serializable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    @JsonProperty("content1")
    private String content1;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContent1() {
        return content1;
    }
}
