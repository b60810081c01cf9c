/*
 * Turns a request object into a JSON body for Retrofit: the mapper converts the value to a tree,
 * the tree is logged when Network.httpLog is set, and it is then written into an okio buffer whose
 * bytes become the content of an MSRequestBody. The response converter later reads that same
 * content back through the stored request to log a copy, and the interceptor reads the body's md5
 * for its shths header.
 */
package com.normera.framework.network.exts;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.normera.framework.network.Network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * Request请求体转化为RequestBody
 */

final class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final ObjectMapper mapper;
    private final ObjectWriter adapter;
    private final boolean needEncryptReqData;
    JacksonRequestBodyConverter(ObjectMapper mapper, ObjectWriter adapter,boolean needEncryptReqData) {
        this.mapper = mapper;
        this.adapter = adapter;
        this.needEncryptReqData = needEncryptReqData;
    }

    @Override public RequestBody convert(T value) throws IOException {
        MSRequestBody rb = new MSRequestBody();
        // Building a tree lets one object serve both the log line and the written body, so both
        // show the same JSON.
        JsonNode node = mapper.valueToTree(value);
        if (Network.httpLog){
            Log.i(Network.TAG,"MsHttpLog: send --->"+node.toString());
        }
        JsonNode reqData = node.get("reqData");
        Buffer buffer = new Buffer();
        //node转成buffer

        mapper.writeValue(buffer.outputStream(), node);
        buffer.outputStream().close();
        // readByteString drains the buffer, so content holds the full serialized bytes.
        rb.content = buffer.readByteString();
        return rb;
    }

    /**
     * reqData没有数据，那么就不需要加密
     */
    private boolean reqDataCanEncrypt(JsonNode reqData){
        // Returns false when encryption is off, when reqData is absent, when it is an empty
        // string, or when it is a POJO node of size zero; any other node counts as encryptable.
        if (!needEncryptReqData){
            return false;
        }
        if (reqData == null){
            return false;
        }else if (reqData.isTextual()){
            String text = reqData.textValue();
            if (text.length() == 0){
                return false;
            }
        }else if (reqData.isPojo()){
            int size = reqData.size();
            if (size == 0){
                return false;
            }
        }
        return true;
    }
}
