/*
 * Holds one time period of a price schedule as Jackson reads it from JSON: price, begin and end
 * times, flags and ids, all kept as Strings. Getters and setters pass the fields through
 * unchanged.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Periodslist {

/**
 * Has no annotation, so the JSON key comes from the accessor names: "price", and "sn" below.
 */
private String price;

@JsonProperty("chcNo")
private String chcno;

/**
 * Begin and end times are raw strings. Ordering or overlap checks need them parsed first.
 */
@JsonProperty("beginTime")
private String begintime;

@JsonProperty("endTime")
private String endtime;

@JsonProperty("systemId")
private String systemid;

/**
 * The flag is kept as text, so callers compare it as a string.
 */
@JsonProperty("timeFlag")
private String timeflag;

private String sn;

public void setChcno(String chcno){
this.chcno = chcno;
}
public String getChcno(){
return this.chcno;
}
public void setSn(String sn){
this.sn = sn;
}
public String getSn(){
return this.sn;
}
public void setPrice(String price){
this.price = price;
}
public String getPrice(){
return this.price;
}
public void setTimeflag(String timeflag){
this.timeflag = timeflag;
}
public String getTimeflag(){
return this.timeflag;
}
public void setBegintime(String begintime){
this.begintime = begintime;
}
public String getBegintime(){
return this.begintime;
}
public void setSystemid(String systemid){
this.systemid = systemid;
}
public String getSystemid(){
return this.systemid;
}
public void setEndtime(String endtime){
this.endtime = endtime;
}
public String getEndtime(){
return this.endtime;
}
}
