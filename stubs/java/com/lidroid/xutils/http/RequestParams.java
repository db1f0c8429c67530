// Stand-in for xUtils 2 (com.lidroid.xutils), not served by Maven Central: the query string parameters of a request.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<NameValuePair> mQueryStringParams = new ArrayList<NameValuePair>();

    public void addQueryStringParameter(String name, String value) {
        mQueryStringParams.add(new BasicNameValuePair(name, value));
    }

    public List<NameValuePair> getQueryStringParams() {
        return mQueryStringParams;
    }
}
