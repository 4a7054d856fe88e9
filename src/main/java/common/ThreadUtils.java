/*
 * Keeps one Handler on the main looper that any thread can post to.
 */
package common;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler shared by code that updates views from worker-thread callbacks.
 */
public final class ThreadUtils {

    /**
     * Created once, when the class is first loaded.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }
}
