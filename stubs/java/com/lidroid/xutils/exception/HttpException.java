// Stand-in for xUtils 2 (com.lidroid.xutils), not served by Maven Central: a failed request, with its HTTP status
// (0 when no response arrived).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int mExceptionCode;

    public HttpException(int exceptionCode, String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        mExceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return mExceptionCode;
    }
}
