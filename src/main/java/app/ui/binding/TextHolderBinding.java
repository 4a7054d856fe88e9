/*
 * Binds a layout whose LinearLayout root holds one required TextView, exposed as tvText. Both
 * inflate overloads inflate without attaching and pass the root to bind. bind looks up the single
 * id and throws NullPointerException with its resource name if it is absent.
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

public final class TextHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvText;

    public static @NonNull
    TextHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    TextHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. addView below attaches the
        // root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_yymcaz25_activity_iqzkmc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TextHolderBinding(@NonNull LinearLayout root, @NonNull TextView tvTextXxhbcm) {
        this.root = root;
        this.tvText = tvTextXxhbcm;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return root;
    }

    public static @NonNull
    TextHolderBinding bind(@NonNull View view) {
        int id;
        id = R.id.tv_text_xxhbcm;
        TextView tvTextXxhbcm = (TextView) ViewFinder.findDescendant(view, id);
        if (tvTextXxhbcm == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The cast runs after the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than the missing-view error.
        return new TextHolderBinding((LinearLayout) view, tvTextXxhbcm);
    }
}
