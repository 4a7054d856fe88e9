/*
 * Reads an Android system property by key, first by calling SystemProperties.get directly and, if
 * that throws, by a reflective call on an instance from getService. That instance is created once
 * and kept in a static volatile field shared by all readers.
 */
package device.util;

import android.os.SystemProperties;

import java.lang.reflect.Method;

public class SystemPropertiesReader {
    public volatile static Object service;

    public String get(String key) {
        try {
            return SystemProperties.get(key);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        String result = "";
        try {
            Object systemProperties = getService();
            Class<?> clazz = systemProperties.getClass();
            Method get = clazz.getMethod("get", String.class);
            Object invoke = get.invoke(systemProperties, key);
            // Result stays empty when the service is null or the reflective call fails; only an
            // IllegalArgumentException is rethrown.
            result = (String) invoke;
        } catch (IllegalArgumentException iae) {
            throw iae;
        } catch (Throwable t) {
            // do nothing
        }

        return result;
    }

    public final Object getService() {
        if (service == null) {
            synchronized (SystemPropertiesReader.class) {
                // If instantiation fails, service stays null and the next call tries again.
                if (service == null) {
                    try {
                        service = Class.forName("android.os.SystemProperties").newInstance();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }

        return service;
    }
}
