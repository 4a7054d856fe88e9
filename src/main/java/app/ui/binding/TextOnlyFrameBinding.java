/*
 * Binds a layout whose LinearLayout root holds a single required text view, exposed as the text
 * field. inflate creates the layout and calls bind. bind fails with an exception naming the id if
 * that view is absent.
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

public final class TextOnlyFrameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public static TextOnlyFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout's own root. When attachToParent is
        // true the root is added afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_fseqbs18_activity_ixlaab1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TextOnlyFrameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextYvnhbv) {
        this.root = rootView;
        this.text = tvTextYvnhbv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextOnlyFrameBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text_yvnhbv;
        TextView tvTextYvnhbv = (TextView) ViewFinder.findDescendant(rootView, id);
        // With only one view to find, a single early throw replaces the nested chain used for
        // larger layouts.
        if (tvTextYvnhbv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new TextOnlyFrameBinding((LinearLayout) rootView, tvTextYvnhbv);
    }
}
