/*
 * Binds a layout with a LinearLayout root and one text view, exposed as text. inflate creates the
 * layout and calls bind, which stops with an exception naming the id when the text view is not
 * found.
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

public final class TextOnlyLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public static TextOnlyLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, not the parent. The
        // later addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_rekwpx23_activity_ggpiwa0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TextOnlyLinearBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextNlephc) {
        this.root = rootView;
        this.text = tvTextNlephc;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextOnlyLinearBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text_nlephc;
        TextView tvTextNlephc = (TextView) ViewFinder.findDescendant(rootView, id);
        // A single lookup, so a missing view throws at once and the message carries the full
        // resource name.
        if (tvTextNlephc == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Any root type other than LinearLayout fails this cast with ClassCastException.
        return new TextOnlyLinearBinding((LinearLayout) rootView, tvTextNlephc);
    }
}
