/*
 * Wraps a layout made of a LinearLayout root and a single TextView, exposed as textView. Either
 * inflate overload inflates the layout and passes its root to bind, which returns an instance only
 * when the text view is present. If it is absent, bind throws a NullPointerException naming its
 * resource.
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

public final class TextItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView textView;

    private TextItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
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
    public static TextItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_dsidlu20_activity_vcvqaa0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TextItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id being searched, so the error path after the block can report it by name.
        int id;
        missingId: {
            id = R.id.tv_text_vcwube;
            TextView textView = ViewFinder.findDescendant(rootView, id);
            if (textView != null) {
                // A root that is not a LinearLayout makes this cast throw ClassCastException.
                return new TextItemBinding((LinearLayout) rootView, textView);
            }
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
