/*
 * Binds a layout with a LinearLayout root and one required TextView, reachable through textView.
 * inflate produces the layout and sends its root to bind. bind builds an instance when the text
 * view is found and throws a NullPointerException naming the missing resource when it is not.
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

public final class TextPageBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView textView;

    private TextPageBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TextPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_kewwoib34_activity_hgnaqa0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TextPageBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set before each lookup so that, after a failed lookup, it still carries the id reported
        // in the exception.
        int id;
        missingId: {
            id = R.id.tv_text_qjekva;
            TextView textView = ViewFinder.findDescendant(rootView, id);
            if (textView != null) {
                // Casting the root to LinearLayout throws ClassCastException if the layout root
                // has another type.
                return new TextPageBinding((LinearLayout) rootView, textView);
            }
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
