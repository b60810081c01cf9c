package com.normera.framework.network.exts;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converters over one Jackson ObjectMapper: request bodies become MSRequestBody JSON,
 * responses are read into the declared type.
 */
public final class JacksonConverterFactory extends Converter.Factory {
    private final ObjectMapper mapper;

    public static JacksonConverterFactory create(ObjectMapper mapper) {
        return new JacksonConverterFactory(mapper);
    }

    private JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        final JacksonResponseBodyConverter<?> converter = new JacksonResponseBodyConverter<>(reader, javaType);
        return value -> converter.convert(unwrap(value));
    }

    /**
     * Retrofit hands converters its own wrapper of the body; its "delegate" field holds the body
     * that MSNetworkInterceptor built, whose shths value and response code the converter checks.
     */
    static ResponseBody unwrap(ResponseBody value) {
        try {
            Field delegate = value.getClass().getDeclaredField("delegate");
            delegate.setAccessible(true);
            return (ResponseBody) delegate.get(value);
        } catch (ReflectiveOperationException e) {
            return value;
        }
    }

    /**
     * A body parameter marked @Encrypt (with value true) asks the converter to encrypt its reqData.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerFor(javaType);
        boolean needEncrypt = false;
        for (Annotation annotation : parameterAnnotations) {
            if (annotation instanceof Encrypt) {
                needEncrypt = ((Encrypt) annotation).value();
            }
        }
        return new JacksonRequestBodyConverter<>(mapper, writer, needEncrypt);
    }
}
