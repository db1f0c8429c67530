/*
 * Jackson fills id, text and sn from the JSON. id and text also have setters, so callers can
 * change them after parsing, while sn has only a getter and keeps whatever was read, or null.
 */
package com.ralbelio.data.MyInfoBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 小区/楼栋/单元/房屋联动选择的一项：id、显示文本和房屋编号 sn。
 */
public class LinkageBean implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("text")
    private String text;
    @JsonProperty("sn")
    private String sn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSn() {
        return sn;
    }
}
