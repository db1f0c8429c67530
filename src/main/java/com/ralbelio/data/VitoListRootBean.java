/*
 * Wraps a paged list reply: total and rows, plus optional extras for a comment summary and used,
 * unused and overdue counts, each bound to its JSON key.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.data.evaluate.EvaluateBean;

import java.util.ArrayList;

/**
 * 自定义格式的公共接口
 * 列表
 *
 * @param <T> 列表项类型
 */
public class VitoListRootBean<T> {
    @JsonProperty("total")
    private int total;

    /**
     * T is erased at run time, so rows hold T instances only when the caller passes Jackson the
     * full generic type; with the raw class each row becomes a map. For the StoresBean sample,
     * total is 1 and rows holds one element.
     */
    @JsonProperty("rows")
    private ArrayList<T> rows;

    @JsonProperty("commentAmount")
    private EvaluateBean commentAmount;

    public EvaluateBean getCommentAmount() {
        return commentAmount;
    }

    public void setCommentAmount(EvaluateBean commentAmount) {
        this.commentAmount = commentAmount;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<T> getRows() {
        return rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(ArrayList<T> rows) {
        this.rows = rows;
    }


    /**
     * These counts are text and stay null in replies that lack them.
     */
    @JsonProperty("unusedCount")
    private String unusedCount;
    @JsonProperty("usedCount")
    private String usedCount;
    @JsonProperty("overdueCount")
    private String overdueCount;

    public String getUnusedCount() {
        return unusedCount;
    }

    public void setUnusedCount(String unusedCount) {
        this.unusedCount = unusedCount;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }

    public String getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(String overdueCount) {
        this.overdueCount = overdueCount;
    }
}
