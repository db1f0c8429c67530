/*
 * A string-keyed map holding one JSON row, with typed readers for numeric and text fields.
 */
package com.ralbelio.utils;

import java.util.HashMap;

/**
 * 一行 JSON 数据（键到值），例如 {"code":0,"msg":"..."}。
 */
public class MyRow extends HashMap<String, Object> {

    /**
     * 数值字段；缺失或不是数字时为 0。
     */
    public double getDouble(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Non-numeric values are read through toString, so "12.5" gives 12.5 while "abc" gives 0,
        // the same as a missing key.
        if (value != null) {
            try {
                return Double.parseDouble(value.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 字段的文字；缺失时为 null。
     */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }
}
