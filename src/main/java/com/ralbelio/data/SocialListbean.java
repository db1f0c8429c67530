/*
 * Adds postMark to the fields inherited from ActivityDetailBean. Jackson fills the inherited
 * fields and the new one in the same pass.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 活动列表的一项：活动字段同 ActivityDetailBean，另有标记 postMark。
 */
public class SocialListbean extends ActivityDetailBean {
    @JsonProperty("postMark")
    private String postMark;

    public String getPostMark() {
        return postMark;
    }
}
