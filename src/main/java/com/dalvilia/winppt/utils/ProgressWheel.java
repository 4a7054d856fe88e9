/*
 * Draws an indeterminate spinner: a rim circle plus an arc that turns at a steady speed while its
 * length swings between MIN_SWEEP and MAX_SWEEP. init reads sizes, colours and speeds and copies
 * them into the two paints. onMeasure asks for room for the circle and bar, and updateBounds fits
 * the circle into the padded area. Each onDraw works out the elapsed time from lastFrameTime and
 * cycleStart, draws one frame and posts the next, so the view keeps redrawing itself while shown.
 * Making it visible again zeroes lastFrameTime, which restarts both clocks on the next frame.
 */
package com.dalvilia.winppt.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dalvilia.winppt.R;

/**
 * Indeterminate loading wheel: an arc that turns around a rim circle while it grows and shrinks.
 * Layout attributes (styleable ProgressWheel): matProg_barColor, matProg_rimColor,
 * matProg_barWidth, matProg_rimWidth, matProg_circleRadius, matProg_fillRadius (the wheel fills
 * the view instead of using circleRadius), matProg_spinSpeed (turns per second) and
 * matProg_barSpinCycleTime (milliseconds for the arc to grow and shrink once). It animates only
 * while visible.
 */
public class ProgressWheel extends View {

    /** Shortest and longest arc, in degrees. */
    private static final float MIN_SWEEP = 16f;
    private static final float MAX_SWEEP = 270f;

    private int barColor = 0xAA000000;
    private int rimColor = 0x00FFFFFF;
    private int barWidth;
    private int rimWidth;
    private int circleRadius;
    private boolean fillRadius;
    /** Degrees per second. */
    private float spinSpeed = 230f;
    /**
     * Milliseconds for one grow-and-shrink cycle; at zero or below, phase stays 0 and the arc
     * stays at MIN_SWEEP.
     */
    private int barSpinCycleTime = 920;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    /**
     * Zero means the clock has not started; onDraw then takes the current time as both the last
     * frame and the cycle start.
     */
    private long lastFrameTime;
    /**
     * Current start angle in degrees, kept in [0, 360) by onDraw.
     */
    private float rotation;
    private long cycleStart;

    public ProgressWheel(Context context) {
        super(context);
        init(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Defaults are set in dp first so that missing attributes keep them; the paint styles never
     * change, so they are set here once.
     */
    private void init(Context context, AttributeSet attrs) {
        barWidth = dp(4);
        rimWidth = dp(4);
        circleRadius = dp(28);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
            barColor = a.getColor(R.styleable.ProgressWheel_matProg_barColor, barColor);
            rimColor = a.getColor(R.styleable.ProgressWheel_matProg_rimColor, rimColor);
            barWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_barWidth, barWidth);
            rimWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_rimWidth, rimWidth);
            circleRadius = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_circleRadius, circleRadius);
            fillRadius = a.getBoolean(R.styleable.ProgressWheel_matProg_fillRadius, fillRadius);
            // The attribute is in turns per second, but the field holds degrees per second: the
            // default 230 becomes about 0.64 turns and is multiplied back by 360.
            spinSpeed = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, spinSpeed / 360f) * 360f;
            barSpinCycleTime = a.getInt(R.styleable.ProgressWheel_matProg_barSpinCycleTime, barSpinCycleTime);
            // The TypedArray must be recycled once read.
            a.recycle();
        }
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        rimPaint.setStyle(Paint.Style.STROKE);
        applyPaints();
    }

    /**
     * The (int) cast truncates, e.g. 4dp at density 2.625 gives 10.5, so 10 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void applyPaints() {
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(rimColor);
        rimPaint.setStrokeWidth(rimWidth);
    }

    /** Width of the turning arc in pixels. */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        applyPaints();
        // The circle is inset by the new width, but the measured size is not recomputed because
        // requestLayout is not called.
        updateBounds(getWidth(), getHeight());
        invalidate();
    }

    public int getBarWidth() {
        return barWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Diameter plus a bar width on each side, e.g. radius 28 and bar 4 ask for 64 px before
        // padding.
        int wanted = circleRadius * 2 + barWidth * 2;
        int w = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    /** Centres the circle in the padded area, inset by the bar so the stroke is not cut off. */
    private void updateBounds(int w, int h) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentW = w - left - getPaddingRight();
        int contentH = h - top - getPaddingBottom();
        // Subtracting barWidth insets the path by half a stroke on each side, so the round-capped
        // stroke stays inside the content area.
        int diameter = Math.min(contentW, contentH) - barWidth;
        if (!fillRadius) {
            // Unless fillRadius is set, the circle is capped at the configured radius: content
            // 100x80 with radius 28 and bar 4 gives min(76, 52) = 52.
            diameter = Math.min(diameter, circleRadius * 2 - barWidth);
        }
        float cx = left + contentW / 2f;
        float cy = top + contentH / 2f;
        circleBounds.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        long now = SystemClock.uptimeMillis();
        // On the first frame the elapsed time is zero, so the wheel starts with no jump.
        if (lastFrameTime == 0) {
            lastFrameTime = now;
            cycleStart = now;
        }
        // Turns by speed times elapsed seconds, e.g. 230 deg/s over a 16 ms frame adds 3.68
        // degrees.
        rotation = (rotation + spinSpeed * (now - lastFrameTime) / 1000f) % 360f;
        lastFrameTime = now;
        // The arc grows and shrinks once per cycle, following a cosine for smooth turns.
        float phase = barSpinCycleTime > 0 ? ((now - cycleStart) % barSpinCycleTime) / (float) barSpinCycleTime : 0f;
        // Phase 0 gives 16 degrees, phase 0.25 gives 16 + 254 / 2 = 143, and phase 0.5 gives the
        // full 270; with the 920 ms default that peak comes 460 ms into each cycle.
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * (float) (1 - Math.cos(phase * 2 * Math.PI)) / 2f;
        // Canvas angle 0 points to three o'clock, so subtracting 90 measures rotation from twelve
        // o'clock.
        canvas.drawArc(circleBounds, rotation - 90, sweep, false, barPaint);
        // The next frame is requested only while the view and its ancestors are shown, so a hidden
        // wheel stops animating until it is made visible again.
        if (getVisibility() == VISIBLE && isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Restart the clock so the wheel does not jump by the time it was hidden.
            lastFrameTime = 0;
            invalidate();
        }
    }
}
