/*
 * A Glide BitmapTransformation that centre-crops the source to the requested size and then rounds
 * its corners. The radius is worked out in pixels once, in the constructor. equals, hashCode and
 * updateDiskCacheKey all depend on ID and that pixel radius, so Glide caches results per radius.
 */
package com.dalvilia.winppt.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation for template covers: centre-crops the image to the target size and rounds
 * its corners with a 10dp radius.
 */
public class RoundCornerTransform extends BitmapTransformation {

    private static final String ID = "com.dalvilia.winppt.widget.RoundCornerTransform";
    /**
     * The UTF-8 bytes of ID, computed once for the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    private static final int RADIUS_DP = 10;

    private final int radiusPx;

    public RoundCornerTransform(Context context) {
        // 10dp at density 3.0 gives 30 px; Math.round rounds half up, so 2.625 gives 26.25, then
        // 26.
        radiusPx = Math.round(RADIUS_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the corners are rounded at the final size and are not cut off
        // by a later crop.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same pixel radius count as equal, so Glide can reuse results made
        // by either one.
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        // Built from the same radius as equals, so equal instances share a hash.
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is added as 4 bytes, so different screen densities give different disk cache
        // entries.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
