/*
 * Holds one address string from Jackson. Splitting it into its levels is left to the reader.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 推荐社区：地址文本 (以空格分隔各级)。
 */
public class RecommendCommunityBean implements Serializable {
    @JsonProperty("address")
    private String address;

    public String getAddress() {
        return address;
    }
}
