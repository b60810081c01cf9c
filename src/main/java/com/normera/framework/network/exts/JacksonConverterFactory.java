package com.normera.framework.network.exts;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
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
        return new JacksonResponseBodyConverter<>(reader, javaType);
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
