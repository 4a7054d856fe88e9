/*
 * Exposes the single text view of a layout whose root is a LinearLayout. inflate builds the tree
 * and passes it to bind, which looks up the one required child and throws if it is missing.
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

public final class TextPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form of the overload below: no parent and no attaching, so the root is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_ctvwsl11_activity_axlffb1, parent, false);
        // Attachment happens by hand because the inflater is always told not to attach; true needs
        // a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TextPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextNkdqhk) {
        this.root = rootView;
        this.text = tvTextNkdqhk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextPanelBinding bind(@NonNull View rootView) {
        // With only one required view, a plain null check replaces the labeled block the other
        // bindings use.
        int id = R.id.tv_text_nkdqhk;
        TextView tvTextNkdqhk = ViewFinder.findDescendant(rootView, id);
        if (tvTextNkdqhk == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting the root means bind only accepts a tree whose root is a LinearLayout.
        return new TextPanelBinding((LinearLayout) rootView, tvTextNkdqhk);
    }
}
