/*
 * Holds typed references to a LinearLayout root and its single required TextView, found by id.
 * Either inflate overload builds the tree and passes it through bind. bind is the only place a
 * binding is constructed, and it throws instead of returning a binding with a null view.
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

public final class ActivityJxqcoaBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView text;

    @androidx.annotation.NonNull
    public static ActivityJxqcoaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityJxqcoaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. With attachToParent true, the caller must
        // pass a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_mtoukj9_activity_jxqcoa0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityJxqcoaBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ActivityJxqcoaBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.tv_text_wialyb;
        TextView text = (TextView) ViewFinder.findDescendant(rootView, id);
        if (text == null) {
            // A failed lookup is reported with the id's resource name. The root cast that follows
            // assumes the layout's top element is a LinearLayout.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityJxqcoaBinding((LinearLayout) rootView, text);
    }
}
