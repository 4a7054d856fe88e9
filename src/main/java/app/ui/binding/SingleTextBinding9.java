/*
 * Binds a layout that has one required TextView, found by ID, and either returns the holder or
 * throws when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

/**
 * Holds the one TextView of layout winppt_com_dalvilia_winppt_rbxphv21_activity_bpcdha0. The root is
 * a LinearLayout.
 */
public final class SingleTextBinding9 implements view.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView tvTextDkgnls;

    @androidx.annotation.NonNull
    public static SingleTextBinding9 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SingleTextBinding9 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater never attaches here; the addView below does it by hand, and it requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_rbxphv21_activity_bpcdha0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private SingleTextBinding9(@androidx.annotation.NonNull LinearLayout rootView,
                               @androidx.annotation.NonNull TextView tvTextDkgnls) {
        this.rootView = rootView;
        this.tvTextDkgnls = tvTextDkgnls;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SingleTextBinding9 bind(@androidx.annotation.NonNull View rootView) {
        // With only one view to find, there is no labeled block: the null check and the throw sit
        // inline, and the error message always names tv_text_dkgnls.
        int id = R.id.tv_text_dkgnls;
        TextView tvTextDkgnls = view.ViewFinder.findDescendant(rootView, id);
        if (tvTextDkgnls == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root passed in is not a LinearLayout.
        return new SingleTextBinding9((LinearLayout) rootView, tvTextDkgnls);
    }
}
