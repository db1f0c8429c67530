/*
 * Holds four integer counts from one JSON object, bound by key to private fields with plain
 * getters and setters.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ShopBusinessBean implements Serializable{

    /**
     * notcheck : 0
     * yetcheck : 3
     * yetdeal : 14
     * notdeal : 5
     */

    @JsonProperty("notcheck")
    private int notcheck;
    /**
     * Counts are primitive ints, so a key missing from the JSON leaves 0 and cannot be told apart
     * from a real zero, as with notcheck in the sample.
     */
    @JsonProperty("yetcheck")
    private int yetcheck;
    @JsonProperty("yetdeal")
    private int yetdeal;
    @JsonProperty("notdeal")
    private int notdeal;

    public int getYetcheck() {
        return yetcheck;
    }

    public void setYetcheck(int yetcheck) {
        this.yetcheck = yetcheck;
    }

    public int getNotcheck() {
        return notcheck;
    }

    public void setNotcheck(int notcheck) {
        this.notcheck = notcheck;
    }

    public int getYetdeal() {
        return yetdeal;
    }

    public void setYetdeal(int yetdeal) {
        this.yetdeal = yetdeal;
    }

    public int getNotdeal() {
        return notdeal;
    }

    public void setNotdeal(int notdeal) {
        this.notdeal = notdeal;
    }
}
