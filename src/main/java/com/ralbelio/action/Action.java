/*
 * Describes one navigation step as data. Jackson fills it from JSON keys that match the field
 * names. ActionParser reads the action type, container name, fragment class name and parameters to
 * build and show a page. The tag map has a setter but no getter.
 */
package com.ralbelio.action;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面跳转描述，由ActionParser执行；也通过EventBus作为消息发送（如 MoveToFirstPage）。
 * mActionType 为 "Fragment" 时：fragmentName（类全名）的页面加到id名为contentName的容器上，
 * mParameters 作为页面参数。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Action implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("mActionType")
    private String mActionType;
    @JsonProperty("contentName")
    private String contentName;
    @JsonProperty("fragmentName")
    private String fragmentName;
    /**
     * Keys and values are both strings, because ActionParser copies each entry with
     * Bundle.putString.
     */
    @JsonProperty("mParameters")
    private HashMap<String, String> mParameters;
    @JsonProperty("tag")
    private HashMap<String, String> tag;

    public String getmActionType() {
        return mActionType;
    }

    public void setmActionType(String actionType) {
        this.mActionType = actionType;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    /**
     * Returns the held map itself, not a copy. It is null when the JSON had no mParameters key or
     * the setter got null.
     */
    public Map<String, String> getmParameters() {
        return mParameters;
    }

    public void setmParameters(HashMap<String, String> parameters) {
        this.mParameters = parameters;
    }

    public void setTag(HashMap<String, String> tag) {
        this.tag = tag;
    }
}
