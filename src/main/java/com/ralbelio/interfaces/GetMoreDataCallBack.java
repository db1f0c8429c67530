/*
 * Reports a paged load's result; success and failure both carry hasMore.
 */
package com.ralbelio.interfaces;

public interface GetMoreDataCallBack {
    public void getDataOk(Object object, int hasMore);

    public void getDataFail(int hasMore);
}
