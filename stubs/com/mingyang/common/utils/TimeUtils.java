/*
 * Stands in for com.mingyang.common.utils.TimeUtils of the private com.mingyang.common library
 * (not served): the clock readings its callers use. Request URLs take the Unix time in seconds as
 * their "t" value (as RightsInterestsRequest does with AppConfig.currentServerTime()); item ids
 * and the web page handshake take milliseconds.
 */
package com.mingyang.common.utils;

/**
 * Current time, in seconds or milliseconds since the epoch.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Unix time in seconds, as the "t" value of a request URL.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Unix time in seconds.
     */
    public static long currentTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
