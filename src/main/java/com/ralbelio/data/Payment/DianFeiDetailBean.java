/*
 * Holds one bill record read by Jackson. Each private field is bound to the short lower-case key
 * in its annotation and is reached through a getter and setter. Every value, including amounts,
 * readings and the status code, stays a String, so arithmetic and comparisons are left to callers,
 * and a missing key leaves null.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 电费
 */
public class DianFeiDetailBean implements Serializable {
    /**
     * 应收状态 未收：10 已收：20
     */
    @JsonProperty("yszt")
    private String yszt;
    /**
     * 上次抄表
     */
    @JsonProperty("sctw")
    private String sctw;
    /**
     * 应收标准
     */
    @JsonProperty("ysbz")
    private String ysbz;
    /**
     * 电费金额
     */
    @JsonProperty("dfje")
    private String dfje;
    /**
     * 理论值点
     */
    @JsonProperty("ylzd")
    private String ylzd;
    /**
     * 本月预估金额
     */
    @JsonProperty("bbyjje")
    private String bbyjje;
    /**
     * 本次抄表
     */
    @JsonProperty("bctw")
    private String bctw;
    /**
     * 电费年月
     */
    @JsonProperty("dfny")
    private String dfny;
    /**
     * 行政事项代码
     */
    @JsonProperty("xzsx")
    private String xzsx;
    /**
     * 物业金额
     */
    @JsonProperty("wyjje")
    private String wyjje;
    /**
     * Binds the yhbh key, the same key that DianFeiInfoBean reads.
     */
    @JsonProperty("yhbh")
    private String yhbh;


    /**
     * The status is a String, so checks against 10 or 20 must use equals("10") or equals("20") and
     * not ==, which compares references.
     */
    public String getYszt() {
        return yszt;
    }

    public void setYszt(String yszt) {
        this.yszt = yszt;
    }

    public String getSctw() {
        return sctw;
    }

    public void setSctw(String sctw) {
        this.sctw = sctw;
    }

    public String getYsbz() {
        return ysbz;
    }

    public void setYsbz(String ysbz) {
        this.ysbz = ysbz;
    }

    /**
     * Returns the amount text unparsed. A value such as "35.60" must be converted to a number
     * before it can be added to the wyjje amount.
     */
    public String getDfje() {
        return dfje;
    }

    public void setDfje(String dfje) {
        this.dfje = dfje;
    }

    public String getYlzd() {
        return ylzd;
    }

    public void setYlzd(String ylzd) {
        this.ylzd = ylzd;
    }

    public String getBbyjje() {
        return bbyjje;
    }

    public void setBbyjje(String bbyjje) {
        this.bbyjje = bbyjje;
    }

    /**
     * Both readings are strings, so subtracting one from the other needs both parsed first.
     */
    public String getBctw() {
        return bctw;
    }

    public void setBctw(String bctw) {
        this.bctw = bctw;
    }

    public String getDfny() {
        return dfny;
    }

    public void setDfny(String dfny) {
        this.dfny = dfny;
    }

    public String getXzsx() {
        return xzsx;
    }

    public void setXzsx(String xzsx) {
        this.xzsx = xzsx;
    }

    public String getWyjje() {
        return wyjje;
    }

    public void setWyjje(String wyjje) {
        this.wyjje = wyjje;
    }

    public String getYhbh() {
        return yhbh;
    }

    public void setYhbh(String yhbh) {
        this.yhbh = yhbh;
    }

}
