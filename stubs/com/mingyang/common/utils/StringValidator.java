/*
 * Stands in for com.mingyang.common.utils.StringValidator of the private com.mingyang.common
 * library (not served): the string checks its callers use (adapters, beans, BaseApplication).
 */
package com.mingyang.common.utils;

/**
 * Null-safe string checks.
 */
public final class StringValidator {

    private StringValidator() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * True when the value carries something: not null, not blank, and not the text "null" that a
     * missing JSON value turns into.
     */
    public static boolean isValid(String value) {
        if (value == null) {
            return false;
        }
        String trimmed = value.trim();
        return trimmed.length() > 0 && !"null".equalsIgnoreCase(trimmed);
    }

    public static boolean isInvalid(String value) {
        return !isValid(value);
    }
}
