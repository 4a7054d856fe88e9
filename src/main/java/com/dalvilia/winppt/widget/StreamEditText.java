/*
 * An AppCompatEditText with no behaviour of its own; all three constructors pass their arguments
 * straight to the parent.
 */
package com.dalvilia.winppt.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box that holds text produced by a streamed request (e.g. the text read from a link), which
 * the user may correct before it is submitted.
 */
public class StreamEditText extends AppCompatEditText {

    public StreamEditText(Context context) {
        super(context);
    }

    public StreamEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when a style attribute is given, e.g. by subclasses or themed inflation.
     */
    public StreamEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
