/*
 * Maps one JSON action description: the action details under action, a tag under action_tag and a
 * title under action_tittle.
 */
package com.ralbelio.action;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Description of action
 *
 */
public class FunActionDes {

    /**
     * action detail
     */
    @JsonProperty("action")
    public Action action;

    /**
     * 标签
     */
    @JsonProperty("action_tag")
    public String action_tag;

    @JsonProperty("action_tittle")
    public String action_tittle;
}
