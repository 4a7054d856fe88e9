/*
 * Shares one SystemPropertiesReader and a concurrent string-keyed map through static fields.
 */
package device.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedState {
    public static final SystemPropertiesReader reader = new SystemPropertiesReader();
    public static final Map<String, Object> cache = new ConcurrentHashMap<>();
}
