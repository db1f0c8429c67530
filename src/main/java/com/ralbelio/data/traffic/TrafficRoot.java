/*
 * Generic response envelope: a success flag, a message, a typed data payload, and the "u" and
 * "dateTime" strings. The caller must pass the full generic type when parsing.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TrafficRoot<T> implements Serializable {
    @JsonProperty("success")
    public boolean root_success;

    @JsonProperty("msg")
    public String root_msg;

    @JsonProperty("data")
    public T root_data;

    @JsonProperty("u")
    public String root_u;

    @JsonProperty("dateTime")
    public String root_dateTime;

}
