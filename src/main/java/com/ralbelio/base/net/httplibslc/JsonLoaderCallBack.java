/*
 * Callback pair that delivers either a JSON result or an error number and message, each tagged
 * with the request id.
 */
package com.ralbelio.base.net.httplibslc;

public interface JsonLoaderCallBack {
    void onJsonDataGetSuccess(Object jsonInfo, int requestId);

    void onJsonDataGetFailed(int errNo, final String errMsg, int requestId);
}
