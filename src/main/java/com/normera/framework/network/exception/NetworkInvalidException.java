/*
 * Thrown by the interceptor when a request with a body finds no network; the message is fixed.
 */
package com.normera.framework.network.exception;

public class NetworkInvalidException extends RequestException {
    public NetworkInvalidException() {
        super("当前网络不可用");
    }
}
