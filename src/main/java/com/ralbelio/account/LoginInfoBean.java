/*
 * Holds the user profile that Jackson maps from the login response, with one field per JSON key of
 * the same name. Unknown keys are ignored instead of failing the parse. After parsing, only name,
 * sex, birthday and image can be changed. Id, mobile and user code have getters but no setters.
 */
package com.ralbelio.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 登录接口返回的用户信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginInfoBean implements Serializable {
    /**
     * A fixed version id lets Java serialization read copies written before compatible field
     * changes; fields absent from the stream come back null.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty("userId")
    private String userId;
    @JsonProperty("userName")
    private String userName;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("sex")
    private String sex;
    @JsonProperty("birthday")
    private String birthday;
    @JsonProperty("userImg")
    private String userImg;
    @JsonProperty("userCode")
    private String userCode;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserCode() {
        return userCode;
    }
}
