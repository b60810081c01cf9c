/*
 * Retrofit multipart uploads: uploadImg and uploadHeadImg each send a single file part to their
 * own endpoint and emit the reply typed as a JSONObject.
 */
package com.normera.framework.network;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MSFileApi {

    @Multipart
    @POST("intf-ams.uploadImg")
    Observable<JSONObject> uploadImg(@Part MultipartBody.Part file);

    @Multipart
    @POST("intf-ams.uploadHeadImg")
    Observable<JSONObject> uploadHeadImg(@Part MultipartBody.Part file);

}
