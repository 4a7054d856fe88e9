// Stand-in for Toaster (com.hjq.toast), not served by Maven Central: shows toasts from any
// thread through the application context.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public final class Toaster {

    private static Application sApplication;
    private static boolean sDebugMode;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * In debug mode each shown text is also written to the log.
     */
    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void show(int id) {
        checkInit();
        show(sApplication.getString(id));
    }

    /**
     * Shows the text briefly; an empty text shows nothing.
     */
    public static void show(CharSequence text) {
        checkInit();
        if (text == null || text.length() == 0) {
            return;
        }
        if (sDebugMode) {
            Log.d("Toaster", text.toString());
        }
        // This stub shows a plain system Toast; the library draws the text in its own styled toast
        // view, black by default.
        Runnable show = () -> Toast.makeText(sApplication, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            HANDLER.post(show);
        }
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
    }
}
