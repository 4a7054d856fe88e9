/*
 * Wraps a layout whose LinearLayout root contains two required TextViews and exposes them as
 * fields. inflate creates the tree, attaching it only on request, and then calls bind. bind can
 * also be called on a view tree that already exists. bind resolves the views one by one and throws
 * on the first one missing, so any binding it returns has all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class HomeIndicatorBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView indicatorText;

    @androidx.annotation.NonNull
    public final TextView indicatorUnderline;

    @androidx.annotation.NonNull
    public static HomeIndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HomeIndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done below so the view handed to
        // bind is the layout root, not the parent, which the root cast requires.
        View root = inflater.inflate(R.layout.layout_home_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private HomeIndicatorBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull TextView indicatorText, @androidx.annotation.NonNull TextView indicatorUnderline) {
        this.root = root;
        this.indicatorText = indicatorText;
        this.indicatorUnderline = indicatorUnderline;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static HomeIndicatorBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The lookups run in order. On a miss, break leaves id holding that view's id. If both
        // TextViews are absent, only the first is reported, because the second lookup never runs.
        missingId: {
            id = R.id.tv_indicator_text;
            TextView indicatorText = (TextView) ViewFinder.findDescendant(rootView, id);
            if (indicatorText == null) {
                break missingId;
            }
            id = R.id.tv_indicator_underline;
            TextView indicatorUnderline = (TextView) ViewFinder.findDescendant(rootView, id);
            if (indicatorUnderline == null) {
                break missingId;
            }
            return new HomeIndicatorBinding((LinearLayout) rootView, indicatorText, indicatorUnderline);
        }
        // This is reached only through a break. The integer id is turned into its resource name so
        // the exception identifies the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
