/*
 * Shows short toasts with the application context. A call on the main thread shows the toast at
 * once; a call from any other thread posts it through one static main-looper Handler.
 */
package com.dalvilia.baseutils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from anywhere: a call made off the main thread (e.g. from a network callback) is
 * posted to the main thread, where a Toast has to be shown.
 */
public final class ToastUtil {

    /**
     * Created when the class loads and bound to the main looper, so posts from any thread run on
     * the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /**
     * Shows msg for Toast.LENGTH_SHORT. An empty message or a null context shows nothing.
     */
    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context outlives the caller, so a toast posted from a closing screen
        // still shows.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        // Comparing loopers tells whether the caller is on the main thread. A worker thread
        // without a looper gets null and takes the post branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());
        }
    }

    /** Same as {@link #show(Context, String)}. */
    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
