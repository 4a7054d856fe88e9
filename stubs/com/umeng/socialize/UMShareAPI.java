/*
 * Stands in for com.umeng.socialize.UMShareAPI of the Umeng Share SDK (not served). Sign-in is
 * not rebuilt: there is no WeChat or QQ app to sign in with here, so every request is answered
 * through the listener's onError on the main thread, with a "not installed" message, and the
 * caller's own failure path runs.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party sign-in through the platform apps.
 */
public class UMShareAPI {

    /**
     * Text of the error every request gets: the platform app is not installed.
     */
    static final String NOT_AVAILABLE = "没有安装应用 (sign-in and share service not available here)";

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Would sign in through the platform app and return the user's profile; answers onError.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_GET_PROFILE, listener);
    }

    /**
     * Would revoke the platform sign-in; there is none, so a listener, if any, hears onError.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_DELETE, listener);
    }

    /**
     * The platform app never returns a result here, so there is nothing to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void fail(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, action, new Throwable(NOT_AVAILABLE));
        });
    }
}
