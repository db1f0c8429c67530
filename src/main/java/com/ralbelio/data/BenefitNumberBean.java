/*
 * Wraps the single unusedCount number from a JSON response; it stays 0 when the key is missing.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

//福利数量
public class BenefitNumberBean implements Serializable {

    @JsonProperty("unusedCount")
    private int unusedCount;//未使用数量

    public void setUnusedCount(int unusedCount) {
        this.unusedCount = unusedCount;
    }

    public int getUnusedCount() {
        return unusedCount;
    }
}
