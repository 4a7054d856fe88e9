/*
 * Stands in for com.iarcuschin.simpleratingbar.SimpleRatingBar of the SimpleRatingBar library
 * (not served): a small working replacement with the members EvaActivity and EvaBinding use. Five
 * stars; a touch or drag sets the rating to the star under the finger (whole stars, at least one)
 * and tells the listener, with givenByUser true.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5.
 */
public class SimpleRatingBar extends View {

    /**
     * Hears each change of the rating.
     */
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean givenByUser);
    }

    private static final int NUMBER_OF_STARS = 5;
    private static final int FILL_COLOR = Color.parseColor("#FFC107");
    private static final int EMPTY_COLOR = Color.parseColor("#E0E0E0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private final float starSpacing;
    /**
     * The rating changes only by touch here. There is no setRating or getRating as the library
     * has, so code cannot preset or read a value.
     */
    private float rating;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Here the attribute set only goes to View. The library reads its srb_ attributes from it
     * (star count, size, colours, step size), and this stub honours none of them.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 32 * density;
        starSpacing = 8 * density;
        paint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (NUMBER_OF_STARS * starSize + (NUMBER_OF_STARS - 1) * starSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                int stars = (int) Math.ceil(x / (starSize + starSpacing));
                // Ratings here are whole stars from one to five; the library rounds to its
                // configurable step size, so it can give fractional ratings.
                stars = Math.max(1, Math.min(NUMBER_OF_STARS, stars));
                if (stars != rating) {
                    rating = stars;
                    invalidate();
                    if (listener != null) {
                        listener.onRatingChanged(this, rating, true);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            paint.setColor(i < rating ? FILL_COLOR : EMPTY_COLOR);
            buildStar(left, top);
            canvas.drawPath(star, paint);
        }
    }

    /**
     * A five-pointed star inscribed in the starSize square at (left, top).
     */
    private void buildStar(float left, float top) {
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        star.reset();
        for (int point = 0; point < 10; point++) {
            float radius = point % 2 == 0 ? outer : inner;
            double angle = Math.toRadians(-90 + point * 36);
            float px = cx + (float) (radius * Math.cos(angle));
            float py = cy + (float) (radius * Math.sin(angle));
            if (point == 0) {
                star.moveTo(px, py);
            } else {
                star.lineTo(px, py);
            }
        }
        star.close();
    }
}
