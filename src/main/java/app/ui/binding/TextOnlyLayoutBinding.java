/*
 * Gives typed access to a layout made of a LinearLayout root and one required text view, published
 * as text. inflate builds the layout and passes it to bind, which throws with the resource name if
 * the text view cannot be found.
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

public final class TextOnlyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public static TextOnlyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind gets the layout's own root. Attaching happens afterwards and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_fpatqa0_activity_zdwxac2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TextOnlyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextEekimc) {
        this.root = rootView;
        this.text = tvTextEekimc;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextOnlyLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text_eekimc;
        TextView tvTextEekimc = (TextView) ViewFinder.findDescendant(rootView, id);
        // One lookup, so the failure is a single early throw whose message holds the full resource
        // name of tv_text_eekimc.
        if (tvTextEekimc == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast to LinearLayout throws ClassCastException if the root has another type.
        return new TextOnlyLayoutBinding((LinearLayout) rootView, tvTextEekimc);
    }
}
