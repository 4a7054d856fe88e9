/*
 * Closes a Closeable, does nothing for null, and logs a failed close at DEBUG level instead of
 * throwing it.
 */
package lib.android.paypal.com.magnessdk;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

import lib.android.paypal.com.magnessdk.log.Logger;

/**
 * Closes streams at the end of a request without letting a failed close escape.
 */
public final class StreamCloser {

    private StreamCloser() {
    }

    /**
     * Closes the stream when it is not null; an IOException is logged for the calling class.
     */
    public static void closeQuietly(Class<?> caller, Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Only IOException is caught; the log line holds the full stack trace under the
            // caller's tag.
            Logger.log(caller, Log.DEBUG, e);
        }
    }
}
