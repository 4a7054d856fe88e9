/*
 * Checks that text is a plain signed decimal, using one regular expression.
 */
package com.dalvilia.baseutils.utils;

/**
 * Checks on numbers written as text.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Whether text is a plain decimal number that Float.parseFloat reads: optional minus sign,
     * digits, optional fraction, e.g. "2", "0.5", "-1.25"; not "", " 2", "1e3" or "1.".
     */
    public static boolean isNumeric(String text) {
        // matches must cover the whole string, so any extra character fails.
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }
}
