/*
 * A RequestException subtype that carries only a message, passed straight to its parent.
 */
package com.normera.framework.network.exception;

public class AesDecodeException extends RequestException {

    public AesDecodeException(String message) {
        super(message);
    }
}
