/*
 * Holds one decoded server reply: Jackson fills the three private fields by their JSON names and
 * skips unknown keys. The class has only getters, so the values cannot be changed after decoding.
 */
package com.ralbelio.base.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 接口统一返回格式 {code, msg, data}：code 0 成功，11 登录失效
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VitoJsonTemplateBean<T> implements Serializable {

    @JsonProperty("code")
    private int code;
    @JsonProperty("msg")
    private String msg;
    @JsonProperty("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
