/*
 * Jackson binds four strings from the version-check response. versionCode stays text, so comparing
 * it with an installed version number needs a parse. remark and downloadUrl are null when absent.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 版本检查结果。versionCode 为 null 表示没有新版本；isForce 为 "1" 表示强制更新。
 */
public class UpdateBean implements Serializable {
    @JsonProperty("versionCode")
    private String versionCode;
    @JsonProperty("downloadUrl")
    private String downloadUrl;
    @JsonProperty("isForce")
    private String isForce;
    @JsonProperty("remark")
    private String remark;

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getRemark() {
        return remark;
    }
}
