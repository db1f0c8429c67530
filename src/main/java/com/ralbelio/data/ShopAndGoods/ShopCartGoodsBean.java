/*
 * Cart entry that extends GoodsBean with Jackson-mapped sale, stock, status, price and level
 * fields, plus two edit flags of its own. getGood_stock and getGoods_sum override GoodsBean, so
 * stock and sum come from this class's own fields.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ShopCartGoodsBean extends GoodsBean implements Serializable {
    @JsonProperty("business_status")
    protected String business_status;
    @JsonProperty("is_on_sale")
    protected String is_on_sale;
    @JsonProperty("uu_id")
    protected String uu_id;
    @JsonProperty("status")
    protected String status;
    /**
     * good_stock is a primitive int, so a missing key stays 0; getGood_stock returns this field,
     * whatever the GoodsBean getter would give.
     */
    @JsonProperty("good_stock")
    protected int good_stock;
    @JsonProperty("gro_des")
    protected String gro_des;
    /**
     * benefit_price is kept as a string with a getter only, so numeric use needs parsing, which
     * fails on null or blank values.
     */
    @JsonProperty("benefit_price")
    protected String benefit_price;
    @JsonProperty("check_status")
    protected String check_status;
    /**
     * goods_bottomlevel and goods_toplevel are plain ints with setters and getters; nothing here
     * checks that the bottom level is at most the top level.
     */
    @JsonProperty("goods_bottomlevel")
    protected int goods_bottomlevel;
    @JsonProperty("goods_toplevel")
    protected int goods_toplevel;
    /**
     * goods_sum is declared in this class, and the overriding getGoods_sum returns it, so a value
     * set here is what callers of that method see.
     */
    @JsonProperty("goods_sum")
    protected int goods_sum;
    /**
     * iseditChecked is public with no accessor, so callers read and write it directly.
     */
    public boolean iseditChecked;
    /**
     * isedit is package-private without a JsonProperty annotation and is reached through isedit()
     * and setIsedit.
     */
    boolean isedit;
    public String getBusiness_status() {
        return business_status;
    }
    public void setBusiness_status(String business_status) {
        this.business_status = business_status;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }
    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }
    public String getUu_id() {
        return uu_id;
    }
    public void setUu_id(String uu_id) {
        this.uu_id = uu_id;
    }

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getGro_des() {
        return gro_des;
    }
    public void setGro_des(String gro_des) {
        this.gro_des = gro_des;
    }

    public String getBenefit_price() {
        return benefit_price;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getCheck_status() {
        return check_status;
    }
    /**
     * The accessor is named isedit, matching the field, and returns the value last given to
     * setIsedit, false by default.
     */
    public boolean isedit() {
        return isedit;
    }
    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }
    public void setGoods_bottomlevel(int goods_bottomlevel) {
        this.goods_bottomlevel = goods_bottomlevel;
    }

    public void setGoods_toplevel(int goods_toplevel) {
        this.goods_toplevel = goods_toplevel;
    }

    public void setGoods_sum(int goods_sum) {
        this.goods_sum = goods_sum;
    }

    public int getGoods_bottomlevel() {
        return goods_bottomlevel;
    }

    public int getGoods_toplevel() {
        return goods_toplevel;
    }

    /**
     * Overrides GoodsBean, so any code that calls getGoods_sum through a GoodsBean reference gets
     * this subclass's goods_sum.
     */
    @Override
    public int getGoods_sum() {
        return goods_sum;
    }
    public void setGood_stock(int good_stock) {
        this.good_stock = good_stock;
    }

    /**
     * Overrides GoodsBean to return this class's good_stock, which is set from the JSON or by
     * setGood_stock.
     */
    @Override
    public int getGood_stock() {
        return good_stock;
    }


}
