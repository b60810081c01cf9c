/*
 * OkHttp interceptor that first asks mockResponse for a canned reply; otherwise it sets the
 * User-Agent, refuses requests with a body while offline, and adds the body's md5 as a shths
 * header. It then wraps the real response body in an MSResponseBody holding the original request
 * and the reply's shths value. JacksonResponseBodyConverter later compares that value with the
 * body's MD5 and uses the stored request for logging.
 */
package com.normera.framework.network.exts;

import android.text.TextUtils;
import android.util.Log;

import com.normera.framework.network.Config;
import com.normera.framework.network.Network;
import com.normera.framework.network.exception.NetworkInvalidException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/**
 * 网络请求拦截器
 */

public class MSNetworkInterceptor implements Interceptor {
    private final String TAG = MSNetworkInterceptor.class.getSimpleName();
    private static final String SHTHS_HEADER = "shths";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A non-null mock is returned after a random delay, skipping every later step, including
        // the network check.
        Response mockResp = mockResponse(chain);
        if (mockResp != null) {
            try {
                // The pause is under 500 ms; an interrupt is printed and the mock is still
                // returned.
                Thread.sleep((long) (Math.random() * 500));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return mockResp;
        }

        Request req = chain.request();
        RequestBody reqBody = req.body();
        Request.Builder builder = req.newBuilder();
        // Removing before adding leaves exactly one User-Agent header, whatever the caller set.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", Network.getUserAgent());

        //有请求体时
        if (reqBody != null) {

            //网络不可用
            if (!Network.isNetworkConnected()){
                // Only requests with a body are checked for connectivity; a request without one is
                // not checked here.
                throw new NetworkInvalidException();
            }

            if (reqBody instanceof MSRequestBody) {
                String md5 = ((MSRequestBody) reqBody).md5;
                // A null or empty md5 adds no header, so the server gets no digest for that body.
                if (!TextUtils.isEmpty(md5)) {
                    builder.addHeader(SHTHS_HEADER, md5);
                }
            }
        }
        // Gated by Config.httpLog, a separate flag from the Network.httpLog the converters check.
        if (Config.httpLog) Log.e("Network", "MsHttpLog: " + req.method() + " " + req.url().toString());
        Response resp = chain.proceed(builder.build());
        MSResponseBody proxyRespBody = new MSResponseBody(resp.body());
        // Lets the response converter reach the request body to log the sent copy.
        proxyRespBody.request = req;
        if (Config.httpLog) Log.e("Network", "MsHttpLog: " + req.method() + " " + req.url().toString() + " " + resp.code());
        //response的shths
        String shths = resp.header(SHTHS_HEADER);
        // Without a shths header rspMd5 stays null, which the response converter's digest check
        // rejects for non-mock replies.
        if (!TextUtils.isEmpty(shths)) {
            proxyRespBody.rspMd5 = shths;
        }
        // newBuilder keeps the code and headers and swaps only the body.
        return resp.newBuilder().body(proxyRespBody).build();
    }



    /**
     * Returning null means no mock, and the request goes to the network.
     */
    private static Response mockResponse(Interceptor.Chain chain) throws IOException {
        chain.request();
        return null;
    }

    /**
     * Builds a 200 HTTP/1.0 reply over fixed bytes, flagged isMock so the response converter skips
     * its digest check; its source can be read only once.
     */
    private static Response getMockResponse(Request request, Headers headers, final byte[] bytes) {
        final ByteArrayInputStream is = new ByteArrayInputStream(bytes);
        final long len = bytes.length;
        final BufferedSource source = Okio.buffer(Okio.source(is));
        MSResponseBody proxyRespBody = new MSResponseBody(new ResponseBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/json; charset=UTF-8");
            }

            @Override
            public long contentLength() {
                return len;
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        });
        proxyRespBody.isMock = true;
        proxyRespBody.request = request;
        return new Response.Builder()
                .code(200)
                .request(request)
                .headers(headers)
                .protocol(Protocol.HTTP_1_0)
                .body(proxyRespBody)
                .build();
    }

}
