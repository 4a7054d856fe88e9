/*
 * Binds a layout whose LinearLayout root holds a nested LinearLayout and a TextView, both
 * required, and exposes them as fields. The inflate overloads build the tree and pass its root to
 * bind; callers may also bind a tree they inflated themselves. bind checks the two children in
 * order and either returns a complete binding or throws, so a binding never holds a missing view.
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

public final class DrawingRatioItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final TextView label;

    @androidx.annotation.NonNull
    public static DrawingRatioItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DrawingRatioItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent lends only layout params and bind gets the layout
        // root rather than the parent. With attachToParent true and a null parent, the addView
        // call throws.
        View root = inflater.inflate(R.layout.adapter_drawing_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private DrawingRatioItemBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull LinearLayout container, @androidx.annotation.NonNull TextView label) {
        this.root = root;
        this.container = container;
        this.label = label;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static DrawingRatioItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to that lookup.
        // For example, if the first child is present but the TextView is not, id ends as the
        // TextView's id, so the error names the first missing child.
        missingId: {
            id = R.id.m_ll;
            LinearLayout container = (LinearLayout) ViewFinder.findDescendant(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.tv;
            TextView label = (TextView) ViewFinder.findDescendant(rootView, id);
            if (label == null) {
                break missingId;
            }
            return new DrawingRatioItemBinding((LinearLayout) rootView, container, label);
        }
        // This point is reached only by a break. The thrown message gives the missing id's
        // resource name instead of its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
