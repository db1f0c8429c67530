/*
 * The unread count as an int. A missing key reads as 0.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 邻里圈未读消息数。
 */
public class UnReadBean implements Serializable {
    @JsonProperty("count")
    private int count;

    public int getCount() {
        return count;
    }
}
