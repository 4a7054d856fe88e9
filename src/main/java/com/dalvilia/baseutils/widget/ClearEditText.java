/*
 * Attaches or detaches one end drawable as focus and text change, and turns an ACTION_UP over that
 * drawable into a clear. init picks the icon once, then hooks a focus listener and a TextWatcher
 * that both call updateClearIcon, so the icon is recomputed after every edit, including the one
 * made by the clear itself.
 */
package com.dalvilia.baseutils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dalvilia.baseutils.R;

/**
 * EditText with a clear button at its end: the button shows while the field has focus and text,
 * and a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Picked once in init and never replaced; updateClearIcon only attaches or detaches this same
     * instance.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A drawable given in the layout as drawableEnd/Right takes the place of the default icon.
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 2 is the end slot; a drawable given as drawableRight is absent from the relative
        // array, so the absolute array is read as a fallback.
        clearDrawable = drawables[2] != null ? drawables[2] : getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.clear);
        }
        // setCompoundDrawablesRelative draws a drawable with its own bounds, so an icon with empty
        // bounds would show at zero size; its intrinsic size fills them in.
        if (clearDrawable != null && clearDrawable.getBounds().isEmpty()) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // A view holds a single focus listener, so a later setOnFocusChangeListener on this field
        // replaces this one and the icon stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // The field usually starts without focus, so this first call hides the layout's end icon
        // until focus and text arrive.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    /** A touch that ends on the clear button empties the field instead of moving the cursor. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // In right-to-left layouts the end slot is on the left. The hit area is the padding
            // plus the icon width, e.g. width 600, right padding 20 and a 48px icon give x >= 532.
            boolean onIcon = rtl
                    ? x <= getPaddingLeft() + end.getBounds().width()
                    : x >= getWidth() - getPaddingRight() - end.getBounds().width();
            if (onIcon) {
                setText("");
                // setText fires afterTextChanged, which hides the icon; returning true keeps super
                // from also moving the cursor on this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
