/*
 * A plain mutable pair with no JSON mapping; num starts at 0 until setNum is called, and both
 * setters overwrite freely.
 */
package com.ralbelio.data;

import java.io.Serializable;

/**
 * 图表的一项：名称和数值，由统计页面在本地组装后交给图表工具。
 * 名称未设置时为 null。
 */
public class ListInfo implements Serializable {
    private String name;
    private float num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }
}
