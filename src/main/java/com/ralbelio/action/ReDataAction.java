/*
 * Plain event holder with three string fields and no logic. Each field stays null until it is set,
 * and the receiver decides how action, id and type are used.
 */
package com.ralbelio.action;

/**
 * 通过EventBus通知邻里分享列表重新加载：action 为 "ALL"（全部）或 "SELF"（本小区），
 * 带上列表类型type与小区id
 */
public class ReDataAction {

    private String action;
    private String id;
    private String type;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
