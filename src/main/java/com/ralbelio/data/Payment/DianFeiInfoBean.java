/*
 * Holds an account summary read by Jackson, with each private field bound to its short lower-case
 * key and reached through a getter and setter. All ten values are strings, including the amounts
 * qfje and ysje, so no numeric parsing or validation happens here. An absent key leaves its field
 * null.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DianFeiInfoBean implements Serializable {
    /**
     * 户号单位编号
     */
    @JsonProperty("hsdwbh")
    private String hsdwbh;
    /**
     * 缴费方式
     */
    @JsonProperty("jffs")
    private String jffs;
    /**
     * 开户银行
     */
    @JsonProperty("khyh")
    private String khyh;
    /**
     * 欠费金额
     */
    @JsonProperty("qfje")
    private String qfje;
    /**
     * 用电地址
     */
    @JsonProperty("yddz")
    private String yddz;
    /**
     * 用户编号
     */
    @JsonProperty("yhbh")
    private String yhbh;
    /**
     * 用户名称
     */
    @JsonProperty("yhmc")
    private String yhmc;
    /**
     * 用户账号
     */
    @JsonProperty("yhzh")
    private String yhzh;
    /**
     * 用水金额
     */
    @JsonProperty("ysje")
    private String ysje;
    /**
     * 账户名称
     */
    @JsonProperty("zhmc")
    private String zhmc;

    public String getJffs() {
        return jffs;
    }

    public void setJffs(String jffs) {
        this.jffs = jffs;
    }

    public String getYddz() {
        return yddz;
    }

    public void setYddz(String yddz) {
        this.yddz = yddz;
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    public String getYsje() {
        return ysje;
    }

    public void setYsje(String ysje) {
        this.ysje = ysje;
    }

    public String getHsdwbh() {
        return hsdwbh;
    }

    public void setHsdwbh(String hsdwbh) {
        this.hsdwbh = hsdwbh;
    }

    public String getYhmc() {
        return yhmc;
    }

    public void setYhmc(String yhmc) {
        this.yhmc = yhmc;
    }

    public String getKhyh() {
        return khyh;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    /**
     * Returns the amount as sent. A caller testing for a zero balance must parse it, since "0" and
     * "0.00" differ as strings.
     */
    public String getQfje() {
        return qfje;
    }

    public void setQfje(String qfje) {
        this.qfje = qfje;
    }

    /**
     * Reads the same yhbh key as DianFeiDetailBean.
     */
    public String getYhbh() {
        return yhbh;
    }

    public void setYhbh(String yhbh) {
        this.yhbh = yhbh;
    }

    public String getZhmc() {
        return zhmc;
    }

    public void setZhmc(String zhmc) {
        this.zhmc = zhmc;
    }
}
