/*
 * Wraps a layout with a LinearLayout root and one required text view, reached through the text
 * field. Callers obtain it from inflate, which builds the tree, or from bind on a tree they
 * already have. Either way the same single lookup guards construction.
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

public final class TextStripBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public static TextStripBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToParent false; the root gets no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextStripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_patxse4_activity_bvzllb1, parent, false);
        // The root is added to the parent only here, after inflation; passing true with a null
        // parent fails on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TextStripBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextUoknqh) {
        this.root = rootView;
        this.text = tvTextUoknqh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextStripBinding bind(@NonNull View rootView) {
        // One id is looked up, so failure can only ever name tv_text_uoknqh.
        int id = R.id.tv_text_uoknqh;
        TextView tvTextUoknqh = ViewFinder.findDescendant(rootView, id);
        if (tvTextUoknqh == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a LinearLayout makes this cast throw, even when the text view was
        // found.
        return new TextStripBinding((LinearLayout) rootView, tvTextUoknqh);
    }
}
