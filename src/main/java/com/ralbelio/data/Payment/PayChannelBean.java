/*
 * Payment channel entry with tranId and tranName set by Jackson; Serializable, so OrderInfoBean
 * can write it into a Parcel.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PayChannelBean implements Serializable {
    @JsonProperty("tranId")
    String mTranId;
    @JsonProperty("tranName")
    String mTranName;

    public String getTranId() {
        return mTranId;
    }

    public String getTranName() {
        return mTranName;
    }
}
