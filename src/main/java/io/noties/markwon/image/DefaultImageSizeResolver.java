/*
 * Computes the display rectangle for an async-loaded image from an optional requested size, the
 * loaded result's bounds, the last known canvas width and the system display density.
 * resolveImageSize gathers these inputs and delegates to resolveBoundsFor. That method shrinks
 * oversize images to the canvas, applies requested sizes and keeps the aspect ratio when only one
 * side is given. toPixels converts em values by density. Percent is honoured only for width,
 * relative to canvas width, and a percent height is treated as absent.
 */
package io.noties.markwon.image;

import android.content.res.Resources;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultImageSizeResolver extends ImageSizeResolver {

    protected static final String UNIT_PERCENT = "%";
    protected static final String UNIT_EM = "em";

    @Override
    @NonNull
    public Rect resolveImageSize(@NonNull AsyncDrawable drawable) {
        return resolveBoundsFor(drawable.getImageSize(), drawable.getResult().getBounds(), drawable.getLastKnownCanvasWidth(), Resources.getSystem().getDisplayMetrics().density);
    }

    @NonNull
    protected Rect resolveBoundsFor(@Nullable ImageSize imageSize, @NonNull Rect bounds, int maxWidth, float density) {

        Rect out;

        // With no requested size the image is only shrunk, never enlarged: 800x600 with maxWidth
        // 400 gives ratio 2 and 400x300.
        if (imageSize == null) {
            final int width = bounds.width();
            // respect image width if it is bigger than available canvas space
            // respect height also so image won't be stretched (aspect ratio same)
            if (width > maxWidth) {
                final float ratio = (float) width / (float) maxWidth;
                out = new Rect(0, 0, maxWidth, (int) (bounds.height() / ratio + .5F));
            } else {
                // The bounds Rect itself is returned as is, not a new one.
                out = bounds;
            }
        } else {

            final ImageSize.Dimension width = imageSize.width;
            final ImageSize.Dimension height = imageSize.height;

            final int imageWidth = bounds.width();
            final int imageHeight = bounds.height();

            final float imageRatio = (float) imageWidth / (float) imageHeight;

            if (width != null) {

                final int w;
                if (UNIT_PERCENT.equals(width.unit)) {
                    // Example: 50% of a 400 px canvas gives 200.
                    w = (int) ((maxWidth * (width.value / 100F)) + .5F);
                } else {
                    w = toPixels(width, imageWidth, density);
                }

                final int h;
                // A percent height is ignored and height follows the ratio: w 200 on an 800x600
                // image gives 200 / 1.333 + .5, or 150.
                if (height != null && !UNIT_PERCENT.equals(height.unit)) {
                    h = toPixels(height, imageHeight, density);
                } else {
                    // keep ratio
                    h = (int) (((w / imageRatio) + .5F));
                }

                out = new Rect(0, 0, w, h);

            } else if (height != null && !UNIT_PERCENT.equals(height.unit)) {

                final int h = toPixels(height, imageHeight, density);

                // keep ratio
                final int w = (int) (((imageRatio * h) + .5F));

                out = new Rect(0, 0, w, h);

            } else {
                // Neither side usable, so the loaded bounds are kept.
                out = bounds;
            }
        }

        return out;
    }

    /**
     * Em values are multiplied by density and any other unit is taken as raw pixels, then rounded:
     * 2em at density 3 gives 6, and 2.4 px gives 2.
     */
    protected int toPixels(@NonNull ImageSize.Dimension dimension, int reference, float density) {

        final float out;
        if (UNIT_EM.equals(dimension.unit)) {
            out = dimension.value * density;
        } else {
            out = dimension.value;
        }

        return (int) (out + .5F);
    }
}
