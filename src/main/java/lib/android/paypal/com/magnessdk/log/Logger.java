/*
 * Routes all messages through Log.println, so the level can be any Log priority given at run time.
 * Each overload builds the text from the message, the stack trace, or both.
 */
package lib.android.paypal.com.magnessdk.log;

import android.util.Log;

/**
 * Logging of the Magnes SDK classes: the tag is the caller's simple class name and the level is an
 * {@link Log} priority (e.g. 3 = {@link Log#DEBUG}).
 */
public final class Logger {

    private Logger() {
    }

    public static void log(Class<?> clazz, int level, String msg) {
        // String.valueOf turns a null message into "null".
        Log.println(level, tag(clazz), String.valueOf(msg));
    }

    public static void log(Class<?> clazz, int level, String msg, Throwable t) {
        // The message and the stack trace are joined by a newline into one log entry.
        Log.println(level, tag(clazz), msg + '\n' + Log.getStackTraceString(t));
    }

    public static void log(Class<?> clazz, int level, Throwable t) {
        Log.println(level, tag(clazz), Log.getStackTraceString(t));
    }

    private static String tag(Class<?> clazz) {
        // A null class falls back to the "Magnes" tag.
        return clazz == null ? "Magnes" : clazz.getSimpleName();
    }
}
