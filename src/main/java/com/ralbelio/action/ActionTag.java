/*
 * Describes how a screen opened by an action should appear: its target tag, action bar title,
 * title bar visibility, whether to go back to the previous JS call, and an extra Bundle. Jackson
 * fills the four annotated fields from the JSON keys actionBartitle, goBackFromJS, aURL and
 * showTitleBar. onSaveInstanceState and createInstanceState write and read the same five Bundle
 * keys, so a renamed key must change in both.
 */
package com.ralbelio.action;

import android.os.Bundle;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ActionTag {

    public ActionTag(){}

    public ActionTag( boolean goBackFromJS, String tag ) {
        setGoBackFromJS(goBackFromJS);
        setTag(tag);
    }

    private Bundle mExtraData = null;

    public Bundle getExtraData() {
        return mExtraData;
    }

    public void setExtraData(Bundle data) {
        this.mExtraData = data;
    }
    /**
     * Fragment tab要改变的title
     */
	@JsonProperty("actionBartitle")
    protected String mActionBartitle;

	public String getActionBartitle() {
		return mActionBartitle;
	}

	public void setActionBartitle(String actionBartitle) {
		this.mActionBartitle = actionBartitle;
	}

    /**
     * true if we will go back to previous JS call
     */
	@JsonProperty("goBackFromJS")
	protected boolean mGoBackFromJS;
    public boolean isGoBackFromJS() {
        return mGoBackFromJS;
    }

    public void setGoBackFromJS( boolean goBackFromJS ) {
        this.mGoBackFromJS = goBackFromJS;
    }

    /**
     * the Android to be open tag
     */
	@JsonProperty("aURL")
	protected String mTag;

    public String getTag() {
        return mTag;
    }

    public void setTag( String tag ) {
        this.mTag = tag;
    }

    /**
     * set whether to show tile bar 是否显示titlebar
     */
	@JsonProperty("showTitleBar")
	protected boolean mShowTitleBar;

	public boolean isShowTitleBar() {
		return mShowTitleBar;
	}

	public void setShowTitleBar(boolean showTitleBar) {
		this.mShowTitleBar = showTitleBar;
	}

	/**
	 * outState must be non-null; the extra Bundle is stored as a nested Bundle, null included.
	 */
	public void onSaveInstanceState( Bundle outState ){
		outState.putBoolean("mShowTitleBar", mShowTitleBar);
		outState.putBoolean("mGoBackFromJS", mGoBackFromJS);
		outState.putString("mTag", mTag);
		outState.putBundle("mExtraData", mExtraData);
		outState.putString("mActionBartitle", mActionBartitle);
    }

    /**
     * Keys absent from the Bundle give false for the flags and null for the strings and the extra
     * Bundle, which are Bundle's defaults.
     */
    public static ActionTag createInstanceState(Bundle saveInstanceState) {
        ActionTag actionTag = new ActionTag();
        actionTag.mShowTitleBar = saveInstanceState.getBoolean("mShowTitleBar");
        actionTag.mGoBackFromJS = saveInstanceState.getBoolean("mGoBackFromJS");
        actionTag.mTag = saveInstanceState.getString("mTag");
        actionTag.mExtraData = saveInstanceState.getBundle("mExtraData");
        actionTag.mActionBartitle = saveInstanceState.getString("mActionBartitle");
        return actionTag;
    }
	
}
