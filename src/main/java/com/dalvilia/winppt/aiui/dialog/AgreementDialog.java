/*
 * Dialog whose Builder creates it at once with DialogStyle, then lets callers set a layout, window
 * options and per-view click listeners in any order before show. Listeners sit in a SparseArray
 * keyed by view id, and the builder itself is the one OnClickListener of every bound view,
 * dispatching through that array. setLayout binds every stored id again after inflating, so
 * listeners added before a layout still reach its views. The window setters act on the dialog's
 * window as soon as they are called.
 */
package com.dalvilia.winppt.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.dalvilia.winppt.R;

/**
 * A dialog built from a layout with {@link Builder}: the builder inflates the layout at once, so
 * its views can be looked up and filled before show(), and routes clicks on child views to
 * listeners that receive the dialog and the clicked view.
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Fluent builder; B is the concrete builder type the setters return, so subclasses such as
     * StatementDialog.StatementDialogBuilder keep their own type through a chain.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context context;

        /**
         * Created in the constructor, so getDialog and the window setters work before any layout
         * is set.
         */
        private final AgreementDialog dialog;

        /**
         * Null until setLayout; while it is null, findViewById returns null and bindClick does
         * nothing.
         */
        private View contentView;

        /** Listeners by view id; a second listener for the same id replaces the first. */
        private final SparseArray<AgreementDialogListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
            this.dialog = new AgreementDialog(context, R.style.DialogStyle);
        }

        /**
         * Inflates the layout as the dialog's content. The window takes the width and height the
         * layout's root asks for, so a match_parent root spans the screen.
         */
        public B setLayout(@LayoutRes int layoutId) {
            // Inflating against a throwaway FrameLayout without attaching turns the root's
            // layout_width and layout_height into LayoutParams; with a null parent getLayoutParams
            // would be null and the window size would be left as it was.
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            dialog.setContentView(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            Window window = dialog.getWindow();
            if (window != null && params != null) {
                window.setLayout(params.width, params.height);
            }
            // Binds ids registered before this layout. Calling setLayout again replaces the
            // content and binds the new views the same way.
            for (int i = 0; i < clickListeners.size(); i++) {
                bindClick(clickListeners.keyAt(i));
            }
            // Unchecked cast: it holds as long as each subclass names its own type as B.
            return (B) this;
        }

        /**
         * Same as setLayout, like setLayoutRes and setContentLayout.
         */
        public B setContentView(@LayoutRes int layoutId) {
            return setLayout(layoutId);
        }

        public B setLayoutRes(@LayoutRes int layoutId) {
            return setLayout(layoutId);
        }

        public B setContentLayout(@LayoutRes int layoutId) {
            return setLayout(layoutId);
        }

        public B setGravity(int gravity) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
            }
            return (B) this;
        }

        /**
         * @param animStyle a window animation style, e.g. one of DialogAnimStyles
         */
        public B setAnimStyle(@StyleRes int animStyle) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(animStyle);
            }
            return (B) this;
        }

        /**
         * Sets the window animation, exactly as setAnimStyle does; the dialog theme stays
         * DialogStyle.
         */
        public B setStyle(@StyleRes int animStyle) {
            return setAnimStyle(animStyle);
        }

        public B setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        /**
         * Calls the listener with the dialog and the view when the child view with this id is
         * clicked. The dialog is not dismissed by itself: the listener decides.
         */
        public <V extends View> B addClickListener(@IdRes int id, AgreementDialogListener<V> listener) {
            // Stored before binding, so a later setLayout can still bind it when the view is not
            // there yet.
            clickListeners.put(id, listener);
            bindClick(id);
            return (B) this;
        }

        public <V extends View> B setOnClickListener(@IdRes int id, AgreementDialogListener<V> listener) {
            return addClickListener(id, listener);
        }

        public <V extends View> B setClickListener(@IdRes int id, AgreementDialogListener<V> listener) {
            return addClickListener(id, listener);
        }

        private void bindClick(int id) {
            // An id missing from the current layout is skipped silently; its listener stays stored
            // for the next setLayout.
            View view = findViewById(id);
            if (view != null) {
                // Every bound view shares this builder as its listener; onClick tells them apart
                // by id.
                view.setOnClickListener(this);
            }
        }

        /**
         * Passes a click to the listener added for the view's id.
         */
        @Override
        public void onClick(View view) {
            // Raw type: V is not checked here, so a listener typed for another view class fails
            // with ClassCastException when it is called.
            AgreementDialogListener listener = clickListeners.get(view.getId());
            if (listener != null) {
                listener.onClick(dialog, view);
            }
        }

        /**
         * A view of the layout, or null before a layout is set or when the id is not in it.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            // Unchecked cast: a wrong V fails only where the caller assigns the result.
            return contentView == null ? null : (V) contentView.findViewById(id);
        }

        public AgreementDialog show() {
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public AgreementDialog getDialog() {
            return dialog;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Resolved through the context passed to the constructor.
         */
        public String getString(@StringRes int id) {
            return context.getString(id);
        }
    }

    /**
     * Click callback of {@link Builder#addClickListener}: the dialog the view belongs to and the
     * clicked view.
     */
    public interface AgreementDialogListener<V extends View> {
        void onClick(AgreementDialog dialog, V view);
    }

    /** A single confirm action. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /** The three choices of the too-many-words dialog. */
    public interface OnActionListener {
        void onContinue();

        void onLongText();

        void onOutlineToPpt();
    }

    /** The two ways of turning a long text into a PPT. */
    public interface OnSelectWayListener {
        void onOriginal();

        void onSummarize();
    }
}
