/*
 * Wraps an inflated layout rooted at a LinearLayout and exposes its one required TextView as
 * tvText. Inflation and binding are split: inflate builds the tree and then always delegates to
 * bind. bind checks that the TextView exists before the private constructor runs, so both exposed
 * references are non-null for the object's lifetime.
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

public final class ActivityHmznTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvText;

    @NonNull
    public static ActivityHmznTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into layout params, and
        // the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHmznTextBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is always false here, so attaching is done explicitly below. A true
        // attachToParent with a null parent throws on addView.
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_patxse4_activity_hmznhc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityHmznTextBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView tvTextZrzpcn) {
        this.root = rootView;
        this.tvText = tvTextZrzpcn;
    }

    @NonNull
    public static ActivityHmznTextBinding bind(@NonNull View rootView) {
        // The cast to LinearLayout happens only after this check passes. A different root type
        // throws ClassCastException instead of the missing-view error.
        TextView tvText0 = ViewFinder.findDescendant(rootView, R.id.tv_text_zrzpcn);
        if (tvText0 == null) {
            // The message carries the full resource name instead of the raw int id.
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_zrzpcn);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivityHmznTextBinding((LinearLayout) rootView,
                tvText0);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
