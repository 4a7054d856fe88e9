/*
 * Null-or-empty checks, an ASCII-digit check and a per-second timestamp used across the app.
 */
package com.dalvilia.winppt.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small string checks used all over the app.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * Whether str is null or has no characters. A string of spaces is not empty; callers trim
     * first where blanks should count as nothing.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Whether str is one or more ASCII digits, so that Integer.parseInt can read it when it is
     * short enough, e.g. "0" or "12"; not "", "-1", "1.5" or "m".
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // Only '0' to '9' pass, so full-width or other Unicode digits, signs and spaces all return
        // false.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * The current local time as "yyyyMMddHHmmss", e.g. "20240131235959"; appended to names to
     * make them unique per second.
     */
    public static String getCurrentTime() {
        // A new formatter is made on each call because SimpleDateFormat cannot be shared between
        // threads; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
