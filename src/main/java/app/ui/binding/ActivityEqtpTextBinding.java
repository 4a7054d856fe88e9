/*
 * Gives typed access to an inflated layout whose root is a LinearLayout holding one required
 * TextView. Both inflate overloads build the view tree and pass it to bind. bind looks the
 * TextView up by id and throws if it is absent, and only then calls the private constructor, so a
 * returned instance never holds a null view.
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

public final class ActivityEqtpTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvText;

    @NonNull
    public static ActivityEqtpTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has no container to build layout params from, so the
        // root's layout_ attributes from the XML are not applied until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEqtpTextBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed only so it can build layout params for the root; the add itself
        // happens below. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_gayjzdb29_activity_eqtpxb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityEqtpTextBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView tvTextTbynmf) {
        this.root = rootView;
        this.tvText = tvTextTbynmf;
    }

    @NonNull
    public static ActivityEqtpTextBinding bind(@NonNull View rootView) {
        // The TextView lookup comes before the cast below; a root that is not a LinearLayout fails
        // there with ClassCastException.
        TextView tvText0 = ViewFinder.findDescendant(rootView, R.id.tv_text_tbynmf);
        if (tvText0 == null) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // says which view is missing.
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_tbynmf);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivityEqtpTextBinding((LinearLayout) rootView,
                tvText0);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
