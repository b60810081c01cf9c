/*
 * ResponseBody wrapper that forwards type, length and source to the wrapped body. It also carries
 * side data for the response converter: the originating request, the server's shths digest and
 * whether the reply is mocked.
 */
package com.normera.framework.network.exts;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class MSResponseBody extends ResponseBody {
    private ResponseBody responseBody;
    public boolean isMock;

    public Request request = null;

    public String metaDataLog;
    public String requestBodyLog;


    public MSResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    public String rspMd5;

    @Override
    public MediaType contentType() {
        // A null wrapped body reports no type, length 0 and a null source.
        return responseBody != null ? responseBody.contentType() : null;
    }

    @Override
    public long contentLength() {
        return responseBody != null ? responseBody.contentLength() : 0;
    }

    @Override
    public BufferedSource source() {
        return responseBody != null ? responseBody.source() : null;
    }

}
