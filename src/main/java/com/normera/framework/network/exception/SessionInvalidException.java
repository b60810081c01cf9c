/*
 * Thrown for code user.invalid; RespObserver reacts by resetting the session and going home.
 */
package com.normera.framework.network.exception;

/**
 * session无效异常
 * 需要重新登陆
 */

public class SessionInvalidException extends RequestException {
    public SessionInvalidException() {
        super("登录信息已过期，请重新登录");
    }
}
