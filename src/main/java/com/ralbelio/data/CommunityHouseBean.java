/*
 * Holds three counts bound from the keys Selfamount, Sellamount and Freeamount, each an int that
 * defaults to 0 when its key is missing.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CommunityHouseBean implements Serializable {

    @JsonProperty("Selfamount")
    private int Selfamount;
    @JsonProperty("Sellamount")
    private int Sellamount;
    @JsonProperty("Freeamount")
    private int Freeamount;

    public int getSelfamount(){
        return Selfamount;
    }

    /**
     * Each setter stores its value directly with no range check, so a negative count is kept as
     * given.
     */
    public void setSelfamount(int value){
        this.Selfamount = value;
    }

    public int getSellamount(){
        return Sellamount;
    }

    public void setSellamount(int value){
        this.Sellamount = value;
    }

    public int getFreeamount(){
        return Freeamount;
    }

    public void setFreeamount(int value){
        this.Freeamount = value;
    }
}
