/*
 * Wraps a request payload in reqData, giving each instance a new dashless UUID, 32 hex characters,
 * as _request_id.
 */
package com.normera.framework.network;

import androidx.annotation.Keep;

import java.util.UUID;

@Keep
public class Req<T> {
    public transient Object arg;
    public T reqData;
    public String _request_id = UUID.randomUUID().toString().replace("-", "");
    public Req() {
    }
    public Req(T reqData){
        this();
        this.reqData = reqData;
    }
}
