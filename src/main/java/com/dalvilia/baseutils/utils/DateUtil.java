/*
 * Converts between Unix time stamps in seconds, held as decimal text, and date text written in
 * SimpleDateFormat patterns. format and its two aliases multiply the seconds by 1000 to build a
 * Date. dateToTimestamp goes the other way, dividing milliseconds by 1000, and convertTime chooses
 * between passing a number through and parsing the text as a date.
 */
package com.dalvilia.baseutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text and time stamps. Time stamps passed in or returned as text are Unix time in
 * <b>seconds</b> (the callers build them as {@code System.currentTimeMillis() / 1000 + ""}); the
 * patterns are SimpleDateFormat patterns, read in the device's time zone.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Formats a time stamp in seconds, e.g. format("0", "yyyy") gives "1970" in UTC.
     *
     * @param seconds Unix time in seconds, as decimal text
     */
    public static String format(String seconds, String pattern) {
        // A fresh SimpleDateFormat is built on each call, so no formatter state is shared between
        // threads. Non-numeric seconds throw NumberFormatException, and null throws
        // NullPointerException.
        return new SimpleDateFormat(pattern, Locale.getDefault())
                .format(new Date(Long.parseLong(seconds.trim()) * 1000L));
    }

    /** Same as {@link #format(String, String)}. */
    public static String timestampToTime(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    /** Same as {@link #format(String, String)}. */
    public static String formatTime(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    /** The current date and time in the given pattern. */
    public static String formatCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Parses a date written in pattern to Unix seconds, e.g. "1970-01-01 00:00:10" with
     * "yyyy-MM-dd HH:mm:ss" gives "10" in UTC. A date that does not parse (or null) gives "0", the
     * start of the epoch, so an unreadable expiry date counts as long past.
     */
    public static String dateToTimestamp(String date, String pattern) {
        if (date == null) {
            return "0";
        }
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date.trim());
            // Integer division drops the leftover milliseconds; for example, 10999 ms becomes
            // "10".
            return parsed == null ? "0" : String.valueOf(parsed.getTime() / 1000L);
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * Brings a time to Unix seconds: text that is already a number of seconds is returned as is,
     * anything else is parsed as a date in pattern by {@link #dateToTimestamp(String, String)}.
     */
    public static String convertTime(String time, String pattern) {
        // Digits-only text is kept after trimming, so " 42 " gives "42". A negative number has a
        // minus sign, so it goes to the date parser instead.
        if (time != null && time.trim().matches("\\d+")) {
            return time.trim();
        }
        return dateToTimestamp(time, pattern);
    }
}
