/*
 * Holds one query response deserialized by Jackson: each field is filled from the JSON key named
 * in its @JsonProperty, and the getters and setters give plain read and write access to the
 * result. Every value, including retcode and retshow, is kept as a String, so any numeric
 * comparison or sum must parse it first. dianFeiDetail carries the nested DianFeiDetailBean rows
 * of the same response.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable lets the whole response, with its detail list, be stored or handed on in one piece,
 * provided DianFeiDetailBean is serializable too.
 */
public class DianFeiQueryBean implements Serializable {
    @JsonProperty("dfbs")
    private String dfbs;
    /**
     * A key missing from the JSON leaves this list null rather than empty, so check for null
     * before iterating.
     */
    @JsonProperty("dianFeiDetail")
    private ArrayList<DianFeiDetailBean> dianFeiDetail;
    @JsonProperty("dfze")
    private String dfze;
    @JsonProperty("dzpc")
    private String dzpc;
    @JsonProperty("hsdw")
    private String hsdw;
    @JsonProperty("retcode")
    private String retcode;
    @JsonProperty("retshow")
    private String retshow;
    @JsonProperty("yddz")
    private String yddz;
    @JsonProperty("yhbh")
    private String yhbh;
    @JsonProperty("yhmc")
    private String yhmc;
    @JsonProperty("ysje")
    private String ysje;

    public String getRetcode() {
        return retcode;
    }


    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }


    public String getDfze() {
        return dfze;
    }


    public void setDfze(String dfze) {
        this.dfze = dfze;
    }

    public String getYddz() {
        return yddz;
    }


    public void setYddz(String yddz) {
        this.yddz = yddz;
    }

    public String getHsdw() {
        return hsdw;
    }


    public void setHsdw(String hsdw) {
        this.hsdw = hsdw;
    }

    public String getYsje() {
        return ysje;
    }


    public void setYsje(String ysje) {
        this.ysje = ysje;
    }


    public String getRetshow() {
        return retshow;
    }


    public void setRetshow(String retshow) {
        this.retshow = retshow;
    }

    public String getYhmc() {
        return yhmc;
    }


    public void setYhmc(String yhmc) {
        this.yhmc = yhmc;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public ArrayList<DianFeiDetailBean> getDianFeiDetail() {
        return dianFeiDetail;
    }


    public void setDianFeiDetail(ArrayList<DianFeiDetailBean> dianFeiDetail) {
        this.dianFeiDetail = dianFeiDetail;
    }

    public String getYhbh() {
        return yhbh;
    }


    public void setYhbh(String yhbh) {
        this.yhbh = yhbh;
    }

    public String getDfbs() {
        return dfbs;
    }


    public void setDfbs(String dfbs) {
        this.dfbs = dfbs;
    }

    public String getDzpc() {
        return dzpc;
    }


    public void setDzpc(String dzpc) {
        this.dzpc = dzpc;
    }

}
