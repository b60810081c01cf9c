/*
 * Req subclass sent as JSON with username, password and a preset platform value.
 */
package com.normera.framework.network.beans;

import com.normera.framework.network.Req;

public class LoginReq extends Req {


    public String username;

    public String password;

    public String platform = "APP_KLINE";


}
