/*
 * Carries one activity image entry: an ID plus two image address strings, read from the keys
 * imgId, mgIndexUrl and imgListUrl with no validation.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

//活动图片相关
public class ActivityImageBean implements Serializable {
    @JsonProperty("imgId")
    private String imgId;
    /**
     * The accessors follow the key as spelled, getMgIndexUrl and setMgIndexUrl.
     */
    @JsonProperty("mgIndexUrl")
    private String mgIndexUrl;
    @JsonProperty("imgListUrl")
    private String imgListUrl;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getMgIndexUrl() {
        return mgIndexUrl;
    }

    public void setMgIndexUrl(String mgIndexUrl) {
        this.mgIndexUrl = mgIndexUrl;
    }

    public String getImgListUrl() {
        return imgListUrl;
    }

    public void setImgListUrl(String imgListUrl) {
        this.imgListUrl = imgListUrl;
    }

}
