/*
 * Stands in for com.mingyang.common.widget.GradientView of the private com.mingyang.common library
 * (not served): the button-like view of the submit and copy actions (bindings of the PPT input,
 * courseware, paper and polish screens), which callers give a text and a click listener.
 */
package com.mingyang.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button drawn on a rounded left-to-right colour gradient.
 */
public class GradientView extends AppCompatTextView {

    private static final int START_COLOR = Color.parseColor("#6570FF");
    private static final int END_COLOR = Color.parseColor("#4582FF");

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{START_COLOR, END_COLOR});
        background.setCornerRadius(24 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setClickable(true);
    }
}
