/*
 * Builds a full-screen AlertDialog and shows it as soon as it is constructed. Callers then reshape
 * it into a message, a one- or two-button prompt, a titled box or a progress display with line,
 * round or indeterminate bars. Button clicks and the back key all go to one ConfirmListener, and
 * each of these paths closes the dialog through dismiss(), which acts only while the owning
 * activity is alive. The cancelable flag is shared by setCancelable and onKey, so the back key
 * cancels only once it has been allowed.
 */
package com.dalvilia.winppt.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.utils.Utils;

public class CommonTipsDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Created in the constructor; every public method returns early through its alertDialog ==
     * null guard when it is absent.
     */
    protected AlertDialog alertDialog;
    /**
     * Starts false, so neither the back key nor the dialog's own cancel handling closes it until
     * setCancelable(true) is called.
     */
    protected boolean cancelable = false;

    protected TextView titleText;
    protected View titleSpace;
    protected TextView contentText;
    protected TextView progressText;
    protected TextView cancelButton;
    protected TextView confirmButton;
    protected ImageView leftDivider;
    protected ImageView leftDividerPressed;
    protected ProgressBar lineProgress;
    protected ProgressBar roundProgress;
    protected ProgressBar indeterminateProgress;
    protected ConfirmListener listener;
    private Activity activity;

    /**
     * No-op listener used when the caller passes null, so onClick and onKey can call listener
     * without checking it.
     */
    private ConfirmListener emptyListener = new ConfirmListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onDialogConfirm() {

        }
    };


    public interface ConfirmListener {
        void onDialogConfirm();

        void onCancel();

    }

    /**
     * 公用弹窗
     *
     * @param context
     */
    @SuppressLint("ClickableViewAccessibility")
    public CommonTipsDialog(Context context, ConfirmListener listener) {
        this.listener = listener;
        if (this.listener == null) {
            this.listener = emptyListener;
        }
        // The cast requires an Activity; dismiss, isShowing and showDialog check its finishing
        // state before touching the dialog.
        activity = (Activity) context;
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
        if (context == null) {
            return;
        }
        // show() runs before initViews because AlertDialog installs its own content when first
        // shown; setting the custom layout afterwards replaces it rather than being overwritten.
        alertDialog.show();
        initViews(context);

    }

    private void initViews(Context context) {
        if (context == null) return;
        // Width and height are taken from indexes 0 and 1 of the array Utils.getDeviceInfo
        // returns.
        Window window = alertDialog.getWindow();
        int[] screen = Utils.getDeviceInfo(context);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = screen[0];
        layoutParams.height = screen[1];
        window.setAttributes(layoutParams);
        // The findViewById lookups below go through the window, so they work only after this
        // layout is set.
        window.setContentView(com.dalvilia.winppt.R.layout.dialog_common_tips);

        titleText = window.findViewById(com.dalvilia.winppt.R.id.dialog_common_tv_title);
        titleSpace = window.findViewById(com.dalvilia.winppt.R.id.dialog_common_view_title_space);
        contentText = window.findViewById(com.dalvilia.winppt.R.id.dialog_common_content);
        cancelButton = window.findViewById(com.dalvilia.winppt.R.id.dialog_common_tv_left);
        confirmButton = window.findViewById(com.dalvilia.winppt.R.id.dialog_common_tv_rigth);
        leftDivider = window.findViewById(com.dalvilia.winppt.R.id.dialog_common_iv_left_line);
        leftDividerPressed = window.findViewById(com.dalvilia.winppt.R.id.dialog_common_iv_left_line_click);
        lineProgress = window.findViewById(com.dalvilia.winppt.R.id.dialog_common_progress_line);
        progressText = window.findViewById(com.dalvilia.winppt.R.id.dialog_common_progress_txt);
        roundProgress = window.findViewById(com.dalvilia.winppt.R.id.dialog_common_progress_round);
        indeterminateProgress = window.findViewById(com.dalvilia.winppt.R.id.indeterminate_progress);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Applies the flag's current value, which is still false here because no caller can reach
        // setCancelable before the constructor returns.
        alertDialog.setCancelable(cancelable);
        alertDialog.setOnKeyListener(this);
        // Both buttons share one touch listener that swaps the divider images while a button is
        // pressed.
        cancelButton.setOnTouchListener(touchListener);
        confirmButton.setOnTouchListener(touchListener);
    }


    /**
     * The divider swap only happens in two-button mode, where cancelButton is visible. Returning
     * false leaves the event unconsumed, so onClick still fires for the same tap.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (cancelButton.getVisibility() == View.VISIBLE) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    leftDivider.setVisibility(View.GONE);
                    leftDividerPressed.setVisibility(View.VISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    leftDivider.setVisibility(View.VISIBLE);
                    leftDividerPressed.setVisibility(View.GONE);
                }
            }
            return false;
        }
    };

    /**
     * Passing null for both labels hides both buttons, leaving only the text.
     */
    public void showMessage(String message) {
        showDialog(message, null, null);
    }

    public void setTitle(String title) {
        if (alertDialog == null) return;
        // A null title hides the title view and shows the spacer in its place, so the content
        // keeps some top gap.
        if (title == null) {
            titleText.setVisibility(View.GONE);
            titleSpace.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
            titleSpace.setVisibility(View.GONE);
        }
    }

    public void showRoundProgress() {

        if (alertDialog == null) return;
        roundProgress.setVisibility(View.VISIBLE);
    }

    public void showConfirm(String message, String confirm) {
        showDialog(message, null, confirm);
    }

    public void showIndeterminateProgress() {
        if (alertDialog == null) return;
        // lineProgress is used as the check that the progress views were found in the layout.
        if (lineProgress != null) {
            lineProgress.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            indeterminateProgress.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (alertDialog == null) return;
        lineProgress.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

    public void setCancelable(boolean flag) {
        if (alertDialog == null) return;
        cancelable = flag;
        alertDialog.setCancelable(cancelable);
    }

    /**
     * Call this before updateProgress: it restarts the bar at 0 of total, shows the bar and "0%"
     * text, and hides the indeterminate spinner.
     */
    public void resetProgress(int total) {
        if (alertDialog == null) return;

        if (lineProgress != null) {
            lineProgress.setProgress(0);
            lineProgress.setMax(total);
            lineProgress.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            indeterminateProgress.setVisibility(View.GONE);
            progressText.setText("0%");

        }
    }

    public void dismiss() {
        if (alertDialog == null) return;

        // Dismisses only while the activity is neither finishing nor destroyed and the dialog is
        // showing; any exception is printed instead of thrown.
        try {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isShowing() {
        // Reports false once the activity is finishing, even if the window has not yet been
        // removed.
        if (alertDialog == null || activity.isFinishing()) {
            return false;
        }
        return alertDialog.isShowing();
    }

    @Override
    public void onClick(View view) {
        // The listener is notified before dismiss(); the click is tracked for any view, including
        // ones that match neither button.
        if (view == confirmButton) {
            listener.onDialogConfirm();
            dismiss();
        }
        if (view == cancelButton) {
            listener.onCancel();
            dismiss();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press, ignoring auto-repeat. When not
        // cancelable it returns false so default handling runs; since the dialog was set
        // non-cancelable, that does not close it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!cancelable)
                return false;

            listener.onCancel();
            dismiss();

            return true;
        }
        return false;
    }

    /**
     * update the line progress.
     *
     * @param total    the total
     * @param progress the progress
     */
    public void updateProgress(int total, int progress) {
        if (alertDialog == null) return;
        lineProgress.setMax(total);
        // Updates are throttled to steps of more than one percent of total. For total 500 the step
        // is 5: moving from 0 to 5 is skipped and 6 is applied, showing 6*100/500 = 1%. For total
        // under 100 the step is 0, so any increase updates.
        if (progress - lineProgress.getProgress() > (total / 100)) {
            // Multiplying before dividing keeps integer precision; 6/500*100 would give 0.
            int percentage = progress * 100 / total;
            lineProgress.setProgress(progress);
            progressText.setText("" + percentage + "%");
        }
    }


    /**
     * show Dialog
     *
     * @param content       the content
     * @param noBtnMessage  no button message
     * @param yesBtnMessage yes button message
     */
    public void showDialog(String content, String noBtnMessage, String yesBtnMessage) {
        if (alertDialog == null) return;
        if (confirmButton == null) return;
        // A null label hides its button; a non-null one shows it with that text.
        if (yesBtnMessage != null) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(yesBtnMessage);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        if (noBtnMessage != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(noBtnMessage);
            leftDivider.setVisibility(View.VISIBLE);
        } else {
            // With no cancel button, the divider is hidden and the confirm button gets a
            // background drawn for a lone, centered button.
            cancelButton.setVisibility(View.GONE);
            leftDivider.setVisibility(View.GONE);
            confirmButton.setBackgroundResource(com.dalvilia.winppt.R.drawable.dialog_btn_center_change);
        }
        contentText.setText(content);
        // Shows the dialog again only if the activity is not finishing and it is not already
        // visible; exceptions from show() are ignored.
        try {
            if (!activity.isFinishing()) {
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        } catch (Exception exception) {

        }

    }

}
