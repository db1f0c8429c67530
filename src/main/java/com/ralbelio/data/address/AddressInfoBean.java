/*
 * Wraps a single location object read from the JSON key location, and Java serialization of a
 * non-null location needs AddBean to be serializable too.
 */
package com.ralbelio.data.address;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AddressInfoBean implements Serializable {
    @JsonProperty("location")
    AddBean location;

    public AddBean getLocation() {
        return location;
    }

    public void setLocation(AddBean location) {
        this.location = location;
    }
}
