package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CommunitySelectBean implements Serializable {

    /**
     * Fields are package-private, so other classes in com.ralbelio.data can read and write them
     * without the accessors.
     */
    @JsonProperty("PERSONID")
    String PERSONID;
    @JsonProperty("TEXT")
    String TEXT;
    @JsonProperty("ID")
    String ID;

    public String getPERSONID(){
        return PERSONID;
    }

    public void setPERSONID(String value){
        this.PERSONID = value;
    }

    public String getTEXT(){
        return TEXT;
    }

    public void setTEXT(String value){
        this.TEXT = value;
    }

    public String getID(){
        return ID;
    }

    public void setID(String value){
        this.ID = value;
    }
}
