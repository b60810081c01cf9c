/*
 * Decodes a response into the target type. All bytes are read and parsed to a tree. When the body
 * is an MSResponseBody, its MD5 must match the shths header (mock replies excepted), and the
 * responseCode must be valid. The request copy and the reply are then logged. A DTO target with a
 * model key is decoded from that model and given the envelope's code and message; any other target
 * is decoded from the whole tree.
 */
package com.normera.framework.network.exts;

import android.util.Log;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectReader;
import com.normera.framework.network.DTO;
import com.normera.framework.network.Network;
import com.normera.framework.network.exception.InvalidRespCodeException;
import com.normera.framework.network.exception.RequestException;
import com.normera.framework.network.exception.SessionInvalidException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.ByteString;

import retrofit2.Converter;

/**
 * 将ResponseBody转化为对象
 */

final class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader adapter;
    private final JavaType javaType;


    JacksonResponseBodyConverter(ObjectReader adapter, JavaType javaType) {
        this.adapter = adapter;
        this.javaType = javaType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convert(ResponseBody value) throws IOException {
        T result = null;
        JsonNode node;

        try {
            // bytes() loads the whole body at once, so the same array feeds both the parse and the
            // MD5 check.
            byte[] bytes = value.bytes();
            node = adapter.readTree(new ByteArrayInputStream(bytes));
            // Stays null when the reply has no model key, which sends decoding down the whole-tree
            // path.
            JsonNode modelNode = node.get("model");

            if (value instanceof MSResponseBody) {
                MSResponseBody msResponseBody = ((MSResponseBody) value);
                //不是mock的请求, 且body的md5与响应的shths不符
                if (!msResponseBody.isMock && !ByteString.of(bytes).md5().hex().equals(msResponseBody.rspMd5)) {
                    // The hex digest of the exact bytes must equal the header value the
                    // interceptor stored; with no shths header rspMd5 is null, equals fails, and a
                    // non-mock reply is rejected here.
                    throw new RequestException("连接服务器出错.");
                }
                //判断接收的返回码
                throwIfRespInvalid(node, msResponseBody);
                // A request without a JSON body (a GET, an upload) has no copy to log.
                if (Network.httpLog && msResponseBody.request != null && msResponseBody.request.body() instanceof MSRequestBody){
                    MSRequestBody reqBody = (MSRequestBody) msResponseBody.request.body();
                    Log.i(Network.TAG,"MsHttpLog: send copy ---> "+reqBody.content.utf8());
                }
                // This logging runs for every MSResponseBody whether or not httpLog is set; a
                // 9000-char reply logs slices at offsets 0, 4000 and 8000, the last holding 1000
                // chars, each prefixed by its offset.
                if (node.toString().length() > 4000) {
                    for (int i = 0; i < node.toString().length(); i += 4000) {
                        if (i + 4000 < node.toString().length())
                            Log.i(Network.TAG, "MsHttpLog: recv <--- " + i + node.toString().substring(i, i + 4000));
                        else
                            Log.i(Network.TAG, "MsHttpLog: recv <--- " + i + node.toString().substring(i, node.toString().length()));
                    }
                } else {
                    Log.i(Network.TAG, "MsHttpLog: recv <--- " + node.toString());
                }
            }


            // Only DTO targets get the model unwrapped; without a model key, even a DTO is read
            // from the full envelope.
            if (modelNode != null && DTO.class.isAssignableFrom(javaType.getRawClass())) {
                //返回的修改定义的model
                result = adapter.readValue(modelNode);

                // path() gives null text for a missing field, as the code check allows.
                ((DTO) result).responseCode = node.path("responseCode").textValue();
                ((DTO) result).responseMsg = node.path("responseMsg").textValue();
            } else {
                //返回的定义的dto
                result = adapter.readValue(node);
            }
        } finally {
            // Closing in finally releases the body even when parsing, the digest check or code
            // validation throws.
            value.close();
        }
        return result;
    }

    /**
     * 返回码不是000000时抛出异常
     */
    private static void throwIfRespInvalid(final JsonNode respNode, MSResponseBody msResponseBody) throws InvalidRespCodeException {
        // A reply without responseCode is treated as valid, so JSON without the envelope passes
        // straight through.
        JsonNode responseCodeNode = respNode.get("responseCode");

        if (responseCodeNode == null) {
            return;
        }
        String code = responseCodeNode.textValue();

        // Any code other than 000000 fails the call; the DTO here only gathers the code and
        // message for the exception.
        if (!"000000".equals(code)) {
            DTO respDTO = new DTO();
            respDTO.responseCode = code;
            JsonNode responseMsgNode = respNode.get("responseMsg");
            if (responseMsgNode != null) {
                respDTO.responseMsg = responseMsgNode.textValue();
            }

            // user.invalid maps to SessionInvalidException, which RespObserver uses to reset the
            // session; any other code is logged and becomes InvalidRespCodeException carrying the
            // server message.
            switch (code) {
                case "user.invalid":
                    throw new SessionInvalidException();
                default:
                    Log.i(Network.TAG, "recv <--- " + respNode.toString());
                    throw new InvalidRespCodeException(code, respDTO.responseMsg);
            }
        }
    }
}
