/*
 * Jackson binds msg alone. It stays null when the response has no msg key.
 */
package com.ralbelio.data.bbs;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 点赞结果，msg 为提示文字。
 */
public class GIveLikeData implements Serializable {
    @JsonProperty("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
