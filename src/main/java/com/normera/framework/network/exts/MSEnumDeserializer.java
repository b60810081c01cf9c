/*
 * Decodes enum values by putting $ before the JSON text and looking up that constant, the inverse
 * of MSEnumSerializer, which drops the first character.
 */
package com.normera.framework.network.exts;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.ContextualDeserializer;

import java.io.IOException;

/**
 * 枚举类型反序列化器
 */

public class MSEnumDeserializer extends JsonDeserializer<Enum<?>> implements ContextualDeserializer {

    private JavaType type;

    @Override
    public Enum deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        String name = p.getText();
        // type is set only on instances made by createContextual; an instance without it returns
        // null.
        if (type == null){
            return null;
        }
        // For text "OPEN", valueOf looks for constant $OPEN and throws IllegalArgumentException if
        // none exists.
        return Enum.valueOf((Class<Enum>) type.getRawClass(),"$"+name);
    }

    @Override
    public JsonDeserializer<?> createContextual(DeserializationContext ctxt, BeanProperty property) {
        MSEnumDeserializer instance = new MSEnumDeserializer();
        // Each property gets its own instance carrying that property's declared enum type.
        instance.type = property.getType();
        return instance;
    }
}
