package com.ralbelio.controller.uiframwork;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.action.Action;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of a menu read from the json assets: its title, icon, the Action it runs and, for a
 * sub-menu, its own entries.
 */
public class GroupAppData implements Serializable {
    @JsonProperty("titleText")
    private String titleText;

    @JsonProperty("mImageResourceName")
    private String mImageResourceName;

    @JsonProperty("mAction")
    private Action mAction;

    @JsonProperty("groupItemData")
    private ArrayList<GroupAppData> groupItemData;

    public String getTitleText() {
        return titleText;
    }

    public String getmImageResourceName() {
        return mImageResourceName;
    }

    public Action getmAction() {
        return mAction;
    }

    public ArrayList<GroupAppData> getGroupItemData() {
        return groupItemData;
    }
}
