/*
 * Retrofit declaration of the login call, which POSTs a LoginReq as the request body to
 * userCommon/login and emits the LoginDTO reply.
 */
package com.normera.framework.network;

import com.normera.framework.network.beans.LoginDTO;
import com.normera.framework.network.beans.LoginReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MSApi {

    @POST("userCommon/login")
    Observable<LoginDTO> login(@Body LoginReq req);
}
