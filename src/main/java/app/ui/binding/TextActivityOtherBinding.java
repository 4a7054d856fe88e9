/*
 * Inflates or wraps a layout whose root is a LinearLayout and exposes its one required TextView as
 * tvText. Both inflate overloads end in bind, which looks up the text view under the given root
 * and fails at once with a NullPointerException naming the missing resource. The private
 * constructor is reached only through bind, so every instance holds a non-null root and text view.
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

/**
 * Holds the single text view of its layout, with a LinearLayout root.
 */
public final class TextActivityOtherBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView tvText;

    @androidx.annotation.NonNull
    public static TextActivityOtherBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent and false, so the view gets no layout params
        // from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextActivityOtherBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the inflated root, not the parent. Attaching is done
        // explicitly afterwards.
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_vezqjr17_activity_dvnepa0, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TextActivityOtherBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView tvTextWbnfnj) {
        this.rootView = rootView;
        this.tvText = tvTextWbnfnj;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TextActivityOtherBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.tv_text_wbnfnj;
        // The lookup result is used as a TextView directly, and null is treated as the view being
        // absent.
        TextView tvText = ViewFinder.findDescendant(rootView, id);
        if (tvText == null) {
            // Reports the missing view by resource name rather than the raw int id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout, after the
        // text view has already been found.
        return new TextActivityOtherBinding((LinearLayout) rootView, tvText);
    }
}
