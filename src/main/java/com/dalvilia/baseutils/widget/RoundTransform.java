/*
 * Glide bitmap transformation: the crop runs first so the corners are cut on the final size, and
 * the radius is the only parameter, shared by equals, hashCode and the disk key so cached results
 * for different radii stay apart.
 */
package com.dalvilia.baseutils.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image to the target size and rounds its corners
 * (cover pictures in lists).
 */
public class RoundTransform extends BitmapTransformation {

    private static final String ID = "com.dalvilia.baseutils.widget.RoundTransform";
    /**
     * Encoded once and fed into every disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    private final int radiusDp;

    /**
     * @param radiusDp corner radius in dp, turned into pixels with the screen density
     */
    public RoundTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Uses the system density, not an app context: 8dp at density 3 gives 24px.
        int radiusPx = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        // A radius of 0 or below returns the crop alone, without a second bitmap.
        return radiusPx > 0 ? TransformationUtils.roundedCorners(pool, cropped, radiusPx) : cropped;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals so Glide's memory cache tells radii apart.
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four big-endian bytes of the dp value, so a different radius gives a different disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
