/*
 * Makes circular and rounded-corner copies of a bitmap by painting the source through a
 * BitmapShader onto a new ARGB_8888 bitmap; the source is only read. Both public methods share
 * shaderPaint, which offsets the shader so the wanted part of the source lines up with the drawn
 * shape. toRoundBitmap also uses dpToPx, which scales by the system display density.
 */
package com.dalvilia.baseutils.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Shapes for placeholder bitmaps, matching what CircleTransform and RoundTransform do to the
 * loaded images.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The largest centred circle of source on a transparent square as wide as source's shorter
     * side. Null gives null.
     */
    public static Bitmap toCircleBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 100x60 source, size is 60, left is 20 and top is 0, so the shader shifts 20 px
        // left and the circle sits on the middle of the image.
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        // ARGB_8888 keeps an alpha channel, so the pixels outside the circle stay transparent.
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = shaderPaint(source, -left, -top);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    /**
     * source with rounded corners.
     *
     * @param radiusDp corner radius in dp, turned into pixels with the screen density
     */
    public static Bitmap toRoundBitmap(int radiusDp, Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float radius = dpToPx(radiusDp);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius,
                shaderPaint(source, 0, 0));
        return result;
    }

    static float dpToPx(int dp) {
        // Resources.getSystem gives the screen density without needing a Context; for example, 8
        // dp at density 3.0 gives 24 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private static Paint shaderPaint(Bitmap source, float dx, float dy) {
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(dx, dy);
            shader.setLocalMatrix(matrix);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        return paint;
    }
}
