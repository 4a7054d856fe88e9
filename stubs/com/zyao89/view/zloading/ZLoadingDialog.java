/*
 * Stands in for com.zyao89.view.zloading.ZLoadingDialog of the ZLoading library (not served): a
 * small working replacement with the members LoadingDialog2 calls. Besides the library's setters
 * (type, colours, hint text and size, duration, background, cancelable, cancel on touch outside,
 * show, dismiss) the app's copy had a cancel button with its own listener, a switch for that
 * button and isShowing; their names here (setCancelClickListener, setCancelButtonVisible,
 * isShowing) are taken from their use. A hint text set while the dialog shows replaces the shown
 * text, as LoadingDialog2.setTitle and updateProgress expect.
 */
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A modal loading dialog: an animated figure over a hint text, with an optional cancel button.
 */
public class ZLoadingDialog {

    private final Context context;
    private Z_TYPE type = Z_TYPE.CIRCLE_CLOCK;
    private int loadingColor = Color.WHITE;
    private String hintText;
    private float hintTextSize = 14f;
    private int hintTextColor = -1;
    private double durationTime = 1.0;
    private int backgroundColor = Color.WHITE;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean cancelButtonVisible = true;
    private View.OnClickListener cancelClickListener;

    private Dialog dialog;
    private TextView hintView;
    private TextView cancelView;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        // The type is stored but never read: create always builds the one clock figure, while the
        // library draws the figure the chosen type names.
        this.type = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        if (hintView != null) {
            hintView.setText(text);
            hintView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * Size of the hint text, in sp.
     */
    public ZLoadingDialog setHintTextSize(float size) {
        this.hintTextSize = size;
        return this;
    }

    /**
     * Colour of the hint text; without one the text takes the loading colour.
     */
    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        if (hintView != null) {
            hintView.setTextColor(color);
        }
        return this;
    }

    /**
     * Scales the animation's cycle time: 0.5 runs it twice as fast.
     */
    public ZLoadingDialog setDurationTime(double percent) {
        this.durationTime = percent;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return this;
    }

    /**
     * Listener of the cancel button under the hint text.
     */
    public ZLoadingDialog setCancelClickListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
        return this;
    }

    /**
     * Shows or hides the cancel button.
     */
    public ZLoadingDialog setCancelButtonVisible(boolean visible) {
        this.cancelButtonVisible = visible;
        if (cancelView != null) {
            cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Builds the dialog on first use and shows it; does nothing while it shows.
     */
    public void show() {
        if (dialog == null) {
            dialog = create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog create() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ZLoadingView loadingView = new ZLoadingView(context);
        loadingView.setColorFilter(loadingColor);
        loadingView.setDurationTime(durationTime);
        int figure = (int) (48 * density);
        content.addView(loadingView, new LinearLayout.LayoutParams(figure, figure));

        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
        hintView.setTextColor(hintTextColor == -1 ? loadingColor : hintTextColor);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = (int) (12 * density);
        content.addView(hintView, hintParams);
        setHintText(hintText);

        cancelView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextColor(hintTextColor == -1 ? loadingColor : hintTextColor);
        cancelView.setPadding(padding, padding / 2, padding, 0);
        cancelView.setVisibility(cancelButtonVisible ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(v -> {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(v);
            }
        });
        content.addView(cancelView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog created = new Dialog(context);
        created.requestWindowFeature(Window.FEATURE_NO_TITLE);
        created.setContentView(content);
        Window window = created.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        created.setCancelable(cancelable);
        created.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return created;
    }
}
