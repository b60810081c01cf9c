/*
 * Reads a token as Boolean true only when its text is exactly "Y"; any other text, including "y",
 * "true" or "N", gives false.
 */
package com.normera.framework.network.exts;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class MSBooleanDeserializer extends JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonParser parser, DeserializationContext deserializationContext) throws IOException {
        String parsed = parser.getText();
        return "Y".equals(parsed);
    }
}
