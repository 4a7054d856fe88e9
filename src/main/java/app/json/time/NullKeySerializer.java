/*
 * Jackson key serializer for a null map key: it writes an empty JSON field name and rejects any
 * non-null key with an error.
 */
package app.json.time;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

@Deprecated
public class NullKeySerializer extends JsonSerializer<Object> {

    public static final String EMPTY = "";


    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // A non-null key is refused with a JsonMappingException rather than written as an empty
        // name.
        if (value != null) {
            throw JsonMappingException.from(gen, "Jsr310NullKeySerializer is only for serializing null values.");
        }
        gen.writeFieldName(EMPTY);
    }
}
