/*
 * Checks key serializers through a real ObjectMapper. ZonedDateTimeSerializer, registered as a
 * map-key serializer, writes ISO text or a timestamp depending on the mapper's serialization
 * features, and NullKeySerializer supplies the name for a null map key.
 */
package app.json.time;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;

import org.junit.Test;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The two serializers write map keys through a real ObjectMapper.
 */
public class KeySerializersTest {

    /**
     * One second and 500000123 nanoseconds after the epoch, in a zone that was at UTC+1 then, so
     * the local text reads 01:00:01.500000123+01:00.
     */
    private static final ZonedDateTime TIME =
            ZonedDateTime.ofInstant(Instant.ofEpochSecond(1, 500000123), ZoneId.of("Europe/Paris"));

    /**
     * A new mapper for each assertion, so a feature enabled for one case does not carry into the
     * next.
     */
    private static ObjectMapper mapper() {
        SimpleModule module = new SimpleModule();
        module.addKeySerializer(ZonedDateTime.class, ZonedDateTimeSerializer.INSTANCE);
        return new ObjectMapper().registerModule(module);
    }

    @Test
    public void zonedDateTimeKeysFollowTheMapperSettings() throws Exception {
        Map<ZonedDateTime, Integer> map = Collections.singletonMap(TIME, 1);

        assertEquals("{\"1970-01-01T01:00:01.500000123+01:00\":1}", mapper().writeValueAsString(map));
        assertEquals("{\"1970-01-01T01:00:01.500000123+01:00[Europe/Paris]\":1}",
                mapper().enable(SerializationFeature.WRITE_DATES_WITH_ZONE_ID).writeValueAsString(map));
        // As a timestamp with nanoseconds, the key is seconds and fraction: 1 s plus 500000123 ns
        // reads 1.500000123.
        assertEquals("{\"1.500000123\":1}",
                mapper().enable(SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS).writeValueAsString(map));
        // With nanoseconds off, the key is whole milliseconds: 1 s and 500 ms give 1500.
        assertEquals("{\"1500\":1}", mapper().enable(SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS)
                .disable(SerializationFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS).writeValueAsString(map));
    }

    @Test
    public void nullKeyIsWrittenAsEmptyName() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // Set on the mapper's serializer provider, which uses it for any map key that is null.
        mapper.getSerializerProvider().setNullKeySerializer(new NullKeySerializer());
        Map<String, Integer> map = new HashMap<>();
        map.put(null, 1);

        assertEquals("{\"\":1}", mapper.writeValueAsString(map));
    }
}
