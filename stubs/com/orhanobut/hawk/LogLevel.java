// Stand-in for Hawk 1.x (com.orhanobut.hawk), not served by Maven Central (the served 2.x lacks
// these members): how much Hawk writes to the log.
package com.orhanobut.hawk;

public enum LogLevel {
    /** Nothing is logged. */
    NONE,
    /** Every stored and read key is logged. */
    FULL
}
