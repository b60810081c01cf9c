/*
 * Unchecked base of the other exceptions in this package, so callers need no throws clauses; the
 * four constructors mirror RuntimeException's.
 */
package com.normera.framework.network.exception;

/**
 * 请求错误异常
 */

public class RequestException extends RuntimeException {

    public RequestException() {
        super();
    }

    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }

    public RequestException(Throwable cause) {
        super(cause);
    }




}
