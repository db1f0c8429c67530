// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: the contact service's answer envelope
// (code 0 is success, message, rows).
package com.yuntongxun.ecdemo.controller;

import java.util.ArrayList;
import java.util.List;

public class RequestBase<T> {
    private int code;
    private String message;
    private List<T> rows = new ArrayList<T>();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows == null ? new ArrayList<T>() : rows;
    }

    public boolean isResponseOK() {
        return code == 0;
    }
}
