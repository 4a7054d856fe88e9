/*
 * Clips the image to a shape path and strokes a second path for the border. Both paths are rebuilt
 * only in onSizeChanged, from fields read once in the constructor. onDraw paints the fill, then
 * the clipped image, then the border, so the border is always on top.
 */
package com.dalvilia.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalvilia.baseutils.R;

/**
 * ImageView that shows its image in a shape: a circle, a rectangle with rounded corners, or a
 * regular polygon, optionally on a fill colour and with a border. Set in the layout:
 * {@code type} (0 circle, 1 rounded rectangle, 2 polygon), {@code miv_corner_radius},
 * {@code miv_sides} and {@code miv_rotate_angle} (degrees) for the polygon,
 * {@code miv_fill_color}, {@code miv_border_width}, {@code miv_border_color} and
 * {@code miv_border_overlay} (border drawn over the image edge instead of around it).
 */
public class MultiImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND_RECT = 1;
    public static final int TYPE_POLYGON = 2;

    /**
     * Any value other than TYPE_CIRCLE or TYPE_POLYGON falls to the rounded-rectangle branch in
     * addShape.
     */
    private int type = TYPE_ROUND_RECT;
    /**
     * The default 0 gives a plain rectangle for TYPE_ROUND_RECT.
     */
    private float cornerRadius;
    /**
     * Used only by TYPE_POLYGON; a layout value is raised to at least 3.
     */
    private int sides = 6;
    private float rotateAngle;
    private int fillColor = Color.TRANSPARENT;
    private float borderWidth;
    private int borderColor = Color.BLACK;
    private boolean borderOverlay;

    /**
     * shapePath clips the image and holds the fill; borderPath is the line the stroke is centred
     * on.
     */
    private final Path shapePath = new Path();
    private final Path borderPath = new Path();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiImageView, defStyleAttr, 0);
            type = a.getInt(R.styleable.MultiImageView_type, type);
            cornerRadius = a.getDimension(R.styleable.MultiImageView_miv_corner_radius, cornerRadius);
            // Fewer than three corners cannot close an area, so smaller values become a triangle.
            sides = Math.max(3, a.getInt(R.styleable.MultiImageView_miv_sides, sides));
            rotateAngle = a.getFloat(R.styleable.MultiImageView_miv_rotate_angle, rotateAngle);
            fillColor = a.getColor(R.styleable.MultiImageView_miv_fill_color, fillColor);
            borderWidth = a.getDimension(R.styleable.MultiImageView_miv_border_width, borderWidth);
            borderColor = a.getColor(R.styleable.MultiImageView_miv_border_color, borderColor);
            borderOverlay = a.getBoolean(R.styleable.MultiImageView_miv_border_overlay, borderOverlay);
            a.recycle();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPaths(w, h);
    }

    private void buildPaths(int w, int h) {
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // view: w=100 and border 4 give a path at 2..98 and a stroke covering 0..100.
        RectF outer = new RectF(borderWidth / 2f, borderWidth / 2f, w - borderWidth / 2f, h - borderWidth / 2f);
        // Without overlay the image sits inside the border, so its shape is inset by the border.
        float inset = borderOverlay ? 0f : borderWidth;
        // Without overlay the image spans 4..96 in that example and meets the stroke's inner edge;
        // with overlay it spans 0..100 and the stroke covers its edge.
        RectF inner = new RectF(inset, inset, w - inset, h - inset);
        shapePath.reset();
        borderPath.reset();
        addShape(shapePath, inner);
        addShape(borderPath, outer);
    }

    private void addShape(Path path, RectF bounds) {
        // A border wider than half the view empties the rect; the path then stays empty and
        // clipping to it hides the image entirely.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        // Circle and polygon are inscribed in the shorter side and centred: a 200x100 rect gives
        // r=50 around (100,50).
        float r = Math.min(bounds.width(), bounds.height()) / 2f;
        switch (type) {
            case TYPE_CIRCLE:
                path.addCircle(cx, cy, r, Path.Direction.CW);
                break;
            case TYPE_POLYGON:
                // The first corner points up, then the polygon is turned by rotateAngle degrees.
                double start = Math.toRadians(rotateAngle - 90);
                for (int i = 0; i < sides; i++) {
                    double angle = start + 2 * Math.PI * i / sides;
                    float x = (float) (cx + r * Math.cos(angle));
                    float y = (float) (cy + r * Math.sin(angle));
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                path.close();
                break;
            default:
                path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill is drawn first, under the image, so it shows through transparent pixels; only
        // exact Color.TRANSPARENT skips it.
        if (fillColor != Color.TRANSPARENT) {
            fillPaint.setColor(fillColor);
            canvas.drawPath(shapePath, fillPaint);
        }
        int save = canvas.save();
        canvas.clipPath(shapePath);
        super.onDraw(canvas);
        // Restoring the clip before the border lets the stroke's outer half draw outside the image
        // shape.
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}
