/*
 * Jackson binds fileUrl from the upload response. It stays null when the key is absent.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 文件上传结果：服务器上的文件地址。
 */
public class UpLoadReBean implements Serializable {
    @JsonProperty("fileUrl")
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
