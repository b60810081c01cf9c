/*
 * Thrown by the response converter when responseCode is not 000000; it keeps the code so toString
 * can put it before the message.
 */
package com.normera.framework.network.exception;

/**
 * 无效的返回码异常
 */

public class InvalidRespCodeException extends RequestException{

    public String code;
    public InvalidRespCodeException(String code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        String message = getLocalizedMessage();
        String name = getClass().getSimpleName();
        if (message == null) return name;
        // With code "E1" and message "bad", toString gives "[E1]bad"; a null message yields just
        // the class name and drops the code.
        if (this.code != null) {
            message = "[" + this.code + "]" + message;
        }
        return message;
    }

}
