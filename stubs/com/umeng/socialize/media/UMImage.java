/*
 * Stands in for com.umeng.socialize.media.UMImage of the Umeng Share SDK (not served): an image
 * to share, from a bitmap, a file or a URL. Share is not rebuilt, so the image is never sent.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    /**
     * Every argument is dropped here, so this UMImage holds no image; Umeng's keeps the bitmap,
     * file or URL to share.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, String url) {
    }
}
