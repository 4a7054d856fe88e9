/*
 * Holds the views of the exit-dialog layout: its root LinearLayout and three TextViews, all
 * required. Both inflate methods inflate the layout and hand the view to bind, which finds each
 * child by ID in a fixed order. Only bind calls the private constructor, so an instance exists
 * only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ExitDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes false here even when attaching, so the inflater returns the dialog's own root
        // rather than the parent; root still supplies layout params, and the view is added by hand
        // below.
        View view = inflater.inflate(R.layout.dialog_exit, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    private ExitDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tv_close,
            @NonNull TextView tv_content, @NonNull TextView tv_ok) {
        this.rootView = rootView;
        this.tvClose = tv_close;
        this.tvContent = tv_content;
        this.tvOk = tv_ok;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ExitDialogBinding bind(@NonNull View rootView) {
        View view;
        // viewId is updated before each lookup so that, on failure, it still holds the ID that was
        // not found; e.g. with tv_close present but tv_content absent, the error names tv_content.
        int viewId = R.id.tv_close;

        view = ViewFinder.findDescendant(rootView, viewId);
        if (view != null) {
            TextView binding0 = (TextView) view;

            viewId = R.id.tv_content;

            view = ViewFinder.findDescendant(rootView, viewId);
            if (view != null) {
                TextView binding1 = (TextView) view;

                viewId = R.id.tv_ok;

                view = ViewFinder.findDescendant(rootView, viewId);
                if (view != null) {
                    TextView binding2 = (TextView) view;

                    return new ExitDialogBinding((LinearLayout) rootView, binding0, binding1, binding2);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
