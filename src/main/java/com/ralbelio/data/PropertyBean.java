/*
 * Root of the property-company list. Jackson turns each entry of the data array into a DataBean
 * and leaves data null when the key is absent.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 首页物业公司列表的根对象。
 */
public class PropertyBean implements Serializable {
    @JsonProperty("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一家物业公司：部门 id 和名称。
     */
    public static class DataBean implements Serializable {
        /**
         * DataBean is not final and SystemConpanyBean extends it, so these two keys also define
         * that type.
         */
        @JsonProperty("deptid")
        private String deptid;
        @JsonProperty("deptname")
        private String deptname;

        public String getDeptid() {
            return deptid;
        }

        public String getDeptname() {
            return deptname;
        }
    }
}
