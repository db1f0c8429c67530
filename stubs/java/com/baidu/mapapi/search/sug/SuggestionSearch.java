// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not served by Maven Central: keeps its listener (the app requests no suggestions).
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private OnGetSuggestionResultListener mListener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    /** 释放：此后不再回调监听 */
    public void destroy() {
        mListener = null;
    }
}
