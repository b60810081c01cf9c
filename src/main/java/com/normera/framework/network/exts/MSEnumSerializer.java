/*
 * Writes an enum as its toString minus the first character, so constant $OPEN becomes "OPEN"; an
 * I/O failure is printed, not propagated.
 */
package com.normera.framework.network.exts;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class MSEnumSerializer extends JsonSerializer<Enum> {
    @Override
    public void serialize(Enum value, JsonGenerator gen, SerializerProvider serializers)  {
        try {
            gen.writeString(value.toString().substring(1));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
