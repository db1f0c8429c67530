// Stand-in for xUtils 2 (com.lidroid.xutils), not served by Maven Central: a failed request (the HTTP status, 0 when no
// response arrived, is not kept: the app reads only the message).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(int exceptionCode, String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
