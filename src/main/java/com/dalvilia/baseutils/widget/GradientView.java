/*
 * Builds a text view's look from layout attributes: the one-argument constructor always gets the
 * default gradient, while the attribute path reads text, icon and colours, then either builds one
 * or two GradientDrawables or falls back to the default. All gradients come from gradient, so
 * corner and stroke handling stay the same for normal, pressed and default backgrounds.
 */
package com.dalvilia.baseutils.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalvilia.baseutils.R;

/**
 * Button-like text on a gradient background with rounded corners. Layout attributes (styleable
 * {@code gradientView}): {@code startColor}, {@code centerColor}, {@code endColor} (left to
 * right), {@code radius} or the four corner radii, {@code strokeColor} and {@code strokeSize};
 * {@code contents}, {@code contentColor}, {@code contentSize}, {@code content_gravity} and
 * {@code contentMarginLeft} for the text; {@code image} with {@code image_widget} and
 * {@code image_height} for an icon before the text; {@code isShowPress} with
 * {@code pressStartColor}, {@code pressEndColor} and {@code pressTextColor} for the pressed look.
 * Without colours the view keeps a background the layout gives it, and otherwise gets the
 * app's blue button gradient (#6570FF to #4582FF, 24dp corners, white text), as its twin
 * com.mingyang.common.widget.GradientView has.
 */
public class GradientView extends AppCompatTextView {

    private static final int DEFAULT_START_COLOR = 0xFF6570FF;
    private static final int DEFAULT_END_COLOR = 0xFF4582FF;
    private static final float DEFAULT_RADIUS_DP = 24f;

    public GradientView(Context context) {
        super(context);
        // Code-created views have no attributes, so they always get centred white text on the
        // default gradient.
        setGravity(Gravity.CENTER);
        applyDefaultLook();
        setTextColor(Color.WHITE);
    }

    public GradientView(Context context, AttributeSet attrs) {
        // With defStyleAttr 0, both layout constructors share a single attribute-reading path.
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.gradientView, defStyleAttr, 0);
        try {
            applyAttributes(a);
        } finally {
            // Recycled in finally so the TypedArray goes back even when applyAttributes throws.
            a.recycle();
        }
    }

    private void applyAttributes(TypedArray a) {
        // Read as the Gravity flag int; when the attribute is missing the text is centred.
        setGravity(a.getInt(R.styleable.gradientView_content_gravity, Gravity.CENTER));
        if (a.hasValue(R.styleable.gradientView_contents)) {
            setText(a.getString(R.styleable.gradientView_contents));
        }
        if (a.hasValue(R.styleable.gradientView_contentSize)) {
            // getDimension already returns pixels, so the unit must be PX: a 14sp value on a
            // density-3 screen is 42px, and setting 42 in the default sp unit would give 126px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.gradientView_contentSize, getTextSize()));
        }
        if (a.hasValue(R.styleable.gradientView_contentMarginLeft)) {
            int left = a.getDimensionPixelSize(R.styleable.gradientView_contentMarginLeft, 0);
            // Despite the attribute's name, this replaces the left padding and keeps the other
            // three sides.
            setPadding(left, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
        // Falls back to the current text colour, so a textColor given in the layout survives when
        // contentColor is absent.
        int textColor = a.getColor(R.styleable.gradientView_contentColor, getCurrentTextColor());
        boolean showPress = a.getBoolean(R.styleable.gradientView_isShowPress, false);
        if (showPress && a.hasValue(R.styleable.gradientView_pressTextColor)) {
            int pressed = a.getColor(R.styleable.gradientView_pressTextColor, textColor);
            // A ColorStateList takes the first state set that matches; the empty set matches
            // everything, so it has to come after the pressed one.
            setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressed, textColor}));
        } else {
            setTextColor(textColor);
        }

        Drawable image = a.getDrawable(R.styleable.gradientView_image);
        if (image != null) {
            // Missing sizes fall back to the icon's intrinsic size; bounds are required because
            // setCompoundDrawablesRelative draws with them.
            int w = a.getDimensionPixelSize(R.styleable.gradientView_image_widget, image.getIntrinsicWidth());
            int h = a.getDimensionPixelSize(R.styleable.gradientView_image_height, image.getIntrinsicHeight());
            image.setBounds(0, 0, w, h);
            setCompoundDrawablesRelative(image, null, null, null);
        }

        // With neither gradient colour set, the early return leaves isShowPress affecting only the
        // text colour, and a background from the layout is kept as is.
        if (!a.hasValue(R.styleable.gradientView_startColor) && !a.hasValue(R.styleable.gradientView_endColor)) {
            if (getBackground() == null) {
                applyDefaultLook();
                if (!a.hasValue(R.styleable.gradientView_contentColor)) {
                    setTextColor(Color.WHITE);
                }
            }
            return;
        }
        int start = a.getColor(R.styleable.gradientView_startColor, Color.TRANSPARENT);
        // With only startColor the end equals it, giving a solid fill; with only endColor the
        // gradient starts from transparent.
        int end = a.getColor(R.styleable.gradientView_endColor, start);
        int[] colors = a.hasValue(R.styleable.gradientView_centerColor)
                ? new int[]{start, a.getColor(R.styleable.gradientView_centerColor, start), end}
                : new int[]{start, end};
        float radius = a.getDimension(R.styleable.gradientView_radius, 0f);
        // Each corner falls back to radius, which falls back to 0, so the default is square
        // corners.
        float[] radii = {
                a.getDimension(R.styleable.gradientView_left_top_radius, radius),
                a.getDimension(R.styleable.gradientView_right_top_radius, radius),
                a.getDimension(R.styleable.gradientView_right_bottom_radius, radius),
                a.getDimension(R.styleable.gradientView_left_bottom_radius, radius)};
        int strokeSize = a.getDimensionPixelSize(R.styleable.gradientView_strokeSize, 0);
        int strokeColor = a.getColor(R.styleable.gradientView_strokeColor, Color.TRANSPARENT);
        GradientDrawable normal = gradient(colors, radii, strokeSize, strokeColor);
        // The pressed gradient always has two colours, so centerColor does not show while pressed;
        // press colours default to the normal start and end.
        if (showPress) {
            int pressStart = a.getColor(R.styleable.gradientView_pressStartColor, start);
            int pressEnd = a.getColor(R.styleable.gradientView_pressEndColor, end);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed},
                    gradient(new int[]{pressStart, pressEnd}, radii, strokeSize, strokeColor));
            // The empty state set matches every state and must be added last, or the pressed
            // gradient would never be picked.
            states.addState(new int[]{}, normal);
            setBackground(states);
        } else {
            setBackground(normal);
        }
    }

    private void applyDefaultLook() {
        // The default radius is in dp and is converted here, e.g. 24dp at density 2.75 gives 66px.
        float r = DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density;
        setBackground(gradient(new int[]{DEFAULT_START_COLOR, DEFAULT_END_COLOR}, new float[]{r, r, r, r}, 0, 0));
    }

    /**
     * @param radii top-left, top-right, bottom-right and bottom-left radius in pixels
     */
    private static GradientDrawable gradient(int[] colors, float[] radii, int strokeSize, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // setCornerRadii takes an x,y pair per corner in the order top-left, top-right,
        // bottom-right, bottom-left; equal x and y give circular corners.
        drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1],
                radii[2], radii[2], radii[3], radii[3]});
        // A width of 0 or less leaves the drawable without a stroke, so strokeColor is ignored.
        if (strokeSize > 0) {
            drawable.setStroke(strokeSize, strokeColor);
        }
        return drawable;
    }
}
