/*
 * Writes a ZonedDateTime as a JSON field name, so it acts as a map-key serializer, choosing the
 * text form from the SerializerProvider's enabled features. The zone-ID feature is checked first
 * and wins over the timestamp features; only when it is off does WRITE_DATE_KEYS_AS_TIMESTAMPS
 * decide between a numeric key and an ISO offset string.
 */
package app.json.time;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDateTimeSerializer extends JsonSerializer<ZonedDateTime> {

    /**
     * Single shared instance; the private constructor keeps callers from making others.
     */
    public static final ZonedDateTimeSerializer INSTANCE = new ZonedDateTimeSerializer();

    private ZonedDateTimeSerializer() {
        super();
    }

    private static boolean isWriteDateKeysAsTimestamps(SerializerProvider p) {
        return p.isEnabled(SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS);
    }

    private static boolean isWriteTimestampsAsNanoseconds(SerializerProvider p) {
        return p.isEnabled(SerializationFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS);
    }

    @Override
    public void serialize(ZonedDateTime value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException {
        if (serializers.isEnabled(SerializationFeature.WRITE_DATES_WITH_ZONE_ID)) {
            gen.writeFieldName(DateTimeFormatter.ISO_ZONED_DATE_TIME.format(value));
        } else if (isWriteDateKeysAsTimestamps(serializers)) {
            if (isWriteTimestampsAsNanoseconds(serializers)) {
                // Nanosecond mode writes the epoch seconds as a decimal whose fraction holds the
                // nanoseconds.
                gen.writeFieldName(com.fasterxml.jackson.datatype.jsr310.DecimalUtils.toBigDecimal(value.toEpochSecond(),
                        value.getNano()).toString());
            } else {
                // Millisecond mode drops anything finer than a millisecond: 1.5 seconds past the
                // epoch becomes "1500".
                gen.writeFieldName(String.valueOf(value.toInstant().toEpochMilli()));
            }
        } else {
            // Default form keeps the offset but not the region ID, e.g.
            // "2020-01-02T03:04:05+01:00".
            gen.writeFieldName(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
        }
    }
}
