/*
 * Stands in for com.umeng.socialize.ShareAction of the Umeng Share SDK (not served). Share is not
 * rebuilt: there is no platform app to share to here, so share() answers through the callback's
 * onError on the main thread and the caller's own failure path runs. The last request is kept for
 * tests to read (lastPlatformForTest, lastMediaForTest).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * One share request, built fluently and sent with share().
 */
public class ShareAction {

    private static volatile ShareAction lastShared;

    private SHARE_MEDIA platform;
    private UMImage media;
    private UMShareListener callback;

    /**
     * The activity is ignored in this stub; Umeng's ShareAction keeps it to open the chosen
     * platform app when share() runs.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        lastShared = this;
        UMShareListener listener = callback;
        SHARE_MEDIA target = platform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            listener.onError(target, new Throwable(UMShareAPI.NOT_AVAILABLE));
        });
    }

    /** For tests only: the platform of the last share request (null before any). */
    public static SHARE_MEDIA lastPlatformForTest() {
        ShareAction last = lastShared;
        return last == null ? null : last.platform;
    }

    /** For tests only: the image of the last share request (null before any, or without one). */
    public static UMImage lastMediaForTest() {
        ShareAction last = lastShared;
        return last == null ? null : last.media;
    }
}
