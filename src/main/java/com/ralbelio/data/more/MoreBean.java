/*
 * Describes one group of the More page as Jackson reads it from JSON: a type, picture, type id,
 * type link, order number and module link, plus child entries from the "subs" array typed as T.
 */
package com.ralbelio.data.more;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * More页面Bean
 */
public class MoreBean<T> implements Serializable{
    @JsonProperty("type")
    private String type;

    /**
     * This list has a getter but no setter, so Jackson fills it through the annotated field, and
     * it stays null when "subs" is absent.
     */
    @JsonProperty("subs")
    private ArrayList<T> subs;

    @JsonProperty("pic")
    private String pic;

    @JsonProperty("typeId")
    private String typeid;

    @JsonProperty("typeUrl")
    private String typeurl;

    /**
     * Kept as text, so ordering groups by it needs parsing first.
     */
    @JsonProperty("ordernum")
    private String ordernum;

    @JsonProperty("moduleurl")
    private String moduleurl;
    
    public String getOrdernum() {
    		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getModuleurl() {
		return moduleurl;
	}

	public void setModuleurl(String moduleurl) {
		this.moduleurl = moduleurl;
	}

	public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }

    public void setPic(String pic){
        this.pic = pic;
    }

    public String getPic(){
        return pic;
    }

    public void setTypeid(String typeid){
        this.typeid = typeid;
    }

    public String getTypeid(){
        return typeid;
    }

    public void setTypeurl(String typeurl){
        this.typeurl = typeurl;
    }

    public String getTypeurl(){
        return typeurl;
    }

    public ArrayList<T> getSubs() {
        return subs;
    }

}
