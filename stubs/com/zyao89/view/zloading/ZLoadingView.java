/*
 * Stands in for com.zyao89.view.zloading.ZLoadingView of the ZLoading library (not served): the
 * animated figure inside a ZLoadingDialog. Draws the CIRCLE_CLOCK type: a ring with a hand that
 * sweeps round once per cycle.
 */
package com.zyao89.view.zloading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A spinning clock figure in one colour.
 */
public class ZLoadingView extends View {

    private static final long BASE_CYCLE_MS = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public ZLoadingView(Context context) {
        this(context, null);
    }

    /**
     * This stub always draws the clock figure and has no way to choose another. ZLoading's own
     * view is an ImageView that draws whichever Z_TYPE is passed to setLoadingBuilder, which is
     * not here.
     */
    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        animator.setDuration(BASE_CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setColorFilter(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Scales the cycle: 0.5 runs the animation in half the time.
     */
    public void setDurationTime(double percent) {
        if (percent > 0) {
            animator.setDuration((long) (BASE_CYCLE_MS * percent));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - paint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, paint);
        double rad = Math.toRadians(angle - 90);
        float hand = radius * 0.7f;
        canvas.drawLine(cx, cy, cx + (float) (hand * Math.cos(rad)), cy + (float) (hand * Math.sin(rad)), paint);
        canvas.drawLine(cx, cy, cx, cy - radius * 0.45f, paint);
    }
}
