/*
 * Binds a layout whose root is a LinearLayout holding one required TextView, exposed as tvText.
 * Both inflate overloads end in bind, which returns the binding or throws naming tv_text_biysmp
 * when that view is missing.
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

public final class BiysmpTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    @NonNull
    public static BiysmpTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attaching, so the caller places
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BiysmpTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent only supplies layout params here; attaching happens below, and it
        // needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_hkegsc2_activity_zaijsb1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private BiysmpTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tv_text_biysmp) {
        this.rootView = rootView;
        this.tvText = tv_text_biysmp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BiysmpTextBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the exception can name the missing view.
        int id;
        // The only lookup; if it finds nothing, the block is left with id set to
        // R.id.tv_text_biysmp.
        missingId: {
            id = R.id.tv_text_biysmp;
            TextView tv_text_biysmp = (TextView) ViewFinder.findDescendant(rootView, id);
            if (tv_text_biysmp == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a LinearLayout.
            return new BiysmpTextBinding((LinearLayout) rootView, tv_text_biysmp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
