// Stand-in for Hawk 1.x (com.orhanobut.hawk), not served by Maven Central (the served 2.x lacks
// these members): a typed key-value store. Each value is kept as JSON together with its class
// (and, for lists, sets and maps, the classes of the elements), so get gives back the type put.
package com.orhanobut.hawk;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores each value as JSON text inside a record that names its kind and classes. The record goes
 * into the storage of the builder that build() registered, and every call throws
 * IllegalStateException until then. A list, set or map records the class of its first non-null
 * element, or of its first entry with a non-null key and value, and comes back as an ArrayList,
 * HashSet or HashMap of that class. get answers null on any decode error.
 */
public final class Hawk {

    private static final String TAG = "Hawk";
    private static final Gson GSON = new Gson();

    private static volatile HawkBuilder built;

    private Hawk() {
    }

    /**
     * Starts the settings; Hawk is usable once {@link HawkBuilder#build()} has run.
     */
    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void onBuilt(HawkBuilder builder) {
        built = builder;
    }

    public static boolean isBuilt() {
        return built != null;
    }

    private static HawkBuilder checkBuilt() {
        HawkBuilder builder = built;
        if (builder == null) {
            throw new IllegalStateException("Hawk is not built. Please call build()");
        }
        return builder;
    }

    private static void log(HawkBuilder builder, String message) {
        if (builder.getLogLevel() == LogLevel.FULL) {
            Log.d(TAG, message);
        }
    }

    /**
     * Stores the value under the key; a null value removes the key.
     *
     * @return whether it was written
     */
    public static <T> boolean put(String key, T value) {
        HawkBuilder builder = checkBuilt();
        if (key == null) {
            throw new NullPointerException("Key cannot be null");
        }
        if (value == null) {
            return remove(key);
        }
        JsonObject record = new JsonObject();
        if (value instanceof List) {
            record.addProperty("kind", "list");
            record.addProperty("value", elementClass((Collection<?>) value));
        } else if (value instanceof Set) {
            record.addProperty("kind", "set");
            record.addProperty("value", elementClass((Collection<?>) value));
        } else if (value instanceof Map) {
            record.addProperty("kind", "map");
            Map<?, ?> map = (Map<?, ?>) value;
            String keyClass = String.class.getName();
            String valueClass = Object.class.getName();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    keyClass = entry.getKey().getClass().getName();
                    valueClass = entry.getValue().getClass().getName();
                    break;
                }
            }
            record.addProperty("key", keyClass);
            record.addProperty("value", valueClass);
        } else {
            record.addProperty("kind", "object");
            record.addProperty("value", value.getClass().getName());
        }
        record.addProperty("data", GSON.toJson(value));
        log(builder, "put " + key);
        return builder.getStorage().put(key, record.toString());
    }

    private static String elementClass(Collection<?> collection) {
        for (Object element : collection) {
            if (element != null) {
                return element.getClass().getName();
            }
        }
        return Object.class.getName();
    }

    /**
     * @return the stored value, or null when the key is absent or the value cannot be read back
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        HawkBuilder builder = checkBuilt();
        String stored = builder.getStorage().get(key);
        log(builder, "get " + key);
        if (stored == null) {
            return null;
        }
        try {
            JsonObject record = JsonParser.parseString(stored).getAsJsonObject();
            String kind = record.get("kind").getAsString();
            Class<?> valueClass = Class.forName(record.get("value").getAsString());
            Type type;
            if ("list".equals(kind)) {
                type = TypeToken.getParameterized(ArrayList.class, valueClass).getType();
            } else if ("set".equals(kind)) {
                type = TypeToken.getParameterized(HashSet.class, valueClass).getType();
            } else if ("map".equals(kind)) {
                Class<?> keyClass = Class.forName(record.get("key").getAsString());
                type = TypeToken.getParameterized(HashMap.class, keyClass, valueClass).getType();
            } else {
                type = valueClass;
            }
            return (T) GSON.fromJson(record.get("data").getAsString(), type);
        } catch (Exception e) {
            log(builder, "get " + key + " failed: " + e);
            return null;
        }
    }

    public static boolean contains(String key) {
        return checkBuilt().getStorage().contains(key);
    }

    public static boolean remove(String key) {
        HawkBuilder builder = checkBuilt();
        log(builder, "remove " + key);
        return builder.getStorage().delete(key);
    }
}
