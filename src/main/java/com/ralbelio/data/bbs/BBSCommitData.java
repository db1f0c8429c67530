/*
 * The request-side counterpart of the response beans. A caller fills the four fields through
 * setters, and Jackson writes them under the annotated keys. There are no getters, so the field
 * annotations are what expose the values.
 */
package com.ralbelio.data.bbs;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 发帖提交的内容，由 Jackson 序列化为请求体。
 */
public class BBSCommitData implements Serializable {
    @JsonProperty("comment")
    private String comment;
    @JsonProperty("picture")
    private String picture;
    /**
     * The annotation fixes the key text, so renaming the field keeps the JSON key as visableRange.
     */
    @JsonProperty("visableRange")
    private String visableRange;
    @JsonProperty("bbsqtype")
    private String bbsqtype;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setVisableRange(String visableRange) {
        this.visableRange = visableRange;
    }

    public void setBbsqtype(String bbsqtype) {
        this.bbsqtype = bbsqtype;
    }
}
