/*
 * Keeps the JSON response member as an org.json JSONObject rather than a typed bean, leaving its
 * keys to be read by callers.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.json.JSONObject;

public class TelAddressBean implements Serializable {
   @JsonProperty("response")
   private JSONObject response;

    public JSONObject getResponse() {
        return response;
    }

    public void setResponse(JSONObject response) {
        this.response = response;
    }
}
